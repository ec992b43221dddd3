// Stand-in for the fingerprint capture natives "onyx-java-jni" (the coreJNI symbols the camera SDK
// reaches), written on Debian's OpenCV. Plain image work on the Mats it gets:
//  - findFingers: finger regions by thresholding the marker map, one minimum-area rectangle each;
//  - Finger: a rotated rectangle (width <= height, the finger's major axis along its height) and a tip;
//  - axisAlign: the finger turned upright and cut to its rectangle; extractSlapImage: the crop of all;
//  - preprocessFingerprint: gray + contrast-limited histogram equalisation; enhanceFingerprint:
//    adaptive threshold of the ridges;
//  - matToWsq: a WSQ-like byte stream (markers FFA0/FFA8/FFA2/FFA1, 6-bit samples, run-length coded);
//  - computeNfiq: a quality class 1 (best)..5 from the mean absolute Laplacian (sharpness).
#include "jni_util.h"
#include <opencv2/imgproc.hpp>
#include <algorithm>
#include <string>
#include <vector>

struct Finger {
    cv::RotatedRect rect;
    cv::Point2f tip;
    bool valid = false;

    Finger() {}

    Finger(const cv::RotatedRect &r, const cv::Point2f &t) : rect(r), tip(t), valid(true) {
        if (rect.size.width > rect.size.height) {
            std::swap(rect.size.width, rect.size.height);
            rect.angle += 90;
        }
        if (rect.angle > 90) rect.angle -= 180;
        if (rect.angle <= -90) rect.angle += 180;
    }

    explicit Finger(const cv::RotatedRect &r) : Finger(r, cv::Point2f(0, 0)) {
        // The tip is the end of the major axis nearer the top of the image.
        cv::Point2f pts[4];
        rect.points(pts);
        cv::Point2f a = (pts[1] + pts[2]) * 0.5f, b = (pts[0] + pts[3]) * 0.5f;
        if (cv::norm(pts[0] - pts[1]) < cv::norm(pts[1] - pts[2])) {
            a = (pts[0] + pts[1]) * 0.5f;
            b = (pts[2] + pts[3]) * 0.5f;
        }
        tip = a.y < b.y ? a : b;
    }

    cv::Rect clamped(const cv::Size &size) const { return rect.boundingRect() & cv::Rect(0, 0, size.width, size.height); }
};

struct NfiqMetrics {
    int nfiqScore = 0;
    float mlpScore = 0;
};

typedef std::vector<Finger> FingerVector;

static Finger &fingerAt(jlong p) { return *reinterpret_cast<Finger *>(p); }
static FingerVector &vectorAt(jlong p) { return *reinterpret_cast<FingerVector *>(p); }

