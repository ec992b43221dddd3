// Stand-in for the vendor face engine's ExtractionResult (com.zaldedor.sdk.extractor): what the
// Extractor stand-in found in one frame.
package com.zaldedor.sdk.extractor;

import android.graphics.Point;
import android.graphics.Rect;

public class ExtractionResult {
    boolean faceAvailable;
    Rect face = new Rect();
    Point leftEye = new Point();
    Point rightEye = new Point();
    boolean leftEyeAvailable;
    boolean rightEyeAvailable;
    float pitch = Float.POSITIVE_INFINITY;
    float yaw = Float.POSITIVE_INFINITY;
    int faceStabilizedStatus;
    float facialScore;
    private byte[] template;
    private byte[] templateRaw;
    private TemplateInfo templateInfo;

    public boolean getFaceAvailable() { return faceAvailable; }
    public Rect getFace() { return face; }
    public Point getLeftEye() { return leftEye; }
    public Point getRightEye() { return rightEye; }
    public boolean getLeftEyeAvailable() { return leftEyeAvailable; }
    public boolean getRightEyeAvailable() { return rightEyeAvailable; }
    public float getPitch() { return pitch; }
    public float getYaw() { return yaw; }
    public int getFaceStabilizedStatus() { return faceStabilizedStatus; }
    public float getFacialScore() { return facialScore; }

    /** 0 when the face gave a usable template, 1 otherwise. */
    public int getFacialScoreDiagnostic() { return (template != null && facialScore >= 0.1f) ? 0 : 1; }

    public FinalDiagnostic getFinalDiagnostic() throws ExtractorException {
        if (template == null) return FinalDiagnostic.NoValidFace;
        return facialScore >= 0.1f ? FinalDiagnostic.ValidFace : FinalDiagnostic.InsufficientQuality;
    }

    public SampleDiagnostic getSampleDiagnostic() throws ExtractorException {
        if (!faceAvailable) return SampleDiagnostic.FaceNotFound;
        return (leftEyeAvailable && rightEyeAvailable) ? SampleDiagnostic.Ok : SampleDiagnostic.EyesNotFound;
    }

    public byte[] getTemplate() { return template; }
    public void setTemplate(byte[] template) { this.template = template; }
    public byte[] getTemplateRaw() { return templateRaw; }
    public void setTemplateRaw(byte[] templateRaw) { this.templateRaw = templateRaw; }
    public TemplateInfo getTemplateInfo() { return templateInfo; }
    public void setTemplateInfo(TemplateInfo templateInfo) { this.templateInfo = templateInfo; }
}
