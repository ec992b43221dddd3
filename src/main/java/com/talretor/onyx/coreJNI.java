/*
 * Declares the static native entry points behind core and the types named in their prefixes,
 * linked at first call from the libraries that core.initOnyx loads. Mats travel as long addresses,
 * and wrapped objects travel as a long handle followed by the Java wrapper. Functions that produce
 * native objects return a long handle for the caller to wrap. Names follow one scheme: Type_member
 * for methods, new_Type and delete_Type pairs, Type_field_get and Type_field_set for fields, and a
 * numbered suffix for overloads, where _0 has the longest argument list and each higher number
 * drops one trailing argument.
 */
package com.talretor.onyx;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Size;

/**
 * Has only static native methods and no fields, so no state is kept on the Java side between
 * calls.
 */
public class coreJNI {
    /**
     * _0 takes all four arguments, and _1 to _3 each drop the last one, matching the four
     * core.matToWsq overloads.
     */
    public static final native byte[] matToWsq__SWIG_0(long jarg1, String jarg2, int jarg3, float jarg4);

    public static final native byte[] matToWsq__SWIG_1(long jarg1, String jarg2, int jarg3);

    public static final native byte[] matToWsq__SWIG_2(long jarg1, String jarg2);

    public static final native byte[] matToWsq__SWIG_3(long jarg1);

    /**
     * One of the few natives that returns a Mat object instead of an address; MatVector_set,
     * extractSlapImage and concatenateHorizontal do the same.
     */
    public static final native Mat wsqToMat(byte[] jarg1, int[] jarg2);

    /**
     * Returns a long handle, which core wraps in an NfiqMetrics; the three forms drop jarg3, then
     * jarg2.
     */
    public static final native long computeNfiq__SWIG_0(long jarg1, int jarg2, int jarg3);

    public static final native long computeNfiq__SWIG_1(long jarg1, int jarg2);

    public static final native long computeNfiq__SWIG_2(long jarg1);

    /**
     * jarg3 and jarg4 carry the same Finger, first as a handle and then as the object.
     */
    public static final native void axisAlign__SWIG_0(long jarg1, long jarg2, long jarg3, Finger jarg4, boolean jarg5, int jarg6, int jarg7);

    public static final native void axisAlign__SWIG_1(long jarg1, long jarg2, long jarg3, Finger jarg4, boolean jarg5, int jarg6);

    public static final native void axisAlign__SWIG_2(long jarg1, long jarg2, long jarg3, Finger jarg4, boolean jarg5);

    public static final native void contrastStretch__SWIG_0(long jarg1, long jarg2, float jarg3);

    public static final native void contrastStretch__SWIG_1(long jarg1, long jarg2);

    public static final native void featherEdges__SWIG_0(long jarg1, long jarg2, int jarg3);

    public static final native void featherEdges__SWIG_1(long jarg1, long jarg2);

    /**
     * This MatVector group takes the vector's handle and wrapper as its first two arguments in
     * every member except delete and the constructors.
     */
    public static final native void delete_MatVector(long jarg1);

    public static final native long new_MatVector__SWIG_0();

    /**
     * _1 takes a single long, and _2 takes a long together with an existing MatVector object.
     */
    public static final native long new_MatVector__SWIG_1(long jarg1);

    public static final native long new_MatVector__SWIG_2(long jarg1, MatVector jarg2);

    /**
     * capacity returns a long and reserve takes a long, while size returns an int.
     */
    public static final native long MatVector_capacity(long jarg1, MatVector jarg2);

    public static final native void MatVector_reserve(long jarg1, MatVector jarg2, long jarg3);

    public static final native boolean MatVector_isEmpty(long jarg1, MatVector jarg2);

    public static final native void MatVector_clear(long jarg1, MatVector jarg2);

    /**
     * get returns a long address, while set takes the new element as a long and returns a Mat
     * object.
     */
    public static final native long MatVector_get(long jarg1, MatVector jarg2, int jarg3);

    public static final native Mat MatVector_set(long jarg1, MatVector jarg2, int jarg3, long jarg4);

    /**
     * The element is passed as a long, the same type core uses for Mat addresses.
     */
    public static final native void MatVector_push_back(long jarg1, MatVector jarg2, long jarg3);

