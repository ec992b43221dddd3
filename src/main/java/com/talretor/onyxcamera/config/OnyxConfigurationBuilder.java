package com.talretor.onyxcamera.config;

import android.app.Activity;
import android.util.Range;

import com.talretor.onyxcamera.ui.reticles.Reticle;

import org.opencv.core.Size;

/**
 * Fluent builder around a single OnyxConfiguration. Every setter writes straight into it and
 * returns this, so calls can be chained. No value is checked here, including the ones documented
 * as required.
 */
public class OnyxConfigurationBuilder {

    /**
     * Created once per builder and never replaced, so every setter and every
     * buildOnyxConfiguration call works on this same instance.
     */
    private OnyxConfiguration onyxConfig;

    public OnyxConfigurationBuilder() {
        onyxConfig = new OnyxConfiguration();
    }

    /**
     * The activity from which Onyx is run
     * This is a required parameter.
     * @param configActivity parent activity
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder configActivity(Activity configActivity) {
        // Stored without a null check, even though this parameter is documented as required.
        onyxConfig.setConfigActivity(configActivity);
        return this;
    }

    /**
     * A valid license key to use Onyx.
     * This is a required parameter.
     * @param licenseKey your license key
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder licenseKey(String licenseKey) {
        // Stored as given. A null or empty key is not rejected at this point.
        onyxConfig.setLicenseKey(licenseKey);
        return this;
    }

    /**
     * The callback method called on a successful capture using
     * the OnyxConfiguration.SuccessCallback. This will be
     * provided the configured OnyxResult
     * @param successCallback the OnyxConfiguration.SuccessCallback
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder successCallback(OnyxConfiguration.SuccessCallback successCallback) {
        onyxConfig.setSuccessCallback(successCallback);
        return this;
    }

    /**
     * The callback method called on an error during the Onyx process
     * using the OnyxConfiguration.ErrorCallback
     * @param errorCallback OnyxConfiguration.ErrorCallback
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder errorCallback(OnyxConfiguration.ErrorCallback errorCallback) {
        onyxConfig.setErrorCallback(errorCallback);
        return this;
    }

    /**
     * Exposes various configurable callbacks during the various stages of Onyx
     * using the OnyxConfiguration.OnyxCallback
     * @param onyxCallback the OnyxConfiguration.OnyxCallback
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder onyxCallback(OnyxConfiguration.OnyxCallback onyxCallback) {
        onyxConfig.setOnyxCallback(onyxCallback);
        return this;
    }

    /**
     * If set to true, the the raw, unprocessed image of a single finger
     * will be returned in the OnyxResult
     * @param returnRawImage boolean whether or not to return the raw image
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnRawImage(boolean returnRawImage) {
        onyxConfig.returnRawImage(returnRawImage);
        return this;
    }

    /**
     * If set to true, the the processed image of a single finger will be returned
     * in the OnyxResult
     * @param returnProcessedImage boolean whether or not to return the processed image
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnProcessedImage(boolean returnProcessedImage) {
        onyxConfig.returnProcessedImage(returnProcessedImage);
        return this;
    }

    /**
     * If set to true, the enhanced image of a single finger is returned
     * in the OnyxResult
     * @param returnEnhancedImage boolean whether or not to return the enhanced image
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnEnhancedImage(boolean returnEnhancedImage) {
        onyxConfig.returnEnhancedImage(returnEnhancedImage);
        return this;
    }

    /**
     * If set to true, the combined multi-finger image, commonly known as the slap
     * or flat image, is returned in the result
     * @param returnSlapImage  boolean whether or not to return the combined image
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnSlapImage(boolean returnSlapImage) {
        onyxConfig.returnSlapImage(returnSlapImage);
        return this;
    }

    /**
     * If set to true, the slap image data will also be converted to WSQ format
     * @param returnSlapWsqData  boolean whether or not to return the WSQ data
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnSlapWsqData(boolean returnSlapWsqData) {
        onyxConfig.returnSlapWsqData(returnSlapWsqData);
        return this;
    }

    /**
     * If set to true, the processed image of a single finger will be converted
     * to a binary with ONLY black or white pixels
     * @param binarizeProcessedImage boolean whether or not to binarize the processed image
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder shouldBinarizeProcessedImage(boolean binarizeProcessedImage) {
        onyxConfig.shouldBinarizeProcessedImage(binarizeProcessedImage);
        return this;
    }

    /**
     * If set to true, the full frame image that Onyx uses to capture the fingerprint, will be
     * returned in the OnyxResult
     * @param returnFullFrameImage boolean
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnFullFrameImage(boolean returnFullFrameImage) {
        onyxConfig.returnFullFrameImage(returnFullFrameImage);
        return this;
    }

    /**
     * Indicates a pixel value to be used as the maximum height of the full frame image.
     * If an image has a height larger than this, it will be rescaled.
     * @param fullFrameMaxImageHeight float
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder fullFrameMaxImageHeight(float fullFrameMaxImageHeight) {
        // Stored as a float pixel count with no lower or upper bound check.
        onyxConfig.setFullFrameMaxImageHeight(fullFrameMaxImageHeight);
        return this;
    }


    /**
     * If set true, the the processed image of a single finger, converted
     * to a WSQ byte array, will be returned in the OnyxResult
     * @param returnWSQ boolean whether or not to return the WSQ byte array
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnWSQ(boolean returnWSQ) {
        onyxConfig.returnWSQ(returnWSQ);
        return this;
    }

    /**
     * Determines which Fingerprint Template will be generated where the OnyxResult will contain
     * the processed FingerprintTemplates in the format indicated by the FingerprintTemplateType
     * @param fingerprintTemplateType the FingerprintTemplateType to generate
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnFingerprintTemplate(OnyxConfiguration.FingerprintTemplateType fingerprintTemplateType) {
        onyxConfig.setReturnFingerprintTemplate(fingerprintTemplateType);
        return this;
    }

    /**
     * The size of the area that Onyx operates on, in pixels.
     * @param width The width to crop the image to, in pixels
     * @param height The height to crop the image to, in pixels
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder cropSize(double width, double height) {
        // Width and height are wrapped into an OpenCV Size, width first. They stay doubles and are
        // not rounded or bounds-checked here.
        onyxConfig.setCropSize(new Size(width, height));
        return this;
    }

    /**
     * The percentage of the camera frame that will be cropped.
     * @param cropFactor The factor to crop the original frame
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder cropFactor(double cropFactor) {
        // Stored unchanged. Nothing here limits the factor to a particular range.
        onyxConfig.setCropFactor(cropFactor);
        return this;
    }

    /**
     * Whether or not a loading spinner should be shown while
     * fingers are being captured
     * @param showLoadingSpinner Whether or not to show the loading spinner while capturing
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder showLoadingSpinner(boolean showLoadingSpinner) {
        onyxConfig.showLoadingSpinner(showLoadingSpinner);
        return this;
    }

    /**
     * Whether or not to use a manual capture button.
     * If true, Onyx will wait until the capture button
     * is tapped. When false, Onyx will automatically
     * attempt to capture the fingerprints
     * @param useManualCapture Whether or not to use a capture button
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder useManualCapture(boolean useManualCapture) {
        onyxConfig.useManualCapture(useManualCapture);
        return this;
    }

    /**
     * The text to show on the ManualCaptureButton
     * @param manualCaptureText The text to display
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder manualCaptureText(String manualCaptureText) {
        onyxConfig.setManualCaptureText(manualCaptureText);
        return this;
    }

    /**
     * The text to be shown when waiting for fingers
     *
     * @param captureFingersText The text to be displayed
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder captureFingersText(String captureFingersText) {
        onyxConfig.setCaptureFingersText(captureFingersText);
        return this;
    }

    /**
     * The text to be shown when waiting for a thumb
     *
     * @param captureThumbText the text to be shown
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder captureThumbText(String captureThumbText) {
        onyxConfig.setCaptureThumbText(captureThumbText);
        return this;
    }

    /**
     * The text to be shown when the fingers are still detected, but not
     * in focus.
     *
     * @param fingersNotInFocusText the text to be shown
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder fingersNotInFocusText(String fingersNotInFocusText) {
        onyxConfig.setFingersNotInFocusText(fingersNotInFocusText);
        return this;
    }
    
    /**
     * The text to be shown when the thumb is still detected, but not
     * in focus.
     *
     * @param thumbNotInFocusText the text to be shown
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder thumbNotInFocusText(String thumbNotInFocusText) {
        onyxConfig.setThumbNotInFocusText(thumbNotInFocusText);
        return this;
    }

    /**
     * Whether or not to use OnyxLive.
     * @param useOnyxLive whether or not to use OnyxLive
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder useOnyxLive(boolean useOnyxLive) {
        onyxConfig.useOnyxLive(useOnyxLive);
        return this;
    }

    /**
     * Whether or not to use the flash. If set to true, Onyx will
     * attempt to use the flash for capture. If false
     * the flash will not be used
     * @param useFlash whether or not to use the flash
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder useFlash(boolean useFlash) {
        onyxConfig.useFlash(useFlash);
        return this;
    }

    /**
     * The orientation of the reticle seen during capture.
     * @param reticleOrientation the Reticle.Orientation to use
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder reticleOrientation(Reticle.Orientation reticleOrientation) {
        onyxConfig.setReticleOrientation(reticleOrientation);
        return this;
    }

    /**
     * Whether or not NFIQ metrics should be computed for the finger
     * being processed.
     * @param computeNfiqMetrics whether or not to compute NFIQ scores
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder computeNfiqMetrics(boolean computeNfiqMetrics) {
        onyxConfig.computeNfiqMetrics(computeNfiqMetrics);
        return this;
    }

    /**
     * The target number of pixels per inch.
     * @param pixelsPerInch Target pixels per inch
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder targetPixelsPerInch(double pixelsPerInch) {
        onyxConfig.setTargetPixelsPerInch(pixelsPerInch);
        // Stored unchanged. Zero or negative values are not rejected at this point.
        return this;
    }

    /**
     * An optional identifier for the subject whose fingerprints
     * are being captured
     *
     * @param subjectId subject identifier
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder subjectId(String subjectId) {
        onyxConfig.setSubjectId(subjectId);
        return this;
    }

    /**
     * Whether or not capture metrics should be uploaded
     *
     * @param uploadMetrics whether or not to upload data
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder uploadMetrics(boolean uploadMetrics) {
        onyxConfig.uploadMetrics(uploadMetrics);
        return this;
    }

    /**
     * Allows configuration of the Camera 2 lens focus distance.
     *
     * @param lensFocusDistanceCamera2 the lens focus distance
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder lensFocusDistanceCamera2(float lensFocusDistanceCamera2) {
        // The float is passed straight through, with no unit conversion or range check here.
        onyxConfig.setLensFocusDistanceCamera2(lensFocusDistanceCamera2);
        return this;
    }

    /**
     * Sets up whether an OnyxError should be triggered when the user places their finger
     * in front of camera with low quality.
     *
     * @param returnOnyxErrorOnLowQuality is a boolean
     *
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder returnOnyxErrorOnLowQuality(boolean returnOnyxErrorOnLowQuality) {
        onyxConfig.returnOnyxErrorOnLowQuality(returnOnyxErrorOnLowQuality);
        return this;
    }

    /**
     * Sets whether or not the traditional camera shutter sound
     * should be played on capture
     *
     * @param enableShutterSound is a boolean
     *
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder enableShutterSound(boolean enableShutterSound) {
        onyxConfig.enableShutterSound(enableShutterSound);
        return this;
    }

    /**
     * Enables or disables Camera 2 preview streaming with the given fps range
     *
     * @param useCamera2PreviewStreaming whether or not to use preview streaming
     * @param lowerFps lower bound of the fps range
     * @param upperFps upper bound of the fps range
     * @return OnyxConfigurationBuilder
     */
    public OnyxConfigurationBuilder useCamera2PreviewStreaming(boolean useCamera2PreviewStreaming, int lowerFps,
            int upperFps) {
        // The flag and the fps range are stored independently. The range is recorded even when
        // streaming is disabled.
        onyxConfig.useCamera2PreviewStreaming(useCamera2PreviewStreaming);
        // Wrapped as a one-element array of android.util.Range, e.g. (15, 30) gives [[15, 30]].
        // Range.create throws IllegalArgumentException when lowerFps is greater than upperFps, so
        // bad bounds fail here rather than at capture time. Equal bounds such as (30, 30) are
        // accepted and describe a fixed rate.
        Range[] ranges = {Range.create(lowerFps, upperFps)};
        onyxConfig.setCamera2PreviewStreamingFpsRange(ranges);
        return this;
    }

