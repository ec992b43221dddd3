/*
 * Holds one preview frame's detected fingers, their best quality score, the CaptureNet mask and
 * marker Mats, and the raw YUV frame with its preview size. getCaptureDepth and isHighQuality
 * compare the best quality with the configuration's captureQualityThreshold. As a Parcelable it
 * writes the two Mats, then the fingers, then the quality, and reads them back in that same order.
 * The configuration, YUV bytes and preview size are not written, so an instance read from a Parcel
 * has no configuration and a zero preview size.
 */
package com.talretor.onyxcamera.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.talretor.onyx.Finger;
import com.talretor.onyx.FingerVector;
import com.talretor.onyxcamera.config.OnyxConfiguration;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.RotatedRect;
import org.opencv.core.Size;

/**
 * FingerDetections Class: Holds the detected fingers, their best quality and the CaptureNet
 * outputs of a preview frame
 */
public class FingerDetections implements Parcelable {

    public static final Creator<FingerDetections> CREATOR = new Creator<FingerDetections>() {
        @Override
        public FingerDetections createFromParcel(Parcel in) {
            return new FingerDetections(in);
        }

        @Override
        public FingerDetections[] newArray(int size) {
            return new FingerDetections[size];
        }
    };

    private FingerVector fingers;
    private double bestFingerQuality;
    private OnyxConfiguration onyxConfiguration;
    private CaptureNetOutputs outputs;

    private byte[] yuvData;
    private int largestPreviewWidth = 0;
    private int largestPreviewHeight = 0;

    /**
     * Leaves outputs and configuration unset; getCaptureDepth still answers BACKGROUND here
     * because the empty finger vector is checked before the configuration is read.
     */
    public FingerDetections() { fingers = new FingerVector(); }

    /**
     * Reads in the order writeToParcel wrote; reordering either side shifts every later value.
     */
    private FingerDetections(Parcel in) {
        readCaptureNetOutputsFromParcel(in);
        readFingerVectorFromParcel(in);
        bestFingerQuality = in.readDouble();
    }

    public FingerDetections(OnyxConfiguration onyxConfiguration,
                            CaptureNetOutputs captureNetOutputs,
                            FingerVector fingerVector,
                            double bestFingerQuality,
                            byte[] yuvData,
                            int largestPreviewWidth,
                            int largestPreviewHeight) {
        this.onyxConfiguration = onyxConfiguration;
        this.outputs = captureNetOutputs;
        this.fingers = fingerVector;
        this.bestFingerQuality = bestFingerQuality;
        this.yuvData = yuvData;
        this.largestPreviewWidth = largestPreviewWidth;
        this.largestPreviewHeight = largestPreviewHeight;
    }

    public FingerVector getFingers() {
        return fingers;
    }

    public CaptureDepth getCaptureDepth() {
        if (fingers.size() == 0) { return CaptureDepth.BACKGROUND; }
        // Example with a threshold of 0.5: a quality of 0.5 gives TOO_CLOSE and 0.51 gives
        // CAPTURE.
        if (getBestFingerQuality() <= onyxConfiguration.captureQualityThreshold) { return CaptureDepth.TOO_CLOSE; }
        if (getBestFingerQuality() > onyxConfiguration.captureQualityThreshold) { return CaptureDepth.CAPTURE; }
        // Reached only when a NaN is compared, since both comparisons above are false for NaN.
        return CaptureDepth.TOO_FAR;
    }

    public double getBestFingerQuality() { return bestFingerQuality; }

    @Override
    public String toString() {
        return String.format("FingerDetections: (%d, %.2f)", fingers.size(), bestFingerQuality);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeCaptureNetOutputsToParcel(dest);
        writeFingerVectorToParcel(dest);
        dest.writeDouble(bestFingerQuality);
    }

    private void writeCaptureNetOutputsToParcel(Parcel dest) {
        writeMatToParcel(outputs.getMaskOutput(), dest);
        writeMatToParcel(outputs.getMarkerOutput(), dest);
    }

    private void writeMatToParcel(Mat mat, Parcel dest) {
        dest.writeInt(mat.rows());
        dest.writeInt(mat.cols());
        dest.writeInt(mat.type());
        // total() is the element count, not the byte count; the buffer below holds one byte per
        // element, which fits the single-channel 8-bit Mats that CaptureNet produces.
        dest.writeLong(mat.total());
        byte[] maskBuff = new byte[(int)mat.total()];
        mat.get(0, 0,  maskBuff);
        dest.writeByteArray(maskBuff);
    }

    /**
     * Each finger is flattened to five doubles, center x and y, width, height and angle, from
     * which readFingerVectorFromParcel rebuilds its RotatedRect.
     */
    private void writeFingerVectorToParcel(Parcel dest) {
        dest.writeInt(fingers.size());
        for (int i = 0; i < fingers.size(); i++) {
            Finger finger = fingers.get(i);
            dest.writeDouble(finger.center().x);
            dest.writeDouble(finger.center().y);
            dest.writeDouble(finger.size().width);
            dest.writeDouble(finger.size().height);
            dest.writeDouble(finger.angle());
        }
    }

    private void readCaptureNetOutputsFromParcel(Parcel in) {
        Mat maskMat = readMatFromParcel(in);
        Mat markerMat = readMatFromParcel(in);
        outputs = new CaptureNetOutputs(maskMat, markerMat);
    }

    private Mat readMatFromParcel(Parcel in) {
        int rows = in.readInt();
        int cols = in.readInt();
        int type = in.readInt();
        long bufferSize = in.readLong();
        // The long count is cast to int to size the array; readByteArray needs this length to
        // equal the one writeByteArray stored.
        byte[] buffer = new byte[(int) bufferSize];
        in.readByteArray(buffer);
        // Allocated with the written rows, cols and type, then filled from element (0,0) with the
        // raw bytes.
        Mat mat = new Mat(rows, cols, type);
        mat.put(0, 0, buffer);
        return mat;
    }

    private void readFingerVectorFromParcel(Parcel in) {
        int fingerVectorSize = in.readInt();
        fingers = new FingerVector();
        for (int i = 0; i < fingerVectorSize; i++) {
            double centerX = in.readDouble();
            double centerY = in.readDouble();
            double sizeWidth = in.readDouble();
            double sizeHeight = in.readDouble();
            double angle = in.readDouble();
            fingers.push_back(new Finger(new RotatedRect(new Point(centerX, centerY), new Size(sizeWidth, sizeHeight), angle)));
        }
    }

    public int getLargestPreviewWidth() {
        return largestPreviewWidth;
    }

    public int getLargestPreviewHeight() {
        return largestPreviewHeight;
    }

    public byte[] getYuvData() {
        return yuvData;
    }

    /**
     * Same test as the CAPTURE branch of getCaptureDepth but without the empty-finger check, so it
     * reads the configuration even when no finger was found.
     */
    public boolean isHighQuality() {
        return getBestFingerQuality() > onyxConfiguration.captureQualityThreshold;
    }
}
