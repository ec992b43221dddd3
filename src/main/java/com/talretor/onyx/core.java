/*
 * Exposes fingerprint image processing, template creation and matching as static Java methods.
 * Each method converts its OpenCV Mat arguments to native addresses with getNativeObjAddr and
 * forwards the call to the matching native entry in coreJNI. Finger, FingerVector,
 * FingerprintTemplate, FingerprintTemplateVector and MatVector arguments are passed as the handle
 * from their getCPtr followed by the wrapper object itself. Handles that come back are wrapped in
 * the matching Java class. Mat, Rect, arrays and scalars are returned as the native call delivers
 * them. The native calls can only resolve once initOnyx has loaded the libraries.
 */
package com.talretor.onyx;

import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;

public class core {
    /**
     * Overloads with fewer arguments call a different numbered native entry. Each omitted trailing
     * argument (compressionRatio first, then imageSize, then ppi) is left to the native side
     * rather than filled in here, and ppi is passed as a String. A null image throws
     * NullPointerException in Java before any native call.
     */
    public static byte[] matToWsq(Mat image, String ppi, int imageSize, float compressionRatio) {
        return coreJNI.matToWsq__SWIG_0(image.getNativeObjAddr(), ppi, imageSize, compressionRatio);
    }

    public static byte[] matToWsq(Mat image, String ppi, int imageSize) {
        return coreJNI.matToWsq__SWIG_1(image.getNativeObjAddr(), ppi, imageSize);
    }

    public static byte[] matToWsq(Mat image, String ppi) {
        return coreJNI.matToWsq__SWIG_2(image.getNativeObjAddr(), ppi);
    }

    public static byte[] matToWsq(Mat image) {
        return coreJNI.matToWsq__SWIG_3(image.getNativeObjAddr());
    }

    /**
     * Returns the Mat built by the native call; the resolution array is handed over unchanged, so
     * its required length and contents are set by the native code.
     */
    public static Mat wsqToMat(byte[] data, int[] resolution) {
        return coreJNI.wsqToMat(data, resolution);
    }

    /**
     * numFingers and fingerPos are optional trailing arguments, with fingerPos dropped first. The
     * returned long handle is wrapped in a new NfiqMetrics, with true as the second constructor
     * argument.
     */
    public static NfiqMetrics computeNfiq(Mat image, int numFingers, int fingerPos) {
        return new NfiqMetrics(coreJNI.computeNfiq__SWIG_0(image.getNativeObjAddr(), numFingers, fingerPos), true);
    }

    public static NfiqMetrics computeNfiq(Mat image, int numFingers) {
        return new NfiqMetrics(coreJNI.computeNfiq__SWIG_1(image.getNativeObjAddr(), numFingers), true);
    }

    public static NfiqMetrics computeNfiq(Mat image) {
        return new NfiqMetrics(coreJNI.computeNfiq__SWIG_2(image.getNativeObjAddr()), true);
    }

