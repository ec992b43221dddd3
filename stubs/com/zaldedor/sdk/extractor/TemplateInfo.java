// Stand-in for the vendor face engine's TemplateInfo (com.zaldedor.sdk.extractor): scores of a
// template.
package com.zaldedor.sdk.extractor;

public class TemplateInfo {
    private float eyeGlassesScore;
    private float templateScore;

    public float getEyeGlassesScore() {
        return eyeGlassesScore;
    }

    public void setEyeGlassesScore(float eyeGlassesScore) {
        this.eyeGlassesScore = eyeGlassesScore;
    }

    public float getTemplateScore() {
        return templateScore;
    }

    public void setTemplateScore(float templateScore) {
        this.templateScore = templateScore;
    }
}