    /**
     * Takes two int bounds; whether they are inclusive is decided by the native code.
     */
    public static final native void MatVector_removeRange(long jarg1, MatVector jarg2, int jarg3, int jarg4);

    public static final native int MatVector_size(long jarg1, MatVector jarg2);

    public static final native Rect maxInscribedRect(long jarg1);

    /**
     * Declares throws Exception, which core.enhanceFingerprint repeats.
     */
    public static final native void enhanceFingerprint(long jarg1, long jarg2, long jarg3) throws Exception;

    /**
     * A zero return is the value core turns into a null FingerprintTemplate.
     */
    public static final native long generateFingerprintTemplate__SWIG_0(long jarg1, long jarg2) throws Exception;

    public static final native long generateFingerprintTemplate__SWIG_1(long jarg1) throws Exception;

    public static final native long generateIsoFingerprintTemplate__SWIG_0(long jarg1, long jarg2);

    public static final native long generateIsoFingerprintTemplate__SWIG_1(long jarg1);

    /**
     * The probe comes first and the gallery second, each as handle plus object.
     */
    public static final native float verify(long jarg1, FingerprintTemplate jarg2, long jarg3, FingerprintTemplate jarg4) throws Exception;

    public static final native float pyramidVerify__SWIG_0(long jarg1, FingerprintTemplate jarg2, long jarg3, double[] jarg4);

    public static final native float pyramidVerify__SWIG_1(long jarg1, FingerprintTemplate jarg2, long jarg3);

    /**
     * NfiqMetrics has a single no-argument constructor, plus get and set pairs for nfiqScore as an
     * int and mlpScore as a float.
     */
    public static final native void delete_NfiqMetrics(long jarg1);

    public static final native long new_NfiqMetrics();

    public static final native int NfiqMetrics_nfiqScore_get(long jarg1, NfiqMetrics jarg2);

    public static final native void NfiqMetrics_nfiqScore_set(long jarg1, NfiqMetrics jarg2, int jarg3);

    public static final native float NfiqMetrics_mlpScore_get(long jarg1, NfiqMetrics jarg2);

    public static final native void NfiqMetrics_mlpScore_set(long jarg1, NfiqMetrics jarg2, float jarg3);

    /**
     * getClampedRect and getBoundedFingerMask both take a Size; the first returns a Rect, the
     * second a Mat.
     */
    public static final native Rect Finger_getClampedRect(long jarg1, Finger jarg2, Size jarg3);

    public static final native Mat Finger_getBoundedFingerMask(long jarg1, Finger jarg2, Size jarg3);

    /**
     * Like the other Finger members below, this takes the handle plus the Finger object.
     */
    public static final native boolean Finger_isValid(long jarg1, Finger jarg2);

    public static final native Point Finger_center(long jarg1, Finger jarg2);

    public static final native Point Finger_tip(long jarg1, Finger jarg2);

    public static final native Size Finger_size(long jarg1, Finger jarg2);

    public static final native float Finger_majorLength(long jarg1, Finger jarg2);

    public static final native float Finger_minorLength(long jarg1, Finger jarg2);

    public static final native float Finger_angle(long jarg1, Finger jarg2);

    public static final native Rect Finger_getRect(long jarg1, Finger jarg2);

    /**
     * The third argument is a long, the type used for Mat addresses elsewhere.
     */
    public static final native void Finger_drawFingerMask(long jarg1, Finger jarg2, long jarg3);

    /**
     * Returns a boolean rather than a new Finger.
     */
    public static final native boolean Finger_rotateClockwise(long jarg1, Finger jarg2);

    public static final native void Finger_scaleFinger(long jarg1, Finger jarg2, float jarg3);

    public static final native void delete_Finger(long jarg1);

    /**
     * The four constructors take nothing, a RotatedRect and a Point, a RotatedRect alone, or an
     * existing Finger as handle plus object.
     */
    public static final native long new_Finger__SWIG_0();

    public static final native long new_Finger__SWIG_1(RotatedRect jarg1, Point jarg2);

    public static final native long new_Finger__SWIG_2(RotatedRect jarg1);

    public static final native long new_Finger__SWIG_3(long jarg1, Finger jarg2);

    /**
     * FingerVector mirrors MatVector, except that set and push_back take the element as a handle
     * plus a Finger object and set returns a long.
     */
    public static final native void delete_FingerVector(long jarg1);

