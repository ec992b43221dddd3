/*
 * Base for the drawing layer of a capture screen: subclasses map states to views, size the canvas,
 * describe content and judge extraction results. The base keeps the resource manager and three
 * configuration flags. draw does nothing and getLayout returns null unless they are overridden.
 */
package com.zaldedor.fphiwidgetcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

public abstract class FPhiWidgetDrawerAbstract {

    protected WidgetResourceManager rm;
    protected WidgetLivenessMode livenessMode;
    protected boolean QRFlag;
    protected boolean TutorialFlag;

    /**
     * The liveness mode and the QR and tutorial flags are copied once here, so later changes to
     * the configuration are not seen.
     */
    public FPhiWidgetDrawerAbstract(WidgetResourceManager resourceManager, WidgetConfiguration configuration) {
        this.rm = resourceManager;
        this.livenessMode = configuration.getLivenessMode();
        this.QRFlag = configuration.getQRFlag();
        this.TutorialFlag = configuration.getTutorialFlag();
    }

    public abstract String getViewIdFromState(String state);
    public abstract void setState(String stateName, String target);
    public void draw(Canvas canvas, RectF canvasRect, String canvasTarget, String state, String stateTarget, float secondsForTimeout, float progress, String info, HashMap<String, Object> sharedInfo) {}
    public abstract void setCanvasSize(Context context, float width, float height, RectF canvasRect, int rotation);
    public abstract Rect getCameraBoundaries();
    public abstract String getDrawerMessage();
    public RectF getLayout(String canvasTarget, String state, String stateTarget, float secondsForTimeout, float progress, String info, HashMap<String, Object> sharedInfo) {return  null;}
    public abstract Rect getExpectedFaceRegion(int imageWidth, int imageHeight);
    public abstract boolean isValidExtractionResult(Rect rect, Point Left_eye, Point Right_eye, int numTemplate, int pointsMoved);
    public abstract String getContentDescriptor(boolean fullscreen, String state, String stateTarget, String canvasTarget, float secondsForTimeout, float livenessProgress, String message, HashMap<String, Object> sharedInfo);

    /**
     * Returns the smaller of the two canvas-to-camera ratios so the whole frame fits. E.g. a
     * 1280x720 camera on a 1080x1920 canvas gives 0.84375 and 2.667, so 0.84375. A zero camera
     * size yields Infinity or NaN rather than an exception.
     */
    public float getCameraZoom(int cameraWidth, int cameraHeight, int canvasWidth, int canvasHeight) {
        float aspectRatioX = (float)canvasWidth / (float)cameraWidth;
        float aspectRatioY = (float)canvasHeight / (float)cameraHeight;
        float zoom = Math.min(aspectRatioX, aspectRatioY);
        return zoom;
    }
}
