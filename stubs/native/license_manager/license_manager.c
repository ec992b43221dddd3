/*
 * Stand-in for the native library "license_manager" (JNI side of com.zaldedor.license_manager:
 * SDKLicenseManager, SDKLicenseComponent, LicenseManager). The real library verifies a signed
 * licence; this one holds no key to verify with, so it parses nothing and REFUSES every licence:
 * an empty licence gets ParseError (1), any other SignatureMismatch (9). Components carry the
 * manager's status, no vendor licence and no values.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

enum { STATUS_PARSE_ERROR = 1, STATUS_SIGNATURE_MISMATCH = 9 };

typedef struct { jint status; } handle_t;

static jlong new_handle(JNIEnv *env, jstring license) {
    handle_t *h = malloc(sizeof(handle_t));
    jsize len = license == NULL ? 0 : (*env)->GetStringLength(env, license);
    h->status = len == 0 ? STATUS_PARSE_ERROR : STATUS_SIGNATURE_MISMATCH;
    return (jlong)(intptr_t)h;
}

static jint status_of(jlong handle) { return ((handle_t *)(intptr_t)handle)->status; }

static void erase(jlong handle) { free((void *)(intptr_t)handle); }

/* SDKLicenseManager */
JNIEXPORT jlong JNICALL Java_com_zaldedor_license_1manager_SDKLicenseManager_getLicenseManager(
        JNIEnv *env, jobject self, jstring license, jstring packageName) {
    return new_handle(env, license);
}

JNIEXPORT jint JNICALL Java_com_zaldedor_license_1manager_SDKLicenseManager_nativeGetStatus(
        JNIEnv *env, jobject self, jlong handle) {
    return status_of(handle);
}

JNIEXPORT jobject JNICALL Java_com_zaldedor_license_1manager_SDKLicenseManager_nativeGetComponent(
        JNIEnv *env, jobject self, jlong handle, jstring componentName) {
    handle_t *component = malloc(sizeof(handle_t));
    component->status = status_of(handle);
    jclass cls = (*env)->FindClass(env, "com/zaldedor/license_manager/SDKLicenseComponent");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, init, (jlong)(intptr_t)component);
}

JNIEXPORT void JNICALL Java_com_zaldedor_license_1manager_SDKLicenseManager_eraseLicenseManager(
        JNIEnv *env, jobject self, jlong handle) {
    erase(handle);
}

JNIEXPORT jstring JNICALL Java_com_zaldedor_license_1manager_SDKLicenseManager_nativeGetVersion(
        JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in");
}

/* SDKLicenseComponent */
JNIEXPORT jint JNICALL Java_com_zaldedor_license_1manager_SDKLicenseComponent_nativeGetStatus(
        JNIEnv *env, jobject self, jlong handle) {
    return status_of(handle);
}

JNIEXPORT jstring JNICALL Java_com_zaldedor_license_1manager_SDKLicenseComponent_nativeGetVendorLicense(
        JNIEnv *env, jobject self, jlong handle) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jobject JNICALL Java_com_zaldedor_license_1manager_SDKLicenseComponent_nativeGetValue(
        JNIEnv *env, jobject self, jlong handle, jstring name) {
    return NULL;
}

JNIEXPORT void JNICALL Java_com_zaldedor_license_1manager_SDKLicenseComponent_eraseLicenseComponent(
        JNIEnv *env, jobject self, jlong handle) {
    erase(handle);
}

/* LicenseManager (the widgets' internal licence) */
JNIEXPORT jlong JNICALL Java_com_zaldedor_license_1manager_LicenseManager_getLicenseManager(
        JNIEnv *env, jobject self, jstring license24B, jstring license, jstring packageName) {
    return new_handle(env, license);
}

JNIEXPORT jint JNICALL Java_com_zaldedor_license_1manager_LicenseManager_nativeGetStatus(
        JNIEnv *env, jobject self, jlong handle) {
    return status_of(handle);
}

JNIEXPORT jstring JNICALL Java_com_zaldedor_license_1manager_LicenseManager_nativeGetVendorLicense(
        JNIEnv *env, jobject self, jlong handle) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jobject JNICALL Java_com_zaldedor_license_1manager_LicenseManager_nativeGetValue(
        JNIEnv *env, jobject self, jlong handle, jstring name) {
    return NULL;
}

JNIEXPORT void JNICALL Java_com_zaldedor_license_1manager_LicenseManager_eraseLicenseManager(
        JNIEnv *env, jobject self, jlong handle) {
    erase(handle);
}

JNIEXPORT jstring JNICALL Java_com_zaldedor_license_1manager_LicenseManager_nativeGetVersion(
        JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in");
}
