/*
 * Holds capture settings as plain mutable state with no validation or cross-field checks. Every
 * setter stores its argument as given, and every getter returns the stored value or reference
 * itself. Defaults come only from field initializers, so an untouched instance has a NONE template
 * type, a LEFT reticle, crop factor 1.0, a 0 x 0 crop Size, full-frame max height 1 and a
 * 10-second finger detection timeout. Every other field holds its Java zero value (false, 0 or
 * null). Four settings are public fields that have setters but no reader methods, so they are read
 * directly.
 */
package com.talretor.onyxcamera.config;

import android.app.Activity;
import android.util.Range;

import com.talretor.onyxcamera.ui.reticles.Reticle;

import org.opencv.core.Size;

/**
 * The settings OnyxConfigurationBuilder fills in and the capture reads. Boolean settings are set
 * and read through methods of the same name (for example returnWSQ(true) and returnWSQ()).
 */
public class OnyxConfiguration {

    /**
     * Has one abstract method, so a lambda can be passed to setSuccessCallback.
     */
    public interface SuccessCallback {
        void onSuccess(OnyxResult onyxResult);
    }

    /**
     * Also single-method; its argument has the same Onyx type as the configuredOnyx field, which
     * setConfiguredOnyx sets independently of this callback.
     */
    public interface OnyxCallback {
        void onConfigured(Onyx configuredOnyx);
    }

    /**
     * Still single-method despite the nested enum, so a lambda fits. The enum is referenced as
     * ErrorCallback.Error, and onError receives an OnyxError rather than an Error constant.
     */
    public interface ErrorCallback {
        enum Error {
            PERMISSIONS_FAILURE, CAMERA_FAILURE, FINGERPRINT_CAPTURE_FAILURE, FINGERPRINT_TEMPLATE_IO_ERROR,
            FINGERPRINT_TOO_LOW_QUALITY, AUTOFOCUS_FAILURE, LIVENESS_FAILURE, LICENSING_FAILURE,
            ONYX_CONFIGURATION_FAILURE, UNIQUE_USER_ID_NOT_SPECIFIED, NO_FINGERS_DETECTED
        }

        void onError(OnyxError onyxError);
    }

    public enum FingerprintTemplateType {INNOVATRICS, ISO, NONE}

    /**
     * Two independent Activity fields with their own setters; both are strong references, so they
     * stay reachable as long as this object is.
     */
    private Activity configActivity;
    private Activity activityForRunningConfiguredOnyx;
    private Onyx configuredOnyx;
    private String licenseKey;
    private SuccessCallback successCallback;
    private ErrorCallback errorCallback;
    private OnyxCallback onyxCallback;
    private boolean returnRawImage;
    private boolean returnProcessedImage;
    private boolean returnEnhancedImage;
    private boolean returnSlapImage;
    private boolean returnSlapWsqData;
    private boolean binarizeProcessedImage;
    private boolean returnFullFrameImage;
    /**
     * The only float setting that starts non-zero; lensFocusDistanceCamera2 starts at 0.
     */
    private float fullFrameMaxImageHeight = 1;
    private boolean returnWSQ;
    /**
     * Starts at NONE rather than null; setReturnFingerprintTemplate still stores null if given it.
     */
    private FingerprintTemplateType returnFingerprintTemplate = FingerprintTemplateType.NONE;
    /**
     * A no-argument OpenCV Size is 0 x 0. getCropSize returns this same object, so changing its
     * width or height through the returned reference changes the stored crop size.
     */
    private Size cropSize = new Size();
    /**
     * Starts at 1.0; the setter takes any double, including zero or negative, without checks.
     */
    private double cropFactor = 1.0;
    private boolean showLoadingSpinner;
    private boolean useManualCapture;
    private String manualCaptureText;
    private String captureFingersText;
    private String captureThumbText;
    private String fingersNotInFocusText;
    private String thumbNotInFocusText;
    private boolean useOnyxLive;
    private boolean useFlash;
    /**
     * Starts at LEFT; like the template type, it can be set to null.
     */
    private Reticle.Orientation reticleOrientation = Reticle.Orientation.LEFT;
    private boolean computeNfiqMetrics;
    private double targetPixelsPerInch;
    private String subjectId;
    private boolean uploadMetrics;
    private float lensFocusDistanceCamera2;
    private boolean returnOnyxErrorOnLowQuality;
    private boolean enableShutterSound;
    /**
     * Null until setCamera2PreviewStreamingFpsRange is called. The raw Range type leaves the
     * element type unchecked, and the getter hands back this array itself, so writing into it
     * alters the setting.
     */
    private Range[] camera2PreviewStreamingFpsRange;

