// Stand-in for the fingerprint template and matching natives "idkit" (the coreJNI template and
// verify symbols), written on Debian's OpenCV. A template is the finger image itself, shrunk to
// 48 x 72 pixels and normalised to zero mean and unit variance (stored as bytes 128 + 40 z), after a
// small header (magic "FPT1" or, for the ISO variant, "FMR\0", then width, height and quality).
// Matching scores the normalised cross-correlation of a template with the same reduction of the
// other image as its square in percent (0..100: the same finger scores near 100, another near 0);
// pyramidVerify tries centre crops at several scales and keeps the best.
#include "../onyx-java-jni/jni_util.h"
#include <opencv2/imgproc.hpp>
#include <algorithm>
#include <cstring>
#include <string>
#include <vector>

static const int TW = 48, TH = 72, HEADER = 7;

struct FingerprintTemplate {
    std::vector<uint8_t> data;
    int quality = 0;
    int fingerLocation = 0;
    int nfiqScore = 0;
    std::string customId;
};

static FingerprintTemplate &tpl(jlong p) { return *reinterpret_cast<FingerprintTemplate *>(p); }

/** The reduced, normalised image (TH x TW floats). */
static cv::Mat reduce(const cv::Mat &image) {
    cv::Mat gray = toGray(image), small, f;
    cv::resize(gray, small, cv::Size(TW, TH), 0, 0, cv::INTER_AREA);
    small.convertTo(f, CV_32F);
    cv::Scalar mean, stddev;
    cv::meanStdDev(f, mean, stddev);
    f = (f - mean[0]) / std::max(1e-6, stddev[0]);
    return f;
}

static jlong makeTemplate(const cv::Mat &image, const char *magic) {
    if (image.empty()) return 0;
    cv::Mat f = reduce(image);
    cv::Mat gray = toGray(image), lap;
    cv::Laplacian(gray, lap, CV_32F);
    FingerprintTemplate *t = new FingerprintTemplate();
    t->quality = (int) std::min(100.0, cv::mean(cv::abs(lap))[0] * 2.5);
    t->data.assign(magic, magic + 4);
    t->data.push_back(TW);
    t->data.push_back(TH);
    t->data.push_back((uint8_t) t->quality);
    for (int y = 0; y < TH; y++)
        for (int x = 0; x < TW; x++)
            t->data.push_back(cv::saturate_cast<uint8_t>(128 + 40 * f.at<float>(y, x)));
    return (jlong) t;
}

static cv::Mat templateImage(const FingerprintTemplate &t) {
    cv::Mat f(TH, TW, CV_32F);
    if (t.data.size() < (size_t) (HEADER + TW * TH)) return cv::Mat();
    for (int i = 0; i < TW * TH; i++) f.at<float>(i / TW, i % TW) = (t.data[HEADER + i] - 128) / 40.0f;
    return f;
}

static float correlate(const cv::Mat &a, const cv::Mat &b) {
    if (a.empty() || b.empty()) return 0;
    double ncc = std::max(0.0, a.dot(b) / std::max(1e-6, std::sqrt(a.dot(a) * b.dot(b))));
    return (float) (100 * ncc * ncc);
}

static float pyramidVerify(const FingerprintTemplate &t, const cv::Mat &gallery, const std::vector<double> &scales) {
    cv::Mat probe = templateImage(t);
    float best = 0;
    for (double s : scales) {
        if (s <= 0) continue;
        double fraction = std::min(1.0, 1.0 / s);
        int w = std::max(1, (int) (gallery.cols * fraction)), h = std::max(1, (int) (gallery.rows * fraction));
        cv::Mat crop = gallery(cv::Rect((gallery.cols - w) / 2, (gallery.rows - h) / 2, w, h));
        best = std::max(best, correlate(probe, reduce(crop)));
    }
    return best;
}

ONYX_JNI(jlong, generateFingerprintTemplate_1_1SWIG_10)(JNIEnv *, jclass, jlong img, jlong) { return makeTemplate(matAt(img), "FPT1"); }
ONYX_JNI(jlong, generateFingerprintTemplate_1_1SWIG_11)(JNIEnv *, jclass, jlong img) { return makeTemplate(matAt(img), "FPT1"); }
ONYX_JNI(jlong, generateIsoFingerprintTemplate_1_1SWIG_10)(JNIEnv *, jclass, jlong img, jlong) { return makeTemplate(matAt(img), "FMR\0"); }
ONYX_JNI(jlong, generateIsoFingerprintTemplate_1_1SWIG_11)(JNIEnv *, jclass, jlong img) { return makeTemplate(matAt(img), "FMR\0"); }