// ---- Finger ----
ONYX_JNI(jlong, new_1Finger_1_1SWIG_10)(JNIEnv *, jclass) { return (jlong) new Finger(); }
ONYX_JNI(jlong, new_1Finger_1_1SWIG_11)(JNIEnv *env, jclass, jobject rr, jobject tip) {
    return (jlong) new Finger(readRotatedRect(env, rr), readPoint(env, tip));
}
ONYX_JNI(jlong, new_1Finger_1_1SWIG_12)(JNIEnv *env, jclass, jobject rr) { return (jlong) new Finger(readRotatedRect(env, rr)); }
ONYX_JNI(jlong, new_1Finger_1_1SWIG_13)(JNIEnv *, jclass, jlong f, jobject) { return (jlong) new Finger(fingerAt(f)); }
ONYX_JNI(void, delete_1Finger)(JNIEnv *, jclass, jlong f) { delete reinterpret_cast<Finger *>(f); }
ONYX_JNI(jboolean, Finger_1isValid)(JNIEnv *, jclass, jlong f, jobject) { return fingerAt(f).valid; }
ONYX_JNI(jobject, Finger_1center)(JNIEnv *env, jclass, jlong f, jobject) { return newJavaPoint(env, fingerAt(f).rect.center); }
ONYX_JNI(jobject, Finger_1tip)(JNIEnv *env, jclass, jlong f, jobject) { return newJavaPoint(env, fingerAt(f).tip); }
ONYX_JNI(jobject, Finger_1size)(JNIEnv *env, jclass, jlong f, jobject) { return newJavaSize(env, fingerAt(f).rect.size); }
ONYX_JNI(jfloat, Finger_1majorLength)(JNIEnv *, jclass, jlong f, jobject) { return fingerAt(f).rect.size.height; }
ONYX_JNI(jfloat, Finger_1minorLength)(JNIEnv *, jclass, jlong f, jobject) { return fingerAt(f).rect.size.width; }
ONYX_JNI(jfloat, Finger_1angle)(JNIEnv *, jclass, jlong f, jobject) { return fingerAt(f).rect.angle; }
ONYX_JNI(jobject, Finger_1getRect)(JNIEnv *env, jclass, jlong f, jobject) { return newJavaRect(env, fingerAt(f).rect.boundingRect()); }
ONYX_JNI(jobject, Finger_1getClampedRect)(JNIEnv *env, jclass, jlong f, jobject, jobject size) {
    cv::Size2f s = readSize(env, size);
    return newJavaRect(env, fingerAt(f).clamped(cv::Size((int) s.width, (int) s.height)));
}
// The finger's rectangle filled with 255 inside its clamped bounding rectangle (same size as that crop).
ONYX_JNI(jobject, Finger_1getBoundedFingerMask)(JNIEnv *env, jclass, jlong f, jobject, jobject size) {
    cv::Size2f s = readSize(env, size);
    const Finger &finger = fingerAt(f);
    cv::Rect box = finger.clamped(cv::Size((int) s.width, (int) s.height));
    cv::Mat mask = cv::Mat::zeros(box.size(), CV_8UC1);
    cv::Point2f pts[4];
    finger.rect.points(pts);
    std::vector<cv::Point> poly;
    for (auto &p : pts) poly.emplace_back(cvRound(p.x - box.x), cvRound(p.y - box.y));
    cv::fillConvexPoly(mask, poly, cv::Scalar(255));
    return newJavaMat(env, mask);
}
ONYX_JNI(void, Finger_1drawFingerMask)(JNIEnv *, jclass, jlong f, jobject, jlong mat) {
    cv::Point2f pts[4];
    fingerAt(f).rect.points(pts);
    std::vector<cv::Point> poly(pts, pts + 4);
    cv::fillConvexPoly(matAt(mat), poly, cv::Scalar(255));
}
// A finger pointing sideways (its tip further from the centre in x than in y, to the right) is
// turned a quarter clockwise after alignment.
ONYX_JNI(jboolean, Finger_1rotateClockwise)(JNIEnv *, jclass, jlong f, jobject) {
    const Finger &finger = fingerAt(f);
    cv::Point2f d = finger.tip - finger.rect.center;
    return std::fabs(d.x) > std::fabs(d.y) && d.x > 0;
}
ONYX_JNI(void, Finger_1scaleFinger)(JNIEnv *, jclass, jlong f, jobject, jfloat s) {
    Finger &finger = fingerAt(f);
    finger.rect.center *= s;
    finger.rect.size.width *= s;
    finger.rect.size.height *= s;
    finger.tip *= s;
}

// ---- FingerVector ----
ONYX_JNI(jlong, new_1FingerVector_1_1SWIG_10)(JNIEnv *, jclass) { return (jlong) new FingerVector(); }
ONYX_JNI(jlong, new_1FingerVector_1_1SWIG_11)(JNIEnv *, jclass, jlong n) { return (jlong) new FingerVector((size_t) n); }
ONYX_JNI(jlong, new_1FingerVector_1_1SWIG_12)(JNIEnv *, jclass, jlong v, jobject) { return (jlong) new FingerVector(vectorAt(v)); }
ONYX_JNI(void, delete_1FingerVector)(JNIEnv *, jclass, jlong v) { delete reinterpret_cast<FingerVector *>(v); }
ONYX_JNI(jlong, FingerVector_1capacity)(JNIEnv *, jclass, jlong v, jobject) { return (jlong) vectorAt(v).capacity(); }
ONYX_JNI(void, FingerVector_1reserve)(JNIEnv *, jclass, jlong v, jobject, jlong n) { vectorAt(v).reserve((size_t) n); }
ONYX_JNI(jboolean, FingerVector_1isEmpty)(JNIEnv *, jclass, jlong v, jobject) { return vectorAt(v).empty(); }
ONYX_JNI(void, FingerVector_1clear)(JNIEnv *, jclass, jlong v, jobject) { vectorAt(v).clear(); }
ONYX_JNI(jint, FingerVector_1size)(JNIEnv *, jclass, jlong v, jobject) { return (jint) vectorAt(v).size(); }
// get hands out the element itself (not a copy), so changes through it change the vector.
ONYX_JNI(jlong, FingerVector_1get)(JNIEnv *env, jclass, jlong v, jobject, jint i) {
    FingerVector &vec = vectorAt(v);
    if (i < 0 || (size_t) i >= vec.size()) {
        env->ThrowNew(env->FindClass("java/lang/IndexOutOfBoundsException"), "vector index out of range");
        return 0;
    }
    return (jlong) &vec[i];
}
// set returns a copy of the element it replaced.
ONYX_JNI(jlong, FingerVector_1set)(JNIEnv *env, jclass, jlong v, jobject, jint i, jlong f, jobject) {
    FingerVector &vec = vectorAt(v);
    if (i < 0 || (size_t) i >= vec.size()) {
        env->ThrowNew(env->FindClass("java/lang/IndexOutOfBoundsException"), "vector index out of range");
        return 0;
    }
    Finger *old = new Finger(vec[i]);
    vec[i] = fingerAt(f);
    return (jlong) old;
}
ONYX_JNI(void, FingerVector_1push_1back)(JNIEnv *, jclass, jlong v, jobject, jlong f, jobject) { vectorAt(v).push_back(fingerAt(f)); }
ONYX_JNI(void, FingerVector_1removeRange)(JNIEnv *, jclass, jlong v, jobject, jint from, jint to) {
    FingerVector &vec = vectorAt(v);
    vec.erase(vec.begin() + from, vec.begin() + to);
}

