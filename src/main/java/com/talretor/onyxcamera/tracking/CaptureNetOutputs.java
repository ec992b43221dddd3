/*
 * Pairs the mask and marker Mats produced by CaptureNet, built either directly or from the map its
 * inference returns.
 */
package com.talretor.onyxcamera.tracking;

import java.util.Map;

import org.opencv.core.Mat;

/**
 * CaptureNetOutputs Class: Handles the sets and gets from the output of CaptureNet
 */
public class CaptureNetOutputs {
    private Mat maskOutput;
    private Mat markerOutput;

    public CaptureNetOutputs(Mat mask, Mat marker){
        maskOutput = mask;
        markerOutput = marker;
    }

    /**
     * Keys must match those CaptureNet.runInferenceHandler puts; a missing key leaves the field
     * null, and a value that is not a Mat throws ClassCastException.
     */
    public CaptureNetOutputs(Map<String, Object> captureNetMap){
        maskOutput = (Mat) captureNetMap.get("maskOutput");
        markerOutput = (Mat) captureNetMap.get("markerOutput");
    }

    public Mat getMaskOutput() {
        return maskOutput;
    }

    public Mat getMarkerOutput() {
        return markerOutput;
    }

    public void setMaskOutput(Mat maskOutput) {
        this.maskOutput = maskOutput;
    }

    public void setMarkerOutput(Mat markerOutput) {
        this.markerOutput = markerOutput;
    }
}
