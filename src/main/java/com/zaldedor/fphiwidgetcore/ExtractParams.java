/*
 * Carries one camera frame through extraction: a copy of its image bytes with rotation, width,
 * height, timestamp, pixel format and an optional extraction result. The Context constructor
 * ignores its context, assumes NV21 YUV data and leaves the result null. The full constructor
 * takes the result and format from the caller. The no-argument constructor leaves every field null
 * or zero for the setters to fill.
 */
package com.zaldedor.fphiwidgetcore;

import android.content.Context;

import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.imaging.ImageFormat;

public class ExtractParams {

    private byte[] extractImageData;
    private ExtractionResult extractionResult;
    private int extractRotation;
    private int width;
    private int height;
    private long time;

    private ImageFormat format;


    public ExtractParams(){

    }
    public ExtractParams(Context _context, byte[] _data, long _time, int rotation, int width, int height){

        // Cloned so that later writes to the caller's buffer do not change this frame; a null
        // array throws NullPointerException here.
        extractImageData = _data.clone();
        extractionResult = null;
        extractRotation = rotation;
        this.width = width;
        this.height = height;
        time = _time;
        format = ImageFormat.YUV_NV21;

    }
    public ExtractParams(byte[] _data, ExtractionResult result, long _time, int rotation, int width, int height, ImageFormat frmt){

        extractImageData = _data.clone();
        extractionResult = result;
        extractRotation = rotation;
        this.width = width;
        this.height = height;
        time = _time;
        format = frmt;

    }

    public byte[] getExtractImageData() {
        return extractImageData;
    }

    public int getExtractRotation() {
        return extractRotation;
    }

    public ExtractionResult getExtractionResult() {
        return extractionResult;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public long getTime() {
        return time;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Stores the array as given, without the copy the constructors make, so the caller and this
     * object share it.
     */
    public void setExtractImageData(byte[] extractImageData) {
        this.extractImageData = extractImageData;
    }

    public void setExtractRotation(int extractRotation) {
        this.extractRotation = extractRotation;
    }

    public void setExtractionResult(ExtractionResult extractionResult) {
        this.extractionResult = extractionResult;
    }

    public void setFormat(ImageFormat format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
