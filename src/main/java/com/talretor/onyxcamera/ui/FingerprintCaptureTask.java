/*
 * Turns one captured frame into fingerprint outputs on a background thread, then waits for the
 * license and liveness results before reporting success or an error. doInBackground decodes the
 * frame, detects and scores fingers on a downscaled preview, keeps the best ones, and
 * extractFingerprints crops, aligns and masks each finger into the member lists for raw, processed
 * and enhanced bitmaps, WSQ data and templates. Any exception is stored in mException, and
 * onPostExecute turns it into an OnyxError; otherwise setOnyxResult builds the result and starts
 * the license check. The license and liveness callbacks each set a received flag and call
 * areAllAsyncsComplete, which acts only once both flags are set. setCaptureConfiguration has to be
 * called before the task runs, and with camera2 streaming the largest preview width and height
 * must be set as well.
 */
package com.talretor.onyxcamera.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Pair;
import android.util.TimingLogger;

import com.talretor.onyx.Finger;
import com.talretor.onyx.FingerVector;
import com.talretor.onyx.FingerprintTemplate;
import com.talretor.onyx.NfiqMetrics;
import com.talretor.onyx.core;
import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.config.OnyxConfiguration.ErrorCallback;
import com.talretor.onyxcamera.config.OnyxError;
import com.talretor.onyxcamera.config.OnyxResult;
import com.talretor.onyxcamera.graphql.OnyxSdkMetric;
import com.talretor.onyxcamera.graphql.OnyxSdkMetricInput;
import com.talretor.onyxcamera.graphql.OnyxSdkMetricUtil;
import com.talretor.onyxcamera.licensing.AsyncLicenseRequest;
import com.talretor.onyxcamera.licensing.LicenseSharedPrefs;
import com.talretor.onyxcamera.liveness.AsyncLivenessRequest;
import com.talretor.onyxcamera.tracking.TrackingUtil;
import com.talretor.onyxcamera.ui.reticles.Reticle;
import com.talretor.onyxcamera.ui.util.Camera2Util;
import com.talretor.onyxcamera.ui.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import timber.log.Timber;

/**
 * Performs processing of fingerprint from still image in the background.
 * This task also creates the OnyxResult and calls onOnyxSuccess() on the configured Onyx.
 */
