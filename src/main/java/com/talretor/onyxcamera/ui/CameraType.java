/*
 * Lists the two camera API choices, CAMERA_1 and CAMERA_2.
 */
package com.talretor.onyxcamera.ui;

public enum CameraType {
    CAMERA_1,
    CAMERA_2
}
