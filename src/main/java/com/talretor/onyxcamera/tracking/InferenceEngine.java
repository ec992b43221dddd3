/*
 * Contract for a model run on an OpenCV image, returning named outputs and reporting validity and
 * input dimensions.
 */
package com.talretor.onyxcamera.tracking;

import java.util.Map;

import org.opencv.core.Mat;

public interface InferenceEngine {
    Map<String, Object> runInference(final Mat image);
    boolean isValid();
    void close();
    int getBatchSize();
    int getImageWidth();
    int getImageHeight();
    int getImageDepth();
}