    /**
     * Sets the capture quality threshold. The double is stored unchanged, with no range check
     * here.
     */
    public OnyxConfigurationBuilder captureQualityThreshold(double captureQualityThreshold) {
        onyxConfig.setCaptureQualityThreshold(captureQualityThreshold);
        return this;
    }

    /**
     * The timeout is given in whole seconds, as the parameter name states. Zero and negative
     * values are passed through without validation.
     */
    public OnyxConfigurationBuilder fingerDetectionTimeout(int seconds) {
        onyxConfig.setFingerDetectionTimeout(seconds);
        return this;
    }

    /**
     * Controls whether reaching the finger detection timeout should trigger a capture. The flag is
     * stored as given.
     */
    public OnyxConfigurationBuilder triggerCaptureOnFingerDetectionTimeout(boolean triggerCaptureOnFingerDetectionTimeout) {
        onyxConfig.setTriggerCaptureOnFingerDetectionTimeout(triggerCaptureOnFingerDetectionTimeout);
        return this;
    }

    /**
     * Finalizes the OnyxConfiguration by passing it to the doSetup
     * method from within the Onyx class
     */
    public void buildOnyxConfiguration() {
        // A fresh Onyx is created on every call and handed this same onyxConfig. Building twice
        // therefore gives two Onyx instances one shared, mutable configuration, and later setter
        // calls on this builder change that shared object too. Nothing is returned, so the
        // configuration takes effect only through doSetup.
        Onyx onyx = new Onyx();
        onyx.doSetup(onyxConfig);
    }

}
