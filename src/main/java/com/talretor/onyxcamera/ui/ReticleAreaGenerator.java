/*
 * Turns the reticle's rectangle in preview coordinates into one focus or metering Camera.Area. The
 * transform is built from the display orientation and the stored preview size. The result is a
 * single-element list with the highest weight.
 */
package com.talretor.onyxcamera.ui;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import com.talretor.onyxcamera.ui.areagenerators.AreaGenerator;
import com.talretor.onyxcamera.ui.transforms.ViewToAreaTransformFactory;
import com.talretor.onyxcamera.ui.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ReticleAreaGenerator implements AreaGenerator<Camera.Area> {


    private int displayOrientation;
    private int previewHeight;
    private int previewWidth;
    private RectF reticleRect;

    /**
     * Generates an Area that represents where the reticle is dialed into the camera.
     */
    public ReticleAreaGenerator(int displayOrientation, int previewWidth, int previewHeight, RectF reticleRect){
        this.displayOrientation = displayOrientation;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.reticleRect = reticleRect;
    }

    /**
     * The 2000x2000 target matches the span of the Camera.Area coordinate space, which runs from
     * -1000 to 1000 on each axis.
     */
    @Override
    public List<Camera.Area> generate() {
        // Create the transform this needs to go through
        Matrix matrix = new ViewToAreaTransformFactory(displayOrientation)
                .makeTransform(previewWidth, previewHeight,
                        2000, 2000);
        // Maps a copy, so the caller's RectF is left unchanged. The stored reference is shared,
        // though, so later edits to it do change the next result.
        RectF areaReticleRect = new RectF(reticleRect);
        matrix.mapRect(areaReticleRect);
        Rect rect = new Rect();
        Util.rectFToRect(areaReticleRect, rect);
        List<Camera.Area> areaList = new ArrayList<Camera.Area>();
        // 1000 is the highest weight a Camera.Area accepts.
        areaList.add(new Camera.Area(rect, 1000));
        return areaList;
    }
}