public class FingerprintCaptureTask extends AsyncTask<byte[], Void, Void>
        implements AsyncLivenessRequest.LivenessCallback, AsyncLicenseRequest.LicenseValidationCallback {

    private static final String TAG = "FingerprintCaptureTask";

    /**
     * The output lists are filled per finger in the order of the finger vector, and only for
     * outputs the configuration requests; setOnyxResult hands these lists to the result.
     */
    private final ArrayList<FingerprintTemplate> mFingerprintTemplates = new ArrayList<>();
    private final ArrayList<Bitmap> mRawFingerprintBitmaps = new ArrayList<>();
    private final ArrayList<Bitmap> mProcessedFingerprintBitmaps = new ArrayList<>();
    private final ArrayList<Bitmap> mEnhancedFingerprintBitmaps = new ArrayList<>();
    private Bitmap mSlapImage = null;
    private byte[] mSlapWsqData = null;
    private Bitmap mFullFrameBitmap = null;
    private final ArrayList<byte[]> mWsqData = new ArrayList<>();
    private OnyxResult mOnyxResult;
    /**
     * Starts empty and is replaced at the end of doInBackground; the liveness callback writes its
     * confidence into whichever instance is current.
     */
    private CaptureMetrics mMetrics = new CaptureMetrics();

    /**
     * The two received flags gate areAllAsyncsComplete; they are volatile so values written by the
     * async callbacks are seen by whichever thread runs that check.
     */
    private volatile boolean mLicenseResultReceived;
    private volatile boolean mLicenseValid;
    private volatile boolean mLivenessResultReceived;
    private volatile double mLivenessConfidence;
    /**
     * Set by doInBackground on any failure; it is also passed as the cause of later liveness or
     * licensing errors, where it may be null.
     */
    private Exception mException = null;
    private ErrorCallback mErrorCallback;
    private OnyxConfiguration mOnyxConfig = null;
    private Activity mActivityForRunningOnyx;
    private String licenseValidationErrorMessage;
    private final CameraLayoutController mLayoutController;
    /**
     * Size of the camera2 preview buffer; both stay 0 unless the setters are called, and they are
     * read only on the camera2 path.
     */
    private int largestPreviewWidth = 0;
    private int largestPreviewHeight = 0;
    private boolean isCaptureFromFingerDetectionTimeout = false;


    public FingerprintCaptureTask(CameraLayoutController cameraLayoutController) {
        Timber.i("FingerprintCaptureTask constructor");
        mLayoutController = cameraLayoutController;

    }

    public void setCaptureConfiguration(OnyxConfiguration configuration) {
        mOnyxConfig = configuration;
        mActivityForRunningOnyx = configuration.getActivityForRunningConfiguredOnyx();
        // When liveness is off, this flag starts true, so completion waits only on the license
        // result.
        mLivenessResultReceived = !mOnyxConfig.useOnyxLive();
    }

    public void setIsCaptureFromFingerDetectionTimeout(boolean fromFingerDetectionTimeout) {
        isCaptureFromFingerDetectionTimeout = fromFingerDetectionTimeout;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        mErrorCallback = errorCallback;
    }

    @Override
    protected Void doInBackground(byte[]... jpegArray) {
        Timber.i("FingerprintCaptureTask doInBackground() start");
        TimingLogger timingLogger = new TimingLogger(TAG, "doInBackground");
        // Any exception below, including the ones thrown on purpose for no fingers or low quality,
        // is stored in mException and reported in onPostExecute.
        try {
            timingLogger.addSplit("licensing");
            Mat fullRes;

            int previewWidth;
            int previewHeight;

            // When using camera2 the YUV preview frame is converted to a colour image
            if (mOnyxConfig.useCamera2PreviewStreaming && Camera2Util.isCamera2Fragment(mActivityForRunningOnyx)) {
                previewWidth = largestPreviewWidth;
                previewHeight = largestPreviewHeight;
                Mat yuvMat = new Mat(previewHeight, previewWidth, CvType.CV_8UC3);
                // The raw buffer has height plus half the height in rows of single-byte samples;
                // for example, height 1080 gives 1620 rows by width columns.
                Mat yuvByteArray = Mat.zeros(previewHeight + previewHeight / 2, previewWidth, CvType.CV_8UC1);
                yuvByteArray.put(0, 0, jpegArray[0]);
                Imgproc.cvtColor(yuvByteArray, yuvMat, 101);
                // The frame is rotated by the layout controller's display orientation before any
                // cropping or detection.
                fullRes = Util.fastRotate(yuvMat, mLayoutController.getDisplayOrientation());

                yuvByteArray.release();
            } else {
                fullRes = Util.jpegByteArrayToMat(jpegArray[0]);
            }

            // The frame is resized only when its pixel area is outside AREA_RANGE, using the
            // factor MIN_DIMENSION divided by the shorter side; for example, a shorter side twice
            // MIN_DIMENSION gives 0.5.
            if (!Util.AREA_RANGE.contains((int) fullRes.size().area())) {
                fullRes = Util.smartResize(fullRes, Util.MIN_DIMENSION / Math.min(fullRes.size().width, fullRes.size().height));
            }
            timingLogger.addSplit("jpegByteArrayToMat");
            Timber.d("initial fullRes.size(): %s", fullRes.size());
            // Cropping and the BGR-to-RGB swap happen on fullRes, so the preview, the quality
            // input and every later crop come from this RGB, 16:9 Mat.
            fullRes = Util.cropTo16x9(fullRes);
            Imgproc.cvtColor(fullRes, fullRes, Imgproc.COLOR_BGR2RGB);
            Timber.d("cropTo16x9 fullRes.size(): %s", fullRes.size());

            Size previewSize = Util.PREVIEW_16x9_SIZE;
            Size targetPreviewSize = Util.QUALITYNET_16x9_SIZE;

            // Portrait frames (height greater than width) switch both the detection size and the
            // quality size to their 9x16 forms.
            if (fullRes.size().height > fullRes.size().width) {
                previewSize = Util.PREVIEW_9x16_SIZE;
                targetPreviewSize = Util.QUALITYNET_9x16_SIZE;
            }


            Mat preview = new Mat();
            // Finger detection runs on the small preview, and INTER_AREA is used because this is a
            // downscale.
            Imgproc.resize(fullRes, preview, previewSize, 0, 0, Imgproc.INTER_AREA);
            FingerVector fingerVector = TrackingUtil.getFingersFromCaptureNet(preview, TrackingUtil.getCaptureNetOutputs(mLayoutController.getCaptureNet(), preview));

            // The returned qualities are indexed like fingerVector; the height ratio from the
            // preview to the target size maps preview finger coordinates into the quality input
            // frame.
            double[] qualities = TrackingUtil.getFingerQualities(fingerVector,
                    (float) ((float) targetPreviewSize.height / preview.size().height), TrackingUtil.resizeMatToTargetSize(fullRes, targetPreviewSize, TrackingUtil.ResizeMode.COPY), mLayoutController.getQualityNet());

            // The thumb reticle keeps only the single best finger, and every other orientation
            // keeps up to four.
            int maxFingers = 4;
            if (mOnyxConfig.getReticleOrientation() == Reticle.Orientation.THUMB_PORTRAIT)
                maxFingers = 1;

            fingerVector = limitFingers(
                    fingerVector,
                    qualities,
                    maxFingers
            );
            List<NfiqMetrics> nfiqMetrics = new ArrayList<>();
            if (mOnyxConfig.returnFullFrameImage()) {
                float fullFrameMaxImageHeight = mOnyxConfig.getFullFrameMaxImageHeight();
                // A maximum of 1 is passed straight through as a scale factor of 1; any other
                // value is a pixel limit turned into a factor against the longer side, so 1000
                // with a 2000-pixel side gives 0.5.
                if (fullFrameMaxImageHeight != 1) {
                    fullFrameMaxImageHeight = (float) (fullFrameMaxImageHeight
                            / Math.max(fullRes.size().height, fullRes.size().width));
                }
                Mat smallFrame = Util.smartResize(fullRes, fullFrameMaxImageHeight);

                processFullFrameImage(smallFrame);
            }
            // There are three outcomes: fingers found leads to extraction; no fingers and no full
            // frame requested leads to an error; no fingers with a full frame requested succeeds
            // with only the full frame, and liveness is marked received because nothing is sent
            // for checking.
            if (fingerVector.size() > 0) {
                // Maps the target-size coordinates to fullRes; for example, a fullRes height of
                // 1920 over a target height of 480 gives 4.
                double scale = (fullRes.size().height / targetPreviewSize.height);
                double additionalScaleFactor = mOnyxConfig.getCropFactor();

                // With a target PPI set, the crop factor is replaced by the mean of the fiducial
                // scales when at least one is found; otherwise the crop factor stays.
                if (mOnyxConfig.getTargetPixelsPerInch() > 0) {
                    double[] fiducialScales = core.findFiducialScales(fullRes, fingerVector, mOnyxConfig.getTargetPixelsPerInch());
                    if (fiducialScales.length > 0)
                        additionalScaleFactor = Arrays.stream(fiducialScales).average().getAsDouble();
                }
                Mat scaled = Util.smartResize(fullRes, additionalScaleFactor);
                // The finger geometry is in target-size coordinates, so both factors are combined
                // to reach the scaled Mat; for example, 4 times 0.8 gives 3.2.
                float scaleFactor = (float) (scale * additionalScaleFactor);
                extractSlap(fingerVector, scaled, scaleFactor);
                nfiqMetrics = extractFingerprints(scaled, preview, fingerVector, scaleFactor);
            } else if (!mOnyxConfig.returnFullFrameImage()) {
                throw new Exception(mLayoutController.getContext().getString(R.string.no_fingers_detected));
            } else {
                mLivenessResultReceived = true;
            }
            // Liveness confidence starts at 0 here and is filled in from onLivenessResult's value
            // in onOnyxSuccess.
            mMetrics = new CaptureMetrics(nfiqMetrics,
                    0, TrackingUtil.getBestFingerQuality(qualities));
            fullRes.release();
            System.gc();
            Timber.i("FingerprintCaptureTask doInBackground() stop");
        } catch (Exception e) {
            mException = e;
        }

        return null;
    }

    private void extractSlap(FingerVector fingerVector, Mat scaled, float scaleFactor) {
        // A slap is built only when more than one finger is kept and a slap image or slap WSQ is
        // requested.
        if (isSlapRequested(fingerVector)) {
            Mat slapImage = core.extractSlapImage(scaled, fingerVector, scaleFactor);

            if (mOnyxConfig.returnSlapImage())
                mSlapImage = Util.convertMatToBitmap(slapImage);

            if (mOnyxConfig.returnSlapWsqData())
                mSlapWsqData = core.matToWsq(slapImage);
        }
    }

    private boolean isSlapRequested(FingerVector fingerVector) {
        return fingerVector.size() > 1 &&
                (mOnyxConfig.returnSlapImage() || mOnyxConfig.returnSlapWsqData());
    }

    /**
     * Keeps the maxCount highest-quality fingers, then sorts the kept ones by the y of their
     * centers, so the output is in vertical order rather than quality order. For example, five
     * fingers with qualities 0.2, 0.9, 0.5, 0.7, 0.8 and a maximum of 4 drop the 0.2 finger.
     * inputFingerQualities needs at least one entry per finger; the sort is stable, so equal
     * qualities keep detection order.
     */
    private FingerVector limitFingers(FingerVector inputFingers, double[] inputFingerQualities, int maxCount) {
        if (inputFingers.size() <= maxCount)
            return inputFingers;

        ArrayList<Pair<Double, Finger>> fingerQualityFingerMatchingList = new ArrayList<>();
        for (int ff = 0; ff < inputFingers.size(); ff++) {
            fingerQualityFingerMatchingList.add(new Pair<>(inputFingerQualities[ff],
                    inputFingers.get(ff)));
        }
        Collections.sort(
                fingerQualityFingerMatchingList,
                (o1, o2) -> o2.first.compareTo(o1.first)
        );

        // Built with maxCount slots, which are then filled by set rather than add.
        FingerVector limitedVector = new FingerVector(maxCount);
        for (int ff = 0; ff < maxCount; ff++)
            limitedVector.set(ff, fingerQualityFingerMatchingList.get(ff).second);

        Collections.sort(
                limitedVector,
                Comparator.comparingDouble(f -> f.center().y)
        );

        return limitedVector;
    }

    /**
     * Extracts each finger from the full size image Mat and returns the NFIQ metrics of the fingerprints
     */
    private List<NfiqMetrics> extractFingerprints(Mat mat, Mat preview, FingerVector fingerVector, float scaleFactor) throws Exception {
        TimingLogger timingLogger = new TimingLogger(TAG, "extractFingerprints");
        List<NfiqMetrics> metricsList = new ArrayList<>();
        for (int index = 0; index < fingerVector.size(); index++) {

            boolean rotateFinger;
            Finger finger = fingerVector.get(index);
            rotateFinger = finger.rotateClockwise();
            // A negative tip coordinate overrides the finger's own rotation flag: only the RIGHT
            // reticle rotates.
            if (finger.tip().x < 0 || finger.tip().y < 0) {
                if (mOnyxConfig.getReticleOrientation() == Reticle.Orientation.RIGHT)
                    rotateFinger = true;
                else
                    rotateFinger = false;
            }
            // The geometry is scaled into the coordinates of mat before the ROI and mask are taken
            // from it.
            finger.scaleFinger(scaleFactor);

            // The ROI is clamped to the bounds of mat, and the Mat built from it is a view sharing
            // mat's pixels.
            Rect fingerROI = finger.getClampedRect(mat.size());
            Mat fullResClamped = new Mat(mat, fingerROI);

            Mat fullResMask = finger.getBoundedFingerMask(mat.size());

            Mat full8bitless = new Mat();
            core.preprocessFingerprint(fullResClamped, full8bitless, 2.0, 1.0, 11.0);

            // The alignment geometry is rebuilt relative to the ROI's top-left corner, because
            // axisAlign works on the cropped Mat; for example, center (500, 800) with ROI corner
            // (300, 400) becomes (200, 400).
            RotatedRect alignRect = new RotatedRect(new Point(finger.center().x - fingerROI.tl().x, finger.center().y - fingerROI.tl().y), finger.size(), finger.angle());
            Finger alignFinger = new Finger(alignRect, new Point(finger.tip().x - fingerROI.tl().x, finger.tip().y - fingerROI.tl().y));

            Mat fullAligned = new Mat();
            core.axisAlign(fullResClamped, fullAligned, alignFinger, rotateFinger, Imgproc.INTER_CUBIC);

            Mat full8bitlessAligned = new Mat();
            core.axisAlign(full8bitless, full8bitlessAligned, alignFinger, rotateFinger, Imgproc.INTER_CUBIC);

            Mat alignedFingerMask = new Mat();
            // The mask uses nearest-neighbour interpolation, so it keeps only its original values
            // instead of blended edges.
            core.axisAlign(fullResMask, alignedFingerMask, alignFinger, rotateFinger, Imgproc.INTER_NEAREST);

            Mat maskedAlignedFingerprint = new Mat();
            // Masked copyTo into a fresh Mat leaves every pixel outside the finger at zero.
            fullAligned.copyTo(maskedAlignedFingerprint, alignedFingerMask);
            Mat maskedAligned8bitLess = new Mat();
            full8bitlessAligned.copyTo(maskedAligned8bitLess, alignedFingerMask);

            // The same crop and mirror are applied to both images, so the raw and processed
            // outputs keep matching shapes.
            maskedAlignedFingerprint = transformFinger(maskedAlignedFingerprint);
            maskedAligned8bitLess = transformFinger(maskedAligned8bitLess);

            Bitmap bmpFullResRotated = Util.convertMatToBitmap(maskedAlignedFingerprint);

            if (mOnyxConfig.returnRawImage())
                mRawFingerprintBitmaps.add(bmpFullResRotated);

            if (index == 0) { //Only check liveness of first finger
                imageLiveness(maskedAlignedFingerprint, preview);
            }

            // After inversion the contrast is scaled by 1.4 with 8-bit saturation; this single Mat
            // feeds NFIQ, thresholding, the processed bitmap, WSQ, enhancement and templates.
            invertImage(maskedAligned8bitLess);
            maskedAligned8bitLess.convertTo(maskedAligned8bitLess, maskedAligned8bitLess.type(), 1.4);
            if (mOnyxConfig.computeNfiqMetrics()) {
                NfiqMetrics nfiqMetrics = core.computeNfiq(maskedAligned8bitLess);
                metricsList.add(nfiqMetrics);
                timingLogger.addSplit("computeNfiq");
                int nfiq = nfiqMetrics.getNfiqScore();
                //only throw error on primary finger
                if (mOnyxConfig.returnOnyxErrorOnLowQuality() && !mOnyxConfig.triggerCaptureOnFingerDetectionTimeout && index == 0 && nfiq == 5) {
                    releaseMats(maskedAlignedFingerprint, fullResClamped, fullResMask, full8bitless, fullAligned,
                            full8bitlessAligned, alignedFingerMask, maskedAligned8bitLess);
                    throw new Exception(mLayoutController.getContext().getString(R.string.image_is_too_low_quality));
                }
            }

            if (mOnyxConfig.shouldBinarizeProcessedImage()) {
                // Binarizing here also changes the image used for the processed bitmap, WSQ,
                // enhancement and templates below.
                Imgproc.threshold(maskedAligned8bitLess, maskedAligned8bitLess, 128, 255, Imgproc.THRESH_BINARY);
            }

            if (mOnyxConfig.returnProcessedImage()) {
                Bitmap bmpFullResProcessed = Util.convertMatToBitmap(maskedAligned8bitLess);
                mProcessedFingerprintBitmaps.add(bmpFullResProcessed);
            }
            if (mOnyxConfig.returnWSQ()) {
                // The target PPI is cast to int for the WSQ encoding.
                byte[] wsqBuffer = core.matToWsq(maskedAligned8bitLess, "Example Vendor", (int) mOnyxConfig.getTargetPixelsPerInch());
                mWsqData.add(wsqBuffer);
            }

            // Both Mats are created even when enhancement is off, so the release at the end of the
            // loop can run without a check.
            Mat fullResEnhanced = new Mat();
            Mat enhanceGreyMatWithMask = new Mat();
            if (mOnyxConfig.returnEnhancedImage()) {
                core.enhanceFingerprint(maskedAligned8bitLess, fullResEnhanced, enhanceGreyMatWithMask);
                Bitmap bmpFullResEnhanced = Util.convertMatToBitmap(fullResEnhanced);
                mEnhancedFingerprintBitmaps.add(bmpFullResEnhanced);
            }

            // The template is made from the enhanced image when it exists, otherwise from the
            // processed image.
            switch (mOnyxConfig.getReturnFingerprintTemplate()) {
                case INNOVATRICS:
                    if (mOnyxConfig.returnEnhancedImage()) {
                        FingerprintTemplate fpt = core.generateFingerprintTemplate(fullResEnhanced);
                        mFingerprintTemplates.add(fpt);
                    } else {
                        FingerprintTemplate fpt = core.generateFingerprintTemplate(maskedAligned8bitLess);
                        mFingerprintTemplates.add(fpt);
                    }
                    break;
                case ISO:
                    if (mOnyxConfig.returnEnhancedImage()) {
                        FingerprintTemplate fpt = core.generateIsoFingerprintTemplate(fullResEnhanced);
                        mFingerprintTemplates.add(fpt);
                    } else {
                        FingerprintTemplate fpt = core.generateIsoFingerprintTemplate(maskedAligned8bitLess);
                        mFingerprintTemplates.add(fpt);
                    }
                    break;
                default:
                    break;
            }

            maskedAlignedFingerprint.release();
            fullResClamped.release();
            alignedFingerMask.release();
            full8bitless.release();
            maskedAligned8bitLess.release();
            fullResEnhanced.release();
            enhanceGreyMatWithMask.release();
            fullAligned.release();
            full8bitlessAligned.release();
            fullResMask.release();
        }
        return metricsList;
    }

    private void releaseMats(Mat... mats) {
        for (Mat mat : mats)
            mat.release();
    }

    /**
     * Crops to the configured size only when that size has a nonzero area, then mirrors around the
     * vertical axis (flip code 1). The returned Mat may differ from the input when a crop happens.
     */
    private Mat transformFinger(Mat finger) {
        Mat fingerCopy = finger;
        if (mOnyxConfig.getCropSize().area() > 0) {
            fingerCopy = Util.cropFingerprint(fingerCopy, mOnyxConfig.getCropSize());
        }
        Core.flip(fingerCopy, fingerCopy, 1);
        return fingerCopy;
    }

    private void imageLiveness(Mat maskedAlignedFingerprint, Mat colorFullRes) {
        if (mOnyxConfig.useOnyxLive()) {
            Mat resizedRawFingerprint = new Mat();
            // The finger and the colour preview are each resized to 224x224 and placed side by
            // side, giving one 448x224 image for the liveness request.
            Imgproc.resize(maskedAlignedFingerprint, resizedRawFingerprint, new Size(224, 224), 0, 0, Imgproc.INTER_AREA);

            Mat resizedFullRes = new Mat();
            Imgproc.resize(colorFullRes, resizedFullRes, new Size(224, 224), 0, 0, Imgproc.INTER_AREA);

            Mat concatedMat = new Mat();
            Core.hconcat(Arrays.asList(resizedRawFingerprint, resizedFullRes), concatedMat);
            Bitmap bmpConcat = Util.convertMatToBitmap(concatedMat);
            doLivenessCheck(bmpConcat);
        }
    }

    private void processFullFrameImage(Mat fullFrame) {
        mFullFrameBitmap = Util.convertMatToBitmap(fullFrame);
    }

    private void invertImage(Mat fullResImage) {
        Core.bitwise_not(fullResImage, fullResImage);
    }

    @Override
    protected void onPostExecute(Void result) {
        Timber.i("FingerprintCaptureTask onPostExcute()");
        // Error types are picked by comparing the message with the same string resources used when
        // throwing; any other message becomes a capture failure.
        if (mException != null) {
            String errorMessage = mException.getMessage();
            Timber.i("FingerprintCaptureTask onPostExcute() errorMessage: " + errorMessage);
            OnyxError onyxError;
            if (mLayoutController.getContext().getString(R.string.no_fingers_detected).equalsIgnoreCase(errorMessage)) {
                onyxError = new OnyxError(ErrorCallback.Error.NO_FINGERS_DETECTED, errorMessage, mException);
            } else if (mLayoutController.getContext().getString(R.string.image_is_too_low_quality).equalsIgnoreCase(errorMessage)) {
                onyxError = new OnyxError(ErrorCallback.Error.FINGERPRINT_TOO_LOW_QUALITY, errorMessage, mException);
            } else {
                onyxError = new OnyxError(ErrorCallback.Error.FINGERPRINT_CAPTURE_FAILURE, errorMessage, mException);
            }
            mErrorCallback.onError(onyxError);
        } else {
            setOnyxResult();
        }
    }

    private void setOnyxResult() {
        mOnyxResult = new OnyxResult();
        mOnyxResult.setOnyxConfiguration(mOnyxConfig);
        mOnyxResult.setRawFingerprintImages(mRawFingerprintBitmaps);
        mOnyxResult.setProcessedFingerprintImages(mProcessedFingerprintBitmaps);
        mOnyxResult.setSlapImage(mSlapImage);
        mOnyxResult.setSlapWsqData(mSlapWsqData);
        mOnyxResult.setFullFrameImage(mFullFrameBitmap);
        mOnyxResult.setEnhancedFingerprintImages(mEnhancedFingerprintBitmaps);
        mOnyxResult.setWsqData(mWsqData);
        mOnyxResult.setFingerprintTemplates(mFingerprintTemplates);
        mOnyxResult.setCaptureFromFingerDetectionTimeout(isCaptureFromFingerDetectionTimeout);
        // The result is complete here, but success is reported only after the license, and
        // liveness if used, have answered.
        checkLicenseSyncStatus();
    }

    private void doLivenessCheck(Bitmap concatedBitmap) {
        AsyncLivenessRequest async = new AsyncLivenessRequest(this);
        async.doLivenessCheck(mLayoutController.getContext(), concatedBitmap);
    }

    private void checkLicenseSyncStatus() {
        // With no sync needed, the license counts as valid at once, and completion is checked
        // right away.
        if (licenseInfoNeedsSynced()) {
            incrementUseCountOnLicenseServer();
        } else {
            mLicenseResultReceived = true;
            mLicenseValid = true;
            areAllAsyncsComplete();
        }
    }

    private boolean licenseInfoNeedsSynced() {
        LicenseSharedPrefs licenseSharedPreferences = new LicenseSharedPrefs();
        // A sync is needed when the sync interval has passed or when the last stored server
        // response was invalid.
        return licenseSharedPreferences.isNextSyncTimeIntervalExceeded(mLayoutController.getContext())
                || licenseSharedPreferences.lastResponseStatusWasInvalid(mLayoutController.getContext());
    }

    private void incrementUseCountOnLicenseServer() {
        AsyncLicenseRequest async = new AsyncLicenseRequest(this);
        async.validateLicenseUsage(mLayoutController.getContext(), mOnyxConfig.getLicenseKey());
    }

    @Override
    public void onLicenseValidated(boolean isValid, String errorMessage) {
        mLicenseResultReceived = true;
        // The message is kept for the licensing error that areAllAsyncsComplete raises when the
        // license is not valid.
        licenseValidationErrorMessage = errorMessage;

        if (isValid)
            mLicenseValid = true;

        areAllAsyncsComplete();
    }

    @Override
    public void onLivenessResult(double livenessConfidence) {
        // A confidence of -1.0 marks a failed check; that path reports LIVENESS_FAILURE and leaves
        // the received flag unset, so this task never reaches success afterwards.
        if (livenessConfidence != -1.0) {
            Timber.i("Live finger with %.1f%% confidence.", 100 * livenessConfidence);
            mLivenessConfidence = livenessConfidence;
            mMetrics.setLivenessConfidence(livenessConfidence);
            mLivenessResultReceived = true;
            areAllAsyncsComplete();
        } else {
            // liveness check errored
            OnyxError onyxError = new OnyxError(ErrorCallback.Error.LIVENESS_FAILURE, mLayoutController.getContext().getString(R.string.liveness_detection_failed), mException);
            mErrorCallback.onError(onyxError);
        }
    }

    /**
     * Can be reached from either callback or from checkLicenseSyncStatus; it does nothing until
     * both flags are true. The metric upload runs before the success or error is reported.
     */
    private void areAllAsyncsComplete() {
        if (mLicenseResultReceived && mLivenessResultReceived) {
            updateOnyxSdkMetric();
            if (mLicenseValid) {
                incrementLocalUsageCount();
                onOnyxSuccess();
            } else {
                OnyxError onyxError = new OnyxError(ErrorCallback.Error.LICENSING_FAILURE,
                        licenseValidationErrorMessage, mException);
                mErrorCallback.onError(onyxError);
            }
        }
    }

    private void updateOnyxSdkMetric() {
        if (mOnyxConfig.uploadMetrics()) {
            OnyxSdkMetricInput onyxSdkMetricInput = mLayoutController.getOnyxSdkMetricInputBuilder();
            // Only the first four NFIQ scores fill the metric slots, and any more are ignored; a
            // null builder means nothing is sent.
            if (mLayoutController.getOnyxSdkMetricInputBuilder() != null && mMetrics.getNfiqMetrics() != null) {
                for (int i = 0; i < mMetrics.getNfiqMetrics().size(); i++) {
                    if (i == 0) {
                        onyxSdkMetricInput.setFirstNFIQ(mMetrics.getNfiqMetrics().get(i).getNfiqScore());
                    } else if (i == 1) {
                        onyxSdkMetricInput.setSecondNFIQ(mMetrics.getNfiqMetrics().get(i).getNfiqScore());
                    } else if (i == 2) {
                        onyxSdkMetricInput.setThirdNFIQ(mMetrics.getNfiqMetrics().get(i).getNfiqScore());
                    } else if (i == 3) {
                        onyxSdkMetricInput.setFourthNFIQ(mMetrics.getNfiqMetrics().get(i).getNfiqScore());
                    }
                }
            }
            if (onyxSdkMetricInput != null) {
                mLayoutController.setOnyxSdkMetricInputBuilder(onyxSdkMetricInput);
                OnyxSdkMetric onyxSdkMetric = new OnyxSdkMetric();
                OnyxSdkMetricUtil onyxSdkMetricUtil = new OnyxSdkMetricUtil();
                onyxSdkMetric.doOnyxSdkMetric(onyxSdkMetricUtil.buildCreateOnyxSdkMetricInput(onyxSdkMetricInput));
            }
        }
    }

    private void onOnyxSuccess() {
        if (mOnyxResult != null && mOnyxConfig.getConfiguredOnyx() != null) {
            // The confidence is applied again because the metrics object may have been replaced
            // after the liveness callback wrote to it.
            mMetrics.setLivenessConfidence(mLivenessConfidence);
            mOnyxResult.setMetrics(mMetrics);
            mOnyxConfig.getConfiguredOnyx().onOnyxSuccess(mOnyxResult);
        }
    }

    /**
     * The local use count goes up only on a successful capture with a valid license.
     */
    private void incrementLocalUsageCount() {
        LicenseSharedPrefs licenseSharedPrefs = new LicenseSharedPrefs();
        licenseSharedPrefs.incrementUsageCount(mLayoutController.getContext());
    }

    public void setLargestPreviewWidth(int largestPreviewWidth) {
        this.largestPreviewWidth = largestPreviewWidth;
    }

    public void setLargestPreviewHeight(int largestPreviewHeight) {
        this.largestPreviewHeight = largestPreviewHeight;
    }
}
