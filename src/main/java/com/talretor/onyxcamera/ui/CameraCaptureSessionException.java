/*
 * Checked exception with no members of its own beyond those of Exception.
 */
package com.talretor.onyxcamera.ui;

public class CameraCaptureSessionException extends Exception {}
