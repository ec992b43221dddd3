/*
 * Holds the latest FingerDetections in an AtomicReference so one thread can publish detections
 * while another reads them; it starts with an empty instance rather than null.
 */
package com.talretor.onyxcamera.tracking;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicFingertip {
    private AtomicReference<FingerDetections> fingerTipRef = new AtomicReference<>();

    public AtomicFingertip() {
        fingerTipRef.set(new FingerDetections());
    }

    public void set(FingerDetections fingerTip) {
        fingerTipRef.set(fingerTip);
    }

    public FingerDetections get() {
        return fingerTipRef.get();
    }
}