// ---- finding fingers ----
// Regions of fingerRegions above threshold * 255, each larger than 0.2% of the image, left to right.
static jlong findFingers(const cv::Mat &hand, const cv::Mat &fingerRegions, float threshold) {
    cv::Mat binary;
    cv::threshold(toGray(fingerRegions), binary, threshold * 255.0, 255, cv::THRESH_BINARY);
    std::vector<std::vector<cv::Point>> contours;
    cv::findContours(binary, contours, cv::RETR_EXTERNAL, cv::CHAIN_APPROX_SIMPLE);
    double minArea = 0.002 * (double) hand.total();
    FingerVector *fingers = new FingerVector();
    for (auto &c : contours) {
        if (cv::contourArea(c) < minArea) continue;
        fingers->push_back(Finger(cv::minAreaRect(c)));
    }
    std::sort(fingers->begin(), fingers->end(), [](const Finger &a, const Finger &b) { return a.rect.center.x < b.rect.center.x; });
    return (jlong) fingers;
}
ONYX_JNI(jlong, findFingers_1_1SWIG_10)(JNIEnv *, jclass, jlong hand, jlong, jlong regions, jfloat t) {
    return findFingers(matAt(hand), matAt(regions), t);
}
ONYX_JNI(jlong, findFingers_1_1SWIG_11)(JNIEnv *, jclass, jlong hand, jlong, jlong regions) {
    return findFingers(matAt(hand), matAt(regions), 0.5f);
}

// Scale that brings each finger to the target pitch (pixels per inch), taking a finger as 0.7 inch wide.
static jdoubleArray fiducialScales(JNIEnv *env, const FingerVector &fingers, double pitch) {
    std::vector<double> scales;
    for (auto &f : fingers) {
        if (f.rect.size.width > 0) scales.push_back(pitch / (f.rect.size.width / 0.7));
    }
    jdoubleArray out = env->NewDoubleArray((jsize) scales.size());
    env->SetDoubleArrayRegion(out, 0, (jsize) scales.size(), scales.data());
    return out;
}
ONYX_JNI(jdoubleArray, findFiducialScales_1_1SWIG_10)(JNIEnv *env, jclass, jlong, jlong v, jobject, jdouble pitch) {
    return fiducialScales(env, vectorAt(v), pitch);
}
ONYX_JNI(jdoubleArray, findFiducialScales_1_1SWIG_11)(JNIEnv *env, jclass, jlong, jlong v, jobject) {
    return fiducialScales(env, vectorAt(v), 500);
}

// The gray crop around all fingers, their coordinates scaled by scale first.
static jobject slap(JNIEnv *env, const cv::Mat &image, const FingerVector &fingers, float scale) {
    cv::Rect box;
    for (auto &f : fingers) {
        cv::RotatedRect r(f.rect.center * scale, cv::Size2f(f.rect.size.width * scale, f.rect.size.height * scale), f.rect.angle);
        box = box.area() == 0 ? r.boundingRect() : (box | r.boundingRect());
    }
    box &= cv::Rect(0, 0, image.cols, image.rows);
    return newJavaMat(env, toGray(image(box)));
}
ONYX_JNI(jobject, extractSlapImage_1_1SWIG_10)(JNIEnv *env, jclass, jlong img, jlong v, jobject, jfloat s, jobject) {
    return slap(env, matAt(img), vectorAt(v), s);
}
ONYX_JNI(jobject, extractSlapImage_1_1SWIG_11)(JNIEnv *env, jclass, jlong img, jlong v, jobject, jfloat s) {
    return slap(env, matAt(img), vectorAt(v), s);
}

