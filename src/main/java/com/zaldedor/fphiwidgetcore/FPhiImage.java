package com.zaldedor.fphiwidgetcore;

import android.graphics.Bitmap;

import com.zaldedor.sdk.extractor.ExtractionResult;

/**
 * One captured image with the extraction result of its frame, its time and an index.
 */
public class FPhiImage {
    private final Bitmap image;
    private final ExtractionResult extractionResult;
    private final long time;
    private final int index;

    public FPhiImage(Bitmap image, ExtractionResult extractionResult, long time, int index) {
        this.image = image;
        this.extractionResult = extractionResult;
        this.time = time;
        this.index = index;
    }

    public Bitmap getImage() {
        return image;
    }
}