    /**
     * Can be assigned here directly or through its same-named one-argument method; unlike the
     * other boolean settings, it has no no-argument reader.
     */
    public boolean useCamera2PreviewStreaming;
    /**
     * Defaults to false; it has only a set-prefixed setter, unlike the other boolean settings.
     */
    public boolean triggerCaptureOnFingerDetectionTimeout;
    /** In seconds. */
    public int fingerDetectionTimeout = 10;
    /**
     * Defaults to 0.0; setCaptureQualityThreshold stores any double, with no range enforced here.
     */
    public double captureQualityThreshold;

    public Activity getConfigActivity() { return configActivity; }
    public void setConfigActivity(Activity configActivity) { this.configActivity = configActivity; }
    public Activity getActivityForRunningConfiguredOnyx() { return activityForRunningConfiguredOnyx; }
    public void setActivityForRunningConfiguredOnyx(Activity activity) { this.activityForRunningConfiguredOnyx = activity; }
    public Onyx getConfiguredOnyx() { return configuredOnyx; }
    public void setConfiguredOnyx(Onyx configuredOnyx) { this.configuredOnyx = configuredOnyx; }
    public String getLicenseKey() { return licenseKey; }
    public void setLicenseKey(String licenseKey) { this.licenseKey = licenseKey; }
    public SuccessCallback getSuccessCallback() { return successCallback; }
    public void setSuccessCallback(SuccessCallback successCallback) { this.successCallback = successCallback; }
    public ErrorCallback getErrorCallback() { return errorCallback; }
    public void setErrorCallback(ErrorCallback errorCallback) { this.errorCallback = errorCallback; }
    public OnyxCallback getOnyxCallback() { return onyxCallback; }
    public void setOnyxCallback(OnyxCallback onyxCallback) { this.onyxCallback = onyxCallback; }