// ---- alignment and image processing ----
static void axisAlign(const cv::Mat &image, cv::Mat &out, const Finger &f, bool rotate, int interpolation) {
    cv::Size size(std::max(1, cvRound(f.rect.size.width)), std::max(1, cvRound(f.rect.size.height)));
    cv::Mat m = cv::getRotationMatrix2D(f.rect.center, f.rect.angle, 1.0);
    m.at<double>(0, 2) += size.width / 2.0 - f.rect.center.x;
    m.at<double>(1, 2) += size.height / 2.0 - f.rect.center.y;
    cv::Mat aligned;
    cv::warpAffine(image, aligned, m, size, interpolation, cv::BORDER_CONSTANT, cv::Scalar::all(0));
    if (rotate) cv::rotate(aligned, aligned, cv::ROTATE_90_CLOCKWISE);
    out = aligned;
}
ONYX_JNI(void, axisAlign_1_1SWIG_10)(JNIEnv *, jclass, jlong in, jlong out, jlong f, jobject, jboolean r, jint interp, jint) {
    axisAlign(matAt(in), matAt(out), fingerAt(f), r, interp);
}
ONYX_JNI(void, axisAlign_1_1SWIG_11)(JNIEnv *, jclass, jlong in, jlong out, jlong f, jobject, jboolean r, jint interp) {
    axisAlign(matAt(in), matAt(out), fingerAt(f), r, interp);
}
ONYX_JNI(void, axisAlign_1_1SWIG_12)(JNIEnv *, jclass, jlong in, jlong out, jlong f, jobject, jboolean r) {
    axisAlign(matAt(in), matAt(out), fingerAt(f), r, cv::INTER_LINEAR);
}

static void preprocess(const cv::Mat &in, cv::Mat &out, double clipLimit) {
    cv::Ptr<cv::CLAHE> clahe = cv::createCLAHE(clipLimit, cv::Size(8, 8));
    cv::Mat gray = toGray(in), result;
    clahe->apply(gray, result);
    out = result;
}
ONYX_JNI(void, preprocessFingerprint_1_1SWIG_10)(JNIEnv *, jclass, jlong in, jlong out, jdouble c, jdouble, jdouble, jint) { preprocess(matAt(in), matAt(out), c); }
ONYX_JNI(void, preprocessFingerprint_1_1SWIG_11)(JNIEnv *, jclass, jlong in, jlong out, jdouble c, jdouble, jdouble) { preprocess(matAt(in), matAt(out), c); }
ONYX_JNI(void, preprocessFingerprint_1_1SWIG_12)(JNIEnv *, jclass, jlong in, jlong out, jdouble c, jdouble) { preprocess(matAt(in), matAt(out), c); }
ONYX_JNI(void, preprocessFingerprint_1_1SWIG_13)(JNIEnv *, jclass, jlong in, jlong out, jdouble c) { preprocess(matAt(in), matAt(out), c); }
ONYX_JNI(void, preprocessFingerprint_1_1SWIG_14)(JNIEnv *, jclass, jlong in, jlong out) { preprocess(matAt(in), matAt(out), 2.0); }

// The capture passes (image, enhanced output, mask output): ridges by adaptive threshold, and the
// mask of the pixels that are not background (neither 0 nor 255 in the processed finger).
ONYX_JNI(void, enhanceFingerprint)(JNIEnv *, jclass, jlong in, jlong enhanced, jlong mask) {
    cv::Mat gray = toGray(matAt(in)), ridges, region;
    cv::adaptiveThreshold(gray, ridges, 255, cv::ADAPTIVE_THRESH_MEAN_C, cv::THRESH_BINARY, 15, 2);
    cv::inRange(gray, cv::Scalar(1), cv::Scalar(254), region);
    matAt(enhanced) = ridges;
    matAt(mask) = region;
}

