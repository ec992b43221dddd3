/*
 * Pairs a reference fingerprint template with a probe bitmap for verification. Both fields are
 * final, set once in the constructor and only read through the getters.
 */
package com.talretor.onyxcamera.matching;

import android.graphics.Bitmap;

import com.talretor.onyx.FingerprintTemplate;

/**
 * What VerifyTask matches: the reference template and the probe bitmap.
 */
public class VerifyPayload {
    private final FingerprintTemplate reference;
    private final Bitmap probe;

    public VerifyPayload(FingerprintTemplate reference, Bitmap probe) {
        this.reference = reference;
        this.probe = probe;
    }

    public FingerprintTemplate getReference() { return reference; }

    public Bitmap getProbe() { return probe; }
}