ONYX_JNI(jfloat, verify)(JNIEnv *, jclass, jlong probe, jobject, jlong gallery, jobject) {
    return correlate(templateImage(tpl(probe)), templateImage(tpl(gallery)));
}
ONYX_JNI(jfloat, pyramidVerify_1_1SWIG_10)(JNIEnv *env, jclass, jlong probe, jobject, jlong gallery, jdoubleArray scale) {
    jsize n = env->GetArrayLength(scale);
    std::vector<double> scales(n);
    env->GetDoubleArrayRegion(scale, 0, n, scales.data());
    return pyramidVerify(tpl(probe), matAt(gallery), scales);
}
ONYX_JNI(jfloat, pyramidVerify_1_1SWIG_11)(JNIEnv *, jclass, jlong probe, jobject, jlong gallery) {
    return pyramidVerify(tpl(probe), matAt(gallery), {0.8, 0.9, 1.0, 1.1, 1.25});
}

ONYX_JNI(jlong, new_1FingerprintTemplate_1_1SWIG_10)(JNIEnv *, jclass) { return (jlong) new FingerprintTemplate(); }
ONYX_JNI(jlong, new_1FingerprintTemplate_1_1SWIG_11)(JNIEnv *env, jclass, jbyteArray data, jint quality, jint location) {
    FingerprintTemplate *t = new FingerprintTemplate();
    jsize n = env->GetArrayLength(data);
    t->data.resize(n);
    env->GetByteArrayRegion(data, 0, n, reinterpret_cast<jbyte *>(t->data.data()));
    t->quality = quality;
    t->fingerLocation = location;
    return (jlong) t;
}
ONYX_JNI(jlong, new_1FingerprintTemplate_1_1SWIG_12)(JNIEnv *env, jclass c, jbyteArray data, jint quality) {
    return Java_com_talretor_onyx_coreJNI_new_1FingerprintTemplate_1_1SWIG_11(env, c, data, quality, 0);
}
ONYX_JNI(jlong, new_1FingerprintTemplate_1_1SWIG_13)(JNIEnv *, jclass, jlong o, jobject) { return (jlong) new FingerprintTemplate(tpl(o)); }
ONYX_JNI(void, delete_1FingerprintTemplate)(JNIEnv *, jclass, jlong p) { delete reinterpret_cast<FingerprintTemplate *>(p); }
ONYX_JNI(jbyteArray, FingerprintTemplate_1getData)(JNIEnv *env, jclass, jlong p, jobject) {
    const std::vector<uint8_t> &d = tpl(p).data;
    jbyteArray arr = env->NewByteArray((jsize) d.size());
    env->SetByteArrayRegion(arr, 0, (jsize) d.size(), reinterpret_cast<const jbyte *>(d.data()));
    return arr;
}
ONYX_JNI(jstring, FingerprintTemplate_1getCustomId)(JNIEnv *env, jclass, jlong p, jobject) { return env->NewStringUTF(tpl(p).customId.c_str()); }
ONYX_JNI(void, FingerprintTemplate_1setCustomId)(JNIEnv *env, jclass, jlong p, jobject, jstring id) {
    const char *c = env->GetStringUTFChars(id, nullptr);
    tpl(p).customId = c;
    env->ReleaseStringUTFChars(id, c);
}
ONYX_JNI(void, FingerprintTemplate_1setFingerLocation)(JNIEnv *, jclass, jlong p, jobject, jint v) { tpl(p).fingerLocation = v; }
ONYX_JNI(jint, FingerprintTemplate_1getFingerLocation)(JNIEnv *, jclass, jlong p, jobject) { return tpl(p).fingerLocation; }
// ISO/IEC 19794-2 finger position code of the left thumb.
ONYX_JNI(jint, FingerprintTemplate_1LEFT_1THUMB_1get)(JNIEnv *, jclass) { return 6; }
ONYX_JNI(void, FingerprintTemplate_1setNfiqScore)(JNIEnv *, jclass, jlong p, jobject, jint v) { tpl(p).nfiqScore = v; }
ONYX_JNI(jint, FingerprintTemplate_1getNfiqScore)(JNIEnv *, jclass, jlong p, jobject) { return tpl(p).nfiqScore; }
ONYX_JNI(jint, FingerprintTemplate_1getQuality)(JNIEnv *, jclass, jlong p, jobject) { return tpl(p).quality; }
ONYX_JNI(jboolean, FingerprintTemplate_1isEmpty)(JNIEnv *, jclass, jlong p, jobject) { return tpl(p).data.empty(); }