static std::vector<uint8_t> wsq(const cv::Mat &in, const std::string &comment, int ppi) {
    cv::Mat gray = toGray(in);
    if (!gray.isContinuous()) gray = gray.clone();
    if (ppi <= 0) ppi = 500;
    std::vector<uint8_t> out = {0xFF, 0xA0};
    auto put16 = [&out](int v) { out.push_back((uint8_t) (v >> 8)); out.push_back((uint8_t) v); };
    std::string com = "NIST_COM\nPIX_WIDTH " + std::to_string(gray.cols) + "\nPIX_HEIGHT " + std::to_string(gray.rows) +
                      "\nPPI " + std::to_string(ppi) + "\n" + comment;
    out.push_back(0xFF); out.push_back(0xA8); put16((int) com.size() + 2);
    out.insert(out.end(), com.begin(), com.end());
    out.push_back(0xFF); out.push_back(0xA2); put16(8); put16(gray.cols); put16(gray.rows); put16(ppi);
    // 6-bit samples, coded as (run length, value) pairs
    const uint8_t *p = gray.ptr<uint8_t>();
    size_t n = gray.total();
    for (size_t i = 0; i < n;) {
        uint8_t v = p[i] >> 2;
        size_t run = 1;
        while (i + run < n && run < 255 && (p[i + run] >> 2) == v) run++;
        out.push_back((uint8_t) run);
        out.push_back(v);
        i += run;
    }
    out.push_back(0xFF); out.push_back(0xA1);
    return out;
}
static jbyteArray toJava(JNIEnv *env, const std::vector<uint8_t> &bytes) {
    jbyteArray arr = env->NewByteArray((jsize) bytes.size());
    env->SetByteArrayRegion(arr, 0, (jsize) bytes.size(), reinterpret_cast<const jbyte *>(bytes.data()));
    return arr;
}
static std::string str(JNIEnv *env, jstring s) {
    if (!s) return "";
    const char *c = env->GetStringUTFChars(s, nullptr);
    std::string r(c);
    env->ReleaseStringUTFChars(s, c);
    return r;
}
ONYX_JNI(jbyteArray, matToWsq_1_1SWIG_10)(JNIEnv *env, jclass, jlong m, jstring c, jint ppi, jfloat) { return toJava(env, wsq(matAt(m), str(env, c), ppi)); }
ONYX_JNI(jbyteArray, matToWsq_1_1SWIG_11)(JNIEnv *env, jclass, jlong m, jstring c, jint ppi) { return toJava(env, wsq(matAt(m), str(env, c), ppi)); }
ONYX_JNI(jbyteArray, matToWsq_1_1SWIG_12)(JNIEnv *env, jclass, jlong m, jstring c) { return toJava(env, wsq(matAt(m), str(env, c), 500)); }
ONYX_JNI(jbyteArray, matToWsq_1_1SWIG_13)(JNIEnv *env, jclass, jlong m) { return toJava(env, wsq(matAt(m), "", 500)); }

// ---- quality ----
static jlong nfiq(const cv::Mat &in) {
    cv::Mat gray = toGray(in), lap;
    cv::Laplacian(gray, lap, CV_32F);
    double sharpness = cv::mean(cv::abs(lap))[0];
    NfiqMetrics *m = new NfiqMetrics();
    m->mlpScore = (float) std::min(1.0, sharpness / 40.0);
    m->nfiqScore = 1 + (int) ((1.0f - m->mlpScore) * 4.999f);
    return (jlong) m;
}
ONYX_JNI(jlong, computeNfiq_1_1SWIG_10)(JNIEnv *, jclass, jlong m, jint, jint) { return nfiq(matAt(m)); }
ONYX_JNI(jlong, computeNfiq_1_1SWIG_11)(JNIEnv *, jclass, jlong m, jint) { return nfiq(matAt(m)); }
ONYX_JNI(jlong, computeNfiq_1_1SWIG_12)(JNIEnv *, jclass, jlong m) { return nfiq(matAt(m)); }
ONYX_JNI(jlong, new_1NfiqMetrics)(JNIEnv *, jclass) { return (jlong) new NfiqMetrics(); }
ONYX_JNI(void, delete_1NfiqMetrics)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<NfiqMetrics *>(p); }
ONYX_JNI(jint, NfiqMetrics_1nfiqScore_1get)(JNIEnv *, jclass, jlong p, jobject) { return reinterpret_cast<NfiqMetrics *>(p)->nfiqScore; }
ONYX_JNI(void, NfiqMetrics_1nfiqScore_1set)(JNIEnv *, jclass, jlong p, jobject, jint v) { reinterpret_cast<NfiqMetrics *>(p)->nfiqScore = v; }
ONYX_JNI(jfloat, NfiqMetrics_1mlpScore_1get)(JNIEnv *, jclass, jlong p, jobject) { return reinterpret_cast<NfiqMetrics *>(p)->mlpScore; }
ONYX_JNI(void, NfiqMetrics_1mlpScore_1set)(JNIEnv *, jclass, jlong p, jobject, jfloat v) { reinterpret_cast<NfiqMetrics *>(p)->mlpScore = v; }