    /**
     * Every boolean setting starts false, since none of the private boolean fields has an
     * initializer.
     */
    public boolean returnRawImage() { return returnRawImage; }
    public void returnRawImage(boolean value) { returnRawImage = value; }
    public boolean returnProcessedImage() { return returnProcessedImage; }
    public void returnProcessedImage(boolean value) { returnProcessedImage = value; }
    public boolean returnEnhancedImage() { return returnEnhancedImage; }
    public void returnEnhancedImage(boolean value) { returnEnhancedImage = value; }
    public boolean returnSlapImage() { return returnSlapImage; }
    public void returnSlapImage(boolean value) { returnSlapImage = value; }
    public boolean returnSlapWsqData() { return returnSlapWsqData; }
    public void returnSlapWsqData(boolean value) { returnSlapWsqData = value; }
    /**
     * The method pair is named shouldBinarizeProcessedImage while the field is
     * binarizeProcessedImage; both methods act on that one field.
     */
    public boolean shouldBinarizeProcessedImage() { return binarizeProcessedImage; }
    public void shouldBinarizeProcessedImage(boolean value) { binarizeProcessedImage = value; }
    public boolean returnFullFrameImage() { return returnFullFrameImage; }
    public void returnFullFrameImage(boolean value) { returnFullFrameImage = value; }
    public float getFullFrameMaxImageHeight() { return fullFrameMaxImageHeight; }
    public void setFullFrameMaxImageHeight(float value) { fullFrameMaxImageHeight = value; }
    public boolean returnWSQ() { return returnWSQ; }
    public void returnWSQ(boolean value) { returnWSQ = value; }
    public FingerprintTemplateType getReturnFingerprintTemplate() { return returnFingerprintTemplate; }
    public void setReturnFingerprintTemplate(FingerprintTemplateType value) { returnFingerprintTemplate = value; }
    public Size getCropSize() { return cropSize; }
    public void setCropSize(Size cropSize) { this.cropSize = cropSize; }
    public double getCropFactor() { return cropFactor; }
    public void setCropFactor(double cropFactor) { this.cropFactor = cropFactor; }
    public boolean showLoadingSpinner() { return showLoadingSpinner; }
    public void showLoadingSpinner(boolean value) { showLoadingSpinner = value; }
    public boolean useManualCapture() { return useManualCapture; }
    public void useManualCapture(boolean value) { useManualCapture = value; }
    public String getManualCaptureText() { return manualCaptureText; }
    public void setManualCaptureText(String text) { manualCaptureText = text; }
    public String getCaptureFingersText() { return captureFingersText; }
    public void setCaptureFingersText(String text) { captureFingersText = text; }
    public String getCaptureThumbText() { return captureThumbText; }
    public void setCaptureThumbText(String text) { captureThumbText = text; }
    public String getFingersNotInFocusText() { return fingersNotInFocusText; }
    public void setFingersNotInFocusText(String text) { fingersNotInFocusText = text; }
    public String getThumbNotInFocusText() { return thumbNotInFocusText; }
    public void setThumbNotInFocusText(String text) { thumbNotInFocusText = text; }
    public boolean useOnyxLive() { return useOnyxLive; }
    public void useOnyxLive(boolean value) { useOnyxLive = value; }
    public boolean useFlash() { return useFlash; }
    public void useFlash(boolean value) { useFlash = value; }
    public Reticle.Orientation getReticleOrientation() { return reticleOrientation; }
    public void setReticleOrientation(Reticle.Orientation value) { reticleOrientation = value; }
    public boolean computeNfiqMetrics() { return computeNfiqMetrics; }
    public void computeNfiqMetrics(boolean value) { computeNfiqMetrics = value; }
    public double getTargetPixelsPerInch() { return targetPixelsPerInch; }
    public void setTargetPixelsPerInch(double value) { targetPixelsPerInch = value; }
    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public boolean uploadMetrics() { return uploadMetrics; }
    public void uploadMetrics(boolean value) { uploadMetrics = value; }
    /**
     * Starts at 0.0f; the setter stores the value without any range check.
     */
    public float getLensFocusDistanceCamera2() { return lensFocusDistanceCamera2; }
    public void setLensFocusDistanceCamera2(float value) { lensFocusDistanceCamera2 = value; }
    public boolean returnOnyxErrorOnLowQuality() { return returnOnyxErrorOnLowQuality; }
    public void returnOnyxErrorOnLowQuality(boolean value) { returnOnyxErrorOnLowQuality = value; }
    public boolean enableShutterSound() { return enableShutterSound; }
    public void enableShutterSound(boolean value) { enableShutterSound = value; }
    /**
     * The only reader for this flag is the public field itself.
     */
    public void useCamera2PreviewStreaming(boolean value) { useCamera2PreviewStreaming = value; }
    public Range[] getCamera2PreviewStreamingFpsRange() { return camera2PreviewStreamingFpsRange; }
    public void setCamera2PreviewStreamingFpsRange(Range[] ranges) { camera2PreviewStreamingFpsRange = ranges; }
    public void setCaptureQualityThreshold(double value) { captureQualityThreshold = value; }
    /**
     * The argument is in seconds, per the field's unit note; 0 or a negative value is stored
     * unchanged, replacing the default of 10.
     */
    public void setFingerDetectionTimeout(int seconds) { fingerDetectionTimeout = seconds; }
    public void setTriggerCaptureOnFingerDetectionTimeout(boolean value) { triggerCaptureOnFingerDetectionTimeout = value; }
}
