package com.talretor.onyxcamera.autocapture;

import android.util.Log;

import com.talretor.onyxcamera.tracking.FingerDetections;

/**
 * Measures how long high quality finger detections have been seen without interruption. The
 * finger is considered stable once that time reaches the stability threshold.
 */
public class StabilityDetector {
    private static final String TAG = "StabilityDetector";
    private long startTime = 0;
    /**
     * In milliseconds, compared against getElapsedTime.
     */
    private long stabilityThreshold = 1000;

    /**
     * @param fingerTip the latest finger detections
     */
    public synchronized void update(FingerDetections fingerTip) {
        // Only the first high quality frame of a run sets startTime. Any other frame moves it to
        // now, so stable means an uninterrupted run of at least the threshold.
        if (isFingertipCentered(fingerTip)) {
            if (startTime == 0) {
                // First high quality detection, so initialize the startTime
                startTime = System.nanoTime();
            }
        } else {
            // No high quality finger, so restart the timer
            startTime = System.nanoTime();
        }
    }

    private boolean isFingertipCentered(FingerDetections fingerDetections) {
        Log.i(TAG, "QualityNet: " + fingerDetections.getBestFingerQuality());
        return fingerDetections.isHighQuality();
    }

    public synchronized void setStabilityThreshold(long threshold) {
        this.stabilityThreshold = threshold;
    }

    public synchronized boolean isStable() {
        return getElapsedTime() >= stabilityThreshold;
    }

    private long getElapsedTime() {
        // Example: a difference of 1,500,000,000 ns gives 1500 ms, which is stable at the default
        // threshold.
        return (System.nanoTime() - startTime) / 1000000; // milliseconds
    }

    /**
     * Leaves startTime nonzero, so the next high quality frame keeps counting from here.
     */
    public synchronized void reset() {
        this.startTime = System.nanoTime();
    }
}