    public static final native long new_FingerVector__SWIG_0();

    public static final native long new_FingerVector__SWIG_1(long jarg1);

    public static final native long new_FingerVector__SWIG_2(long jarg1, FingerVector jarg2);

    public static final native long FingerVector_capacity(long jarg1, FingerVector jarg2);

    public static final native void FingerVector_reserve(long jarg1, FingerVector jarg2, long jarg3);

    public static final native boolean FingerVector_isEmpty(long jarg1, FingerVector jarg2);

    public static final native void FingerVector_clear(long jarg1, FingerVector jarg2);

    public static final native long FingerVector_get(long jarg1, FingerVector jarg2, int jarg3);

    public static final native long FingerVector_set(long jarg1, FingerVector jarg2, int jarg3, long jarg4, Finger jarg5);

    public static final native void FingerVector_push_back(long jarg1, FingerVector jarg2, long jarg3, Finger jarg4);

    public static final native void FingerVector_removeRange(long jarg1, FingerVector jarg2, int jarg3, int jarg4);

    public static final native int FingerVector_size(long jarg1, FingerVector jarg2);

    /**
     * The five forms drop trailing arguments in turn, from jarg6 down to jarg3.
     */
    public static final native void preprocessFingerprint__SWIG_0(long jarg1, long jarg2, double jarg3, double jarg4, double jarg5, int jarg6) throws Exception;

    public static final native void preprocessFingerprint__SWIG_1(long jarg1, long jarg2, double jarg3, double jarg4, double jarg5) throws Exception;

    public static final native void preprocessFingerprint__SWIG_2(long jarg1, long jarg2, double jarg3, double jarg4) throws Exception;

    public static final native void preprocessFingerprint__SWIG_3(long jarg1, long jarg2, double jarg3) throws Exception;

    public static final native void preprocessFingerprint__SWIG_4(long jarg1, long jarg2) throws Exception;

    /**
     * Like identify, this returns a long handle that core wraps in a MatchResult.
     */
    public static final native long pyramidIdentify__SWIG_0(long jarg1, FingerprintTemplateVector jarg2, long jarg3, double[] jarg4);

    public static final native long pyramidIdentify__SWIG_1(long jarg1, FingerprintTemplateVector jarg2, long jarg3);

    public static final native long identify(long jarg1, FingerprintTemplateVector jarg2, long jarg3, FingerprintTemplate jarg4);

    /**
     * MatchResult has two constructors, the second taking an int and a float, with get and set
     * pairs for index as an int and score as a float.
     */
    public static final native void delete_MatchResult(long jarg1);

    public static final native long new_MatchResult__SWIG_0();

    public static final native long new_MatchResult__SWIG_1(int jarg1, float jarg2);

    public static final native int MatchResult_index_get(long jarg1, MatchResult jarg2);

    public static final native void MatchResult_index_set(long jarg1, MatchResult jarg2, int jarg3);

    public static final native float MatchResult_score_get(long jarg1, MatchResult jarg2);

    public static final native void MatchResult_score_set(long jarg1, MatchResult jarg2, float jarg3);

    /**
     * Returns a long handle that core wraps as a FingerVector; _1 drops the float threshold.
     */
    public static final native long findFingers__SWIG_0(long jarg1, long jarg2, long jarg3, float jarg4) throws Exception;

    public static final native long findFingers__SWIG_1(long jarg1, long jarg2, long jarg3) throws Exception;

    public static final native double findScaleFactor(long jarg1, long jarg2);

    public static final native double focusMeasure(long jarg1, long jarg2, FingerVector jarg3) throws Exception;

    /**
     * Unlike most entries here, this one starts with a double array, followed by the vector as
     * handle plus object, a Size and a double.
     */
    public static final native double focusDepthFactor(double[] jarg1, long jarg2, FingerVector jarg3, Size jarg4, double jarg5);

    public static final native double[] findFiducialScales__SWIG_0(long jarg1, long jarg2, FingerVector jarg3, double jarg4);

    public static final native double[] findFiducialScales__SWIG_1(long jarg1, long jarg2, FingerVector jarg3);

    /**
     * pitch is a float here, while findFiducialScales takes a double.
     */
    public static final native Mat extractSlapImage__SWIG_0(long jarg1, long jarg2, FingerVector jarg3, float jarg4, Size jarg5);

