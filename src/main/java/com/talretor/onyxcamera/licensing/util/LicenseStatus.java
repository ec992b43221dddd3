/*
 * Names the license states; the server status is matched against VALID ignoring case.
 */
package com.talretor.onyxcamera.licensing.util;

public enum LicenseStatus{

    DEFAULT,
    VALID,
    INVALID,
    EXPIRED
}
