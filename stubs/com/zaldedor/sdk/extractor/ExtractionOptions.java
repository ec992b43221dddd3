// Stand-in for the vendor face engine's ExtractionOptions (com.zaldedor.sdk.extractor): what the
// widget asks of a stabilization or stream extraction.
package com.zaldedor.sdk.extractor;

public class ExtractionOptions {
    private int livenessMode;
    private byte[] userTags;
    private boolean templateRawOptimized;
    private int width;
    private int height;
    private boolean passive;

    public int getLivenessMode() { return livenessMode; }
    public void setLivenessMode(int livenessMode) { this.livenessMode = livenessMode; }
    public byte[] getUserTags() { return userTags; }
    public void setUserTags(byte[] userTags) { this.userTags = userTags; }
    public boolean isTemplateRawOptimized() { return templateRawOptimized; }
    public void setTemplateRawOptimized(boolean value) { this.templateRawOptimized = value; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setResolution(int width, int height) { this.width = width; this.height = height; }
    public boolean isPassive() { return passive; }
    public void setPassive(boolean passive) { this.passive = passive; }
}