    /**
     * Reports library loading as a boolean instead of throwing, so callers must check the result
     * before using anything else here.
     */
    public static boolean initOnyx() {
        try {
            // The libraries load in this order; if the first fails, the second is never attempted.
            // Calling this again after a success changes nothing, because loadLibrary ignores a
            // library the same class loader has already loaded.
            System.loadLibrary("idkit");
            System.loadLibrary("onyx-java-jni");
        } catch (final UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The five overloads drop trailing tuning values one at a time: numOrientations, gabMaxFreq,
     * gabMinFreq, then adaptThresholdMaxValue. Each overload reaches its own native entry, and
     * each declares throws Exception to match that entry.
     */
    public static void preprocessFingerprint(Mat input, Mat output, double adaptThresholdMaxValue, double gabMinFreq, double gabMaxFreq, int numOrientations) throws Exception {
        coreJNI.preprocessFingerprint__SWIG_0(input.getNativeObjAddr(), output.getNativeObjAddr(), adaptThresholdMaxValue, gabMinFreq, gabMaxFreq, numOrientations);
    }

    public static void preprocessFingerprint(Mat input, Mat output, double adaptThresholdMaxValue, double gabMinFreq, double gabMaxFreq) throws Exception {
        coreJNI.preprocessFingerprint__SWIG_1(input.getNativeObjAddr(), output.getNativeObjAddr(), adaptThresholdMaxValue, gabMinFreq, gabMaxFreq);
    }

    public static void preprocessFingerprint(Mat input, Mat output, double adaptThresholdMaxValue, double gabMinFreq) throws Exception {
        coreJNI.preprocessFingerprint__SWIG_2(input.getNativeObjAddr(), output.getNativeObjAddr(), adaptThresholdMaxValue, gabMinFreq);
    }

    public static void preprocessFingerprint(Mat input, Mat output, double adaptThresholdMaxValue) throws Exception {
        coreJNI.preprocessFingerprint__SWIG_3(input.getNativeObjAddr(), output.getNativeObjAddr(), adaptThresholdMaxValue);
    }

    public static void preprocessFingerprint(Mat input, Mat output) throws Exception {
        coreJNI.preprocessFingerprint__SWIG_4(input.getNativeObjAddr(), output.getNativeObjAddr());
    }

    /**
     * The Finger is passed both as its getCPtr handle and as the object. x and y are optional
     * trailing integers, with y dropped first, and the flag parameter keeps the name letftThumb.
     */
    public static void axisAlign(Mat image, Mat mask, Finger roi, boolean letftThumb, int x, int y) {
        coreJNI.axisAlign__SWIG_0(image.getNativeObjAddr(), mask.getNativeObjAddr(), Finger.getCPtr(roi), roi, letftThumb, x, y);
    }

    public static void axisAlign(Mat image, Mat mask, Finger roi, boolean letftThumb, int x) {
        coreJNI.axisAlign__SWIG_1(image.getNativeObjAddr(), mask.getNativeObjAddr(), Finger.getCPtr(roi), roi, letftThumb, x);
    }

    public static void axisAlign(Mat image, Mat mask, Finger roi, boolean letftThumb) {
        coreJNI.axisAlign__SWIG_2(image.getNativeObjAddr(), mask.getNativeObjAddr(), Finger.getCPtr(roi), roi, letftThumb);
    }

    /**
     * Omitting percentile selects the native entry that takes only the two Mats.
     */
    public static void contrastStretch(Mat input, Mat output, float percentile) {
        coreJNI.contrastStretch__SWIG_0(input.getNativeObjAddr(), output.getNativeObjAddr(), percentile);
    }

    public static void contrastStretch(Mat input, Mat output) {
        coreJNI.contrastStretch__SWIG_1(input.getNativeObjAddr(), output.getNativeObjAddr());
    }

    /**
     * Omitting gaussianMask selects the two-Mat native entry in the same way.
     */
    public static void featherEdges(Mat input, Mat output, int gaussianMask) {
        coreJNI.featherEdges__SWIG_0(input.getNativeObjAddr(), output.getNativeObjAddr(), gaussianMask);
    }

    public static void featherEdges(Mat input, Mat output) {
        coreJNI.featherEdges__SWIG_1(input.getNativeObjAddr(), output.getNativeObjAddr());
    }

    /**
     * The native call creates the Rect object itself, so nothing is wrapped here.
     */
    public static Rect maxInscribedRect(Mat mask) {
        return coreJNI.maxInscribedRect(mask.getNativeObjAddr());
    }

    /**
     * The three Mats are passed by address in the fixed order image, mask, output, so swapping
     * arguments changes what the native side reads.
     */
    public static void enhanceFingerprint(Mat image, Mat mask, Mat output) throws Exception {
        coreJNI.enhanceFingerprint(image.getNativeObjAddr(), mask.getNativeObjAddr(), output.getNativeObjAddr());
    }

    /**
     * A zero handle becomes null, so callers must null-check the template. A nonzero handle is
     * wrapped with false as the second FingerprintTemplate argument, whereas the NfiqMetrics,
     * MatchResult, FingerVector and MatVector results here are wrapped with true.
     */
    public static FingerprintTemplate generateFingerprintTemplate(Mat image, Mat mask) throws Exception {
        final long cPtr = coreJNI.generateFingerprintTemplate__SWIG_0(image.getNativeObjAddr(), mask.getNativeObjAddr());
        return (cPtr == 0) ? null : new FingerprintTemplate(cPtr, false);
    }

    /**
     * Calls a separate native entry that takes no mask; the same zero-to-null rule applies.
     */
    public static FingerprintTemplate generateFingerprintTemplate(Mat image) throws Exception {
        final long cPtr = coreJNI.generateFingerprintTemplate__SWIG_1(image.getNativeObjAddr());
        return (cPtr == 0) ? null : new FingerprintTemplate(cPtr, false);
    }

    /**
     * Uses the same zero-to-null and false-argument handling as generateFingerprintTemplate, but
     * declares no checked exception.
     */
    public static FingerprintTemplate generateIsoFingerprintTemplate(Mat imageIn, Mat mask) {
        final long cPtr = coreJNI.generateIsoFingerprintTemplate__SWIG_0(imageIn.getNativeObjAddr(), mask.getNativeObjAddr());
        return (cPtr == 0) ? null : new FingerprintTemplate(cPtr, false);
    }

    public static FingerprintTemplate generateIsoFingerprintTemplate(Mat imageIn) {
        final long cPtr = coreJNI.generateIsoFingerprintTemplate__SWIG_1(imageIn.getNativeObjAddr());
        return (cPtr == 0) ? null : new FingerprintTemplate(cPtr, false);
    }

    /**
     * The probe goes first and the gallery second. The float score is returned unchanged, with no
     * threshold applied here.
     */
    public static float verify(FingerprintTemplate probeTemplate, FingerprintTemplate galleryTemplate) throws Exception {
        return coreJNI.verify(FingerprintTemplate.getCPtr(probeTemplate), probeTemplate, FingerprintTemplate.getCPtr(galleryTemplate), galleryTemplate);
    }

    /**
     * Compares a template with an image rather than with a second template. The optional scale
     * array is passed as is, and leaving it out selects the native entry without it.
     */
    public static float pyramidVerify(FingerprintTemplate probeTemplate, Mat galleryImage, double[] scale) {
        return coreJNI.pyramidVerify__SWIG_0(FingerprintTemplate.getCPtr(probeTemplate), probeTemplate, galleryImage.getNativeObjAddr(), scale);
    }

    public static float pyramidVerify(FingerprintTemplate probeTemplate, Mat galleryImage) {
        return coreJNI.pyramidVerify__SWIG_1(FingerprintTemplate.getCPtr(probeTemplate), probeTemplate, galleryImage.getNativeObjAddr());
    }

    /**
     * The gallery vector comes first and the probe second, the reverse of verify. The returned
     * handle is wrapped in a new MatchResult with true.
     */
    public static MatchResult identify(FingerprintTemplateVector galleryTemplates, FingerprintTemplate probeTemplate) {
        return new MatchResult(coreJNI.identify(FingerprintTemplateVector.getCPtr(galleryTemplates), galleryTemplates, FingerprintTemplate.getCPtr(probeTemplate), probeTemplate), true);
    }

    /**
     * Works like identify, except that the probe is a Mat; scale is optional, as in pyramidVerify.
     */
    public static MatchResult pyramidIdentify(FingerprintTemplateVector galleryTemplates, Mat probeImage, double[] scale) {
        return new MatchResult(coreJNI.pyramidIdentify__SWIG_0(FingerprintTemplateVector.getCPtr(galleryTemplates), galleryTemplates, probeImage.getNativeObjAddr(), scale), true);
    }

    public static MatchResult pyramidIdentify(FingerprintTemplateVector galleryTemplates, Mat probeImage) {
        return new MatchResult(coreJNI.pyramidIdentify__SWIG_1(FingerprintTemplateVector.getCPtr(galleryTemplates), galleryTemplates, probeImage.getNativeObjAddr()), true);
    }

    /**
     * Passes three Mats by address, with angleThresh optional. The returned handle is wrapped as a
     * FingerVector with true.
     */
    public static FingerVector findFingers(Mat hand, Mat handRegion, Mat fingerRegions, float angleThresh) throws Exception {
        return new FingerVector(coreJNI.findFingers__SWIG_0(hand.getNativeObjAddr(), handRegion.getNativeObjAddr(), fingerRegions.getNativeObjAddr(), angleThresh), true);
    }

    public static FingerVector findFingers(Mat hand, Mat handRegion, Mat fingerRegions) throws Exception {
        return new FingerVector(coreJNI.findFingers__SWIG_1(hand.getNativeObjAddr(), handRegion.getNativeObjAddr(), fingerRegions.getNativeObjAddr()), true);
    }

    public static double focusMeasure(Mat image, FingerVector roiFingers) throws Exception {
        return coreJNI.focusMeasure(image.getNativeObjAddr(), FingerVector.getCPtr(roiFingers), roiFingers);
    }

    /**
     * Argument order matters: the reference Mat comes first and the subject Mat second.
     */
    public static double findScaleFactor(Mat imageReference, Mat imageSubject) {
        return coreJNI.findScaleFactor(imageReference.getNativeObjAddr(), imageSubject.getNativeObjAddr());
    }

    /**
     * fx, imSize and res pass straight through; only roiFingers is converted to a handle.
     */
    public static double focusDepthFactor(double[] fx, FingerVector roiFingers, Size imSize, double res) {
        return coreJNI.focusDepthFactor(fx, FingerVector.getCPtr(roiFingers), roiFingers, imSize, res);
    }

    /**
     * Here pitch is an optional double, while extractSlapImage takes pitch as a float.
     */
    public static double[] findFiducialScales(Mat image, FingerVector roiFingers, double pitch) {
        return coreJNI.findFiducialScales__SWIG_0(image.getNativeObjAddr(), FingerVector.getCPtr(roiFingers), roiFingers, pitch);
    }

    public static double[] findFiducialScales(Mat image, FingerVector roiFingers) {
        return coreJNI.findFiducialScales__SWIG_1(image.getNativeObjAddr(), FingerVector.getCPtr(roiFingers), roiFingers);
    }

    /**
     * imSize is optional, and the Mat the native call returns is passed back directly.
     */
    public static Mat extractSlapImage(Mat image, FingerVector roiFingers, float pitch, Size imSize) {
        return coreJNI.extractSlapImage__SWIG_0(image.getNativeObjAddr(), FingerVector.getCPtr(roiFingers), roiFingers, pitch, imSize);
    }

    public static Mat extractSlapImage(Mat image, FingerVector roiFingers, float pitch) {
        return coreJNI.extractSlapImage__SWIG_1(image.getNativeObjAddr(), FingerVector.getCPtr(roiFingers), roiFingers, pitch);
    }

    /**
     * The MatVector goes in as handle plus wrapper, and the combined image comes back as a Mat
     * object.
     */
    public static Mat concatenateHorizontal(MatVector imageVec) {
        return coreJNI.concatenateHorizontal(MatVector.getCPtr(imageVec), imageVec);
    }

    /**
     * The returned handle is wrapped in a new MatVector with true, and its Mats are then reached
     * through MatVector.
     */
    public static MatVector pyramidImage(Mat image, double[] scale) {
        return new MatVector(coreJNI.pyramidImage(image.getNativeObjAddr(), scale), true);
    }

}
