// Stand-in helpers shared by the fingerprint native stand-ins (idkit, onyx-java-jni): building and
// reading the OpenCV Java objects (Mat, Rect, Size, Point, RotatedRect) that the JNI calls pass.
#pragma once
#include <jni.h>
#include <opencv2/core.hpp>
#include <opencv2/imgproc.hpp>

#define ONYX_JNI(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_talretor_onyx_coreJNI_##name

static inline cv::Mat &matAt(jlong addr) { return *reinterpret_cast<cv::Mat *>(addr); }

static inline jobject newJavaMat(JNIEnv *env, const cv::Mat &m) {
    jclass cls = env->FindClass("org/opencv/core/Mat");
    jmethodID ctor = env->GetMethodID(cls, "<init>", "(J)V");
    return env->NewObject(cls, ctor, (jlong) new cv::Mat(m));
}

static inline jobject newJavaRect(JNIEnv *env, const cv::Rect &r) {
    jclass cls = env->FindClass("org/opencv/core/Rect");
    return env->NewObject(cls, env->GetMethodID(cls, "<init>", "(IIII)V"), r.x, r.y, r.width, r.height);
}

static inline jobject newJavaSize(JNIEnv *env, const cv::Size2f &s) {
    jclass cls = env->FindClass("org/opencv/core/Size");
    return env->NewObject(cls, env->GetMethodID(cls, "<init>", "(DD)V"), (double) s.width, (double) s.height);
}

static inline jobject newJavaPoint(JNIEnv *env, const cv::Point2f &p) {
    jclass cls = env->FindClass("org/opencv/core/Point");
    return env->NewObject(cls, env->GetMethodID(cls, "<init>", "(DD)V"), (double) p.x, (double) p.y);
}

static inline double doubleField(JNIEnv *env, jobject obj, const char *name) {
    return env->GetDoubleField(obj, env->GetFieldID(env->GetObjectClass(obj), name, "D"));
}

static inline cv::Size2f readSize(JNIEnv *env, jobject size) {
    return cv::Size2f((float) doubleField(env, size, "width"), (float) doubleField(env, size, "height"));
}

static inline cv::Point2f readPoint(JNIEnv *env, jobject point) {
    return cv::Point2f((float) doubleField(env, point, "x"), (float) doubleField(env, point, "y"));
}

static inline cv::RotatedRect readRotatedRect(JNIEnv *env, jobject rr) {
    jclass cls = env->GetObjectClass(rr);
    jobject center = env->GetObjectField(rr, env->GetFieldID(cls, "center", "Lorg/opencv/core/Point;"));
    jobject size = env->GetObjectField(rr, env->GetFieldID(cls, "size", "Lorg/opencv/core/Size;"));
    return cv::RotatedRect(readPoint(env, center), readSize(env, size), (float) doubleField(env, rr, "angle"));
}

/** 8-bit single-channel copy of an image of 1, 3 or 4 channels. */
static inline cv::Mat toGray(const cv::Mat &in) {
    cv::Mat gray;
    if (in.channels() == 3) cv::cvtColor(in, gray, cv::COLOR_RGB2GRAY);
    else if (in.channels() == 4) cv::cvtColor(in, gray, cv::COLOR_RGBA2GRAY);
    else gray = in.clone();
    if (gray.depth() != CV_8U) gray.convertTo(gray, CV_8U);
    return gray;
}
