/*
 * Holds the output of a capture: full-frame and slap images, per-finger raw, processed and
 * enhanced bitmaps, WSQ bytes, fingerprint templates, capture metrics, the configuration used and
 * whether capture came from the finger detection timeout. Each field is filled only through its
 * setter and returned unchanged by its getter. No field has a default, so anything never set reads
 * as null, or false for the timeout flag. Lists and arrays are kept by reference, so later changes
 * to a list that was passed in show up in the result.
 */
package com.talretor.onyxcamera.config;

import android.graphics.Bitmap;

import com.talretor.onyx.FingerprintTemplate;
import com.talretor.onyxcamera.ui.CaptureMetrics;

import java.util.ArrayList;

public class OnyxResult {

    private Bitmap fullFrameImage;
    /**
     * None of the three lists is created here, so a consumer must check each one for null before
     * reading from it.
     */
    private ArrayList<Bitmap> rawFingerprintImages, processedFingerprintImages, enhancedFingerprintImages;
    private Bitmap slapImage;
    private byte[] slapWsqData;
    private ArrayList<byte[]> wsqData;
    private ArrayList<FingerprintTemplate> fingerprintTemplates;
    private CaptureMetrics metrics;
    private OnyxConfiguration onyxConfiguration;
    /**
     * Stays false unless setCaptureFromFingerDetectionTimeout(true) is called, which lets a
     * consumer tell a capture triggered by the timeout from a normal one.
     */
    private boolean isCaptureFromFingerDetectionTimeout;

    public void setCaptureFromFingerDetectionTimeout(boolean captureFromFingerDetectionTimeout) {
        isCaptureFromFingerDetectionTimeout = captureFromFingerDetectionTimeout;
    }

    public void setEnhancedFingerprintImages(ArrayList<Bitmap> enhancedFingerprintImages) {
        this.enhancedFingerprintImages = enhancedFingerprintImages;
    }

    public void setFingerprintTemplates(ArrayList<FingerprintTemplate> fingerprintTemplates) {
        this.fingerprintTemplates = fingerprintTemplates;
    }

    public void setFullFrameImage(Bitmap fullFrameImage) {
        this.fullFrameImage = fullFrameImage;
    }

    public void setMetrics(CaptureMetrics metrics) {
        this.metrics = metrics;
    }

    public void setOnyxConfiguration(OnyxConfiguration onyxConfiguration) {
        this.onyxConfiguration = onyxConfiguration;
    }

    public void setProcessedFingerprintImages(ArrayList<Bitmap> processedFingerprintImages) {
        this.processedFingerprintImages = processedFingerprintImages;
    }

    public void setRawFingerprintImages(ArrayList<Bitmap> rawFingerprintImages) {
        this.rawFingerprintImages = rawFingerprintImages;
    }

    public void setSlapImage(Bitmap slapImage) {
        this.slapImage = slapImage;
    }

    public void setSlapWsqData(byte[] slapWsqData) {
        this.slapWsqData = slapWsqData;
    }

    public void setWsqData(ArrayList<byte[]> wsqData) {
        this.wsqData = wsqData;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * result.
     */
    public ArrayList<Bitmap> getRawFingerprintImages() {
        return rawFingerprintImages;
    }

    public ArrayList<Bitmap> getProcessedFingerprintImages() {
        return processedFingerprintImages;
    }

    public ArrayList<Bitmap> getEnhancedFingerprintImages() {
        return enhancedFingerprintImages;
    }

    public Bitmap getSlapImage() {
        return slapImage;
    }

    public byte[] getSlapWsqData() {
        return slapWsqData;
    }

    public Bitmap getFullFrameImage() {
        return fullFrameImage;
    }

    public ArrayList<byte[]> getWsqData() {
        return wsqData;
    }

    public ArrayList<FingerprintTemplate> getFingerprintTemplates() {
        return fingerprintTemplates;
    }

    public CaptureMetrics getMetrics() {
        return metrics;
    }

    public OnyxConfiguration getOnyxConfiguration() {
        return onyxConfiguration;
    }

    public boolean isCaptureFromFingerDetectionTimeout() {
        return isCaptureFromFingerDetectionTimeout;
    }
}