    public static final native Mat extractSlapImage__SWIG_1(long jarg1, long jarg2, FingerVector jarg3, float jarg4);

    /**
     * FingerprintTemplateVector mirrors FingerVector, with FingerprintTemplate elements in set and
     * push_back.
     */
    public static final native void delete_FingerprintTemplateVector(long jarg1);

    public static final native long new_FingerprintTemplateVector__SWIG_0();

    public static final native long new_FingerprintTemplateVector__SWIG_1(long jarg1);

    public static final native long new_FingerprintTemplateVector__SWIG_2(long jarg1, FingerprintTemplateVector jarg2);

    public static final native long FingerprintTemplateVector_capacity(long jarg1, FingerprintTemplateVector jarg2);

    public static final native void FingerprintTemplateVector_reserve(long jarg1, FingerprintTemplateVector jarg2, long jarg3);

    public static final native boolean FingerprintTemplateVector_isEmpty(long jarg1, FingerprintTemplateVector jarg2);

    public static final native void FingerprintTemplateVector_clear(long jarg1, FingerprintTemplateVector jarg2);

    public static final native long FingerprintTemplateVector_get(long jarg1, FingerprintTemplateVector jarg2, int jarg3);

    public static final native long FingerprintTemplateVector_set(long jarg1, FingerprintTemplateVector jarg2, int jarg3, long jarg4, FingerprintTemplate jarg5);

    public static final native void FingerprintTemplateVector_push_back(long jarg1, FingerprintTemplateVector jarg2, long jarg3, FingerprintTemplate jarg4);

    public static final native void FingerprintTemplateVector_removeRange(long jarg1, FingerprintTemplateVector jarg2, int jarg3, int jarg4);

    public static final native int FingerprintTemplateVector_size(long jarg1, FingerprintTemplateVector jarg2);

    public static final native Mat concatenateHorizontal(long jarg1, MatVector jarg2);

    /**
     * Returns a long handle that core wraps in a MatVector.
     */
    public static final native long pyramidImage(long jarg1, double[] jarg2);

    /**
     * FingerprintTemplate has a delete entry and four constructors: no arguments, a byte array
     * with two ints, a byte array with one int, or an existing template as handle plus object.
     */
    public static final native void delete_FingerprintTemplate(long jarg1);

    public static final native long new_FingerprintTemplate__SWIG_0();

    public static final native long new_FingerprintTemplate__SWIG_1(byte[] jarg1, int jarg2, int jarg3);

    public static final native long new_FingerprintTemplate__SWIG_2(byte[] jarg1, int jarg2);

    public static final native long new_FingerprintTemplate__SWIG_3(long jarg1, FingerprintTemplate jarg2);

    /**
     * The template's contents come back as a byte array, and the custom id is a String with its
     * own get and set.
     */
    public static final native byte[] FingerprintTemplate_getData(long jarg1, FingerprintTemplate jarg2);

    public static final native String FingerprintTemplate_getCustomId(long jarg1, FingerprintTemplate jarg2);

    public static final native void FingerprintTemplate_setCustomId(long jarg1, FingerprintTemplate jarg2, String jarg3);

    /**
     * The finger location is an int with its own set and get.
     */
    public static final native void FingerprintTemplate_setFingerLocation(long jarg1, FingerprintTemplate jarg2, int jarg3);

    public static final native int FingerprintTemplate_getFingerLocation(long jarg1, FingerprintTemplate jarg2);

    /**
     * This is the only template member that takes no handle, so it reads one value shared by all
     * templates.
     */
    public static final native int FingerprintTemplate_LEFT_THUMB_get();

    /**
     * The NFIQ score has a get and a set, while getQuality and isEmpty are read-only.
     */
    public static final native void FingerprintTemplate_setNfiqScore(long jarg1, FingerprintTemplate jarg2, int jarg3);

    public static final native int FingerprintTemplate_getNfiqScore(long jarg1, FingerprintTemplate jarg2);

    public static final native int FingerprintTemplate_getQuality(long jarg1, FingerprintTemplate jarg2);

    public static final native boolean FingerprintTemplate_isEmpty(long jarg1, FingerprintTemplate jarg2);
}
