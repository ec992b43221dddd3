/*
 * Stand-in for the native library "VoiceSdk" of the voice SDK (vendor code that no registry serves), behind the Java
 * wrappers net.talriria.voicesdk.media.*. It measures the 16-bit PCM samples it gets: frames of 20 ms are speech
 * when their level stands clear of the noise floor (the quietest frame so far, taken no louder than a loud room) and
 * of an absolute minimum; runs of frames make the speech events; speech length, background length and a
 * signal-to-noise estimate (speech frames' power against the other frames' power, or against the quietest frame
 * when all is speech) follow, and the quality verdict compares them with the thresholds given. It has no speaker
 * model: the multiple-speakers score is 0. Only the natives that the code calls are here; the engines need no init
 * data (the path is kept, not read).
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FRAME_MS 20
#define MIN_SPEECH_DB (-45.0)     /* absolute level (dBFS) below which a frame is never speech */
#define ABOVE_FLOOR_DB 9.0        /* a speech frame stands this far above the noise floor */
#define FLOOR_MAX_DB (-35.0)     /* the floor of a loud room: a louder quietest frame does not raise it */
#define FLOOR_MIN_DB (-90.0)

typedef struct {
    long long start_sample, end_sample;
    int voice;
} run_t;

typedef struct {
    int sample_rate, frame_len;
    long long samples;            /* samples taken into frames */
    double floor_db;
    double min_power;             /* power of the quietest frame */
    double speech_power, other_power;
    long long speech_frames, other_frames;
    run_t *runs;
    int run_count, run_cap;
    short *pending;               /* samples of an unfinished frame */
    int pending_count;
    int odd_byte, has_odd_byte;   /* a byte of a sample split between two calls */
} stream_t;

typedef struct {
    int min_speech_ms, max_silence_ms, sample_rate;
} endpoint_t;

static jlong handle_of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetLongField(env, self, (*env)->GetFieldID(env, cls, "nativeId", "J"));
}

static jlong engine_init(JNIEnv *env, jstring path) {
    /* the engine keeps no state: a non-zero handle */
    (void) env; (void) path;
    return (jlong) (intptr_t) calloc(1, 1);
}

static stream_t *stream_new(int sample_rate) {
    stream_t *s = calloc(1, sizeof(stream_t));
    s->sample_rate = sample_rate > 0 ? sample_rate : 48000;
    s->frame_len = s->sample_rate * FRAME_MS / 1000;
    s->pending = calloc(s->frame_len, sizeof(short));
    s->floor_db = FLOOR_MAX_DB;
    s->min_power = -1;
    return s;
}

static void stream_reset(stream_t *s) {
    s->samples = 0;
    s->floor_db = FLOOR_MAX_DB;
    s->min_power = -1;
    s->speech_power = s->other_power = 0;
    s->speech_frames = s->other_frames = 0;
    s->run_count = 0;
    s->pending_count = 0;
    s->has_odd_byte = 0;
}

static void stream_free(stream_t *s) {
    if (!s) return;
    free(s->runs);
    free(s->pending);
    free(s);
}

static void add_frame(stream_t *s, const short *x, int n) {
    double power = 0;
    for (int i = 0; i < n; i++) {
        double v = x[i] / 32768.0;
        power += v * v;
    }
    power /= n;
    double db = power > 0 ? 10.0 * log10(power) : -200.0;
    if (s->min_power < 0 || power < s->min_power) s->min_power = power;
    if (db < s->floor_db) s->floor_db = db < FLOOR_MIN_DB ? FLOOR_MIN_DB : db;
    double threshold = s->floor_db + ABOVE_FLOOR_DB;
    if (threshold < MIN_SPEECH_DB) threshold = MIN_SPEECH_DB;
    int voice = db > threshold;
    if (voice) { s->speech_power += power; s->speech_frames++; }
    else { s->other_power += power; s->other_frames++; }

    if (s->run_count > 0 && s->runs[s->run_count - 1].voice == voice) {
        s->runs[s->run_count - 1].end_sample = s->samples + n;
    } else {
        if (s->run_count == s->run_cap) {
            s->run_cap = s->run_cap ? 2 * s->run_cap : 16;
            s->runs = realloc(s->runs, s->run_cap * sizeof(run_t));
        }
        s->runs[s->run_count++] = (run_t) { s->samples, s->samples + n, voice };
    }
    s->samples += n;
}

static void stream_add_bytes(stream_t *s, const unsigned char *b, int len) {
    int i = 0;
    while (i < len) {
        int lo, hi;
        if (s->has_odd_byte) { lo = s->odd_byte; hi = b[i++]; s->has_odd_byte = 0; }
        else if (i + 1 < len) { lo = b[i]; hi = b[i + 1]; i += 2; }
        else { s->odd_byte = b[i++]; s->has_odd_byte = 1; break; }
        s->pending[s->pending_count++] = (short) (lo | (hi << 8));
        if (s->pending_count == s->frame_len) {
            add_frame(s, s->pending, s->frame_len);
            s->pending_count = 0;
        }
    }
}

static double ms(const stream_t *s, long long samples) {
    return samples * 1000.0 / s->sample_rate;
}

static jobject speech_info(JNIEnv *env, const stream_t *s) {
    long long speech = 0;
    for (int i = 0; i < s->run_count; i++)
        if (s->runs[i].voice) speech += s->runs[i].end_sample - s->runs[i].start_sample;
    long long total = s->samples + s->pending_count;
    jclass cls = (*env)->FindClass(env, "net/talriria/voicesdk/media/SpeechInfo");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(FFF)V");
    return (*env)->NewObject(env, cls, ctor, (jfloat) ms(s, total), (jfloat) ms(s, speech),
                             (jfloat) ms(s, total - speech));
}

static jobject speech_summary(JNIEnv *env, const stream_t *s) {
    jobject info = speech_info(env, s);
    jclass interval_cls = (*env)->FindClass(env, "net/talriria/voicesdk/core/common/AudioInterval");
    jmethodID interval_ctor = (*env)->GetMethodID(env, interval_cls, "<init>", "(JJJJI)V");
    jclass event_cls = (*env)->FindClass(env, "net/talriria/voicesdk/media/SpeechEvent");
    jmethodID event_ctor = (*env)->GetMethodID(env, event_cls, "<init>",
                                               "(ZLnet/talriria/voicesdk/core/common/AudioInterval;)V");
    jobjectArray events = (*env)->NewObjectArray(env, s->run_count, event_cls, NULL);
    for (int i = 0; i < s->run_count; i++) {
        const run_t *r = &s->runs[i];
        jobject interval = (*env)->NewObject(env, interval_cls, interval_ctor, (jlong) r->start_sample,
                                             (jlong) r->end_sample, (jlong) ms(s, r->start_sample),
                                             (jlong) ms(s, r->end_sample), (jint) s->sample_rate);
        jobject event = (*env)->NewObject(env, event_cls, event_ctor, (jboolean) r->voice, interval);
        (*env)->SetObjectArrayElement(env, events, i, event);
        (*env)->DeleteLocalRef(env, interval);
        (*env)->DeleteLocalRef(env, event);
    }
    jclass cls = (*env)->FindClass(env, "net/talriria/voicesdk/media/SpeechSummary");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>",
                                         "(Lnet/talriria/voicesdk/media/SpeechInfo;[Lnet/talriria/voicesdk/media/SpeechEvent;)V");
    return (*env)->NewObject(env, cls, ctor, info, events);
}

static stream_t *stream_of_bytes(JNIEnv *env, jbyteArray pcm, jint sample_rate) {
    stream_t *s = stream_new(sample_rate);
    jsize len = (*env)->GetArrayLength(env, pcm);
    jbyte *b = (*env)->GetByteArrayElements(env, pcm, NULL);
    stream_add_bytes(s, (const unsigned char *) b, len);
    (*env)->ReleaseByteArrayElements(env, pcm, b, JNI_ABORT);
    if (s->pending_count > 0) { /* the last, shorter frame */
        add_frame(s, s->pending, s->pending_count);
        s->pending_count = 0;
    }
    return s;
}

/* ---- SpeechSummaryEngine ---- */

JNIEXPORT jlong JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryEngine_init(JNIEnv *env, jclass c, jstring path) {
    (void) c;
    return engine_init(env, path);
}

JNIEXPORT jobject JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryEngine_getSpeechSummary1(
        JNIEnv *env, jobject self, jbyteArray pcm, jint sample_rate) {
    (void) self;
    stream_t *s = stream_of_bytes(env, pcm, sample_rate);
    jobject summary = speech_summary(env, s);
    stream_free(s);
    return summary;
}

JNIEXPORT jobject JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryEngine_createStream(
        JNIEnv *env, jobject self, jint sample_rate) {
    (void) self;
    jclass cls = (*env)->FindClass(env, "net/talriria/voicesdk/media/SpeechSummaryStream");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) stream_new(sample_rate));
}

JNIEXPORT void JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryEngine_release(JNIEnv *env, jobject self) {
    free((void *) (intptr_t) handle_of(env, self));
}

/* ---- SpeechSummaryStream ---- */

JNIEXPORT void JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryStream_addSamples1(
        JNIEnv *env, jobject self, jbyteArray pcm) {
    stream_t *s = (stream_t *) (intptr_t) handle_of(env, self);
    jsize len = (*env)->GetArrayLength(env, pcm);
    jbyte *b = (*env)->GetByteArrayElements(env, pcm, NULL);
    stream_add_bytes(s, (const unsigned char *) b, len);
    (*env)->ReleaseByteArrayElements(env, pcm, b, JNI_ABORT);
}

JNIEXPORT jobject JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryStream_getTotalSpeechSummary(JNIEnv *env, jobject self) {
    return speech_summary(env, (stream_t *) (intptr_t) handle_of(env, self));
}

JNIEXPORT jobject JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryStream_getTotalSpeechInfo(JNIEnv *env, jobject self) {
    return speech_info(env, (stream_t *) (intptr_t) handle_of(env, self));
}

JNIEXPORT void JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryStream_reset(JNIEnv *env, jobject self) {
    stream_reset((stream_t *) (intptr_t) handle_of(env, self));
}

JNIEXPORT void JNICALL Java_net_talriria_voicesdk_media_SpeechSummaryStream_release(JNIEnv *env, jobject self) {
    stream_free((stream_t *) (intptr_t) handle_of(env, self));
}

/* ---- SpeechEndpointDetector ---- */

JNIEXPORT jlong JNICALL Java_net_talriria_voicesdk_media_SpeechEndpointDetector_init(
        JNIEnv *env, jclass c, jint min_speech_ms, jint max_silence_ms, jint sample_rate) {
    (void) env; (void) c;
    endpoint_t *e = calloc(1, sizeof(endpoint_t));
    e->min_speech_ms = min_speech_ms;
    e->max_silence_ms = max_silence_ms;
    e->sample_rate = sample_rate;
    return (jlong) (intptr_t) e;
}

JNIEXPORT void JNICALL Java_net_talriria_voicesdk_media_SpeechEndpointDetector_release(JNIEnv *env, jobject self) {
    free((void *) (intptr_t) handle_of(env, self));
}

/* ---- QualityCheckEngine ---- */

JNIEXPORT jlong JNICALL Java_net_talriria_voicesdk_media_QualityCheckEngine_init(JNIEnv *env, jclass c, jstring path) {
    (void) c;
    return engine_init(env, path);
}

static float threshold(JNIEnv *env, jobject thresholds, const char *getter) {
    jclass cls = (*env)->GetObjectClass(env, thresholds);
    return (*env)->CallFloatMethod(env, thresholds, (*env)->GetMethodID(env, cls, getter, "()F"));
}

JNIEXPORT jobject JNICALL Java_net_talriria_voicesdk_media_QualityCheckEngine_checkQuality4(
        JNIEnv *env, jobject self, jbyteArray pcm, jint sample_rate, jobject thresholds) {
    (void) self;
    stream_t *s = stream_of_bytes(env, pcm, sample_rate);
    double speech_ms = 0;
    for (int i = 0; i < s->run_count; i++)
        if (s->runs[i].voice) speech_ms += ms(s, s->runs[i].end_sample - s->runs[i].start_sample);
    double total_ms = ms(s, s->samples);
    double relative = total_ms > 0 ? speech_ms / total_ms : 0;
    /* noise: the mean power of the frames that are not speech, else the quietest frame's; one LSB at least */
    double lsb = 1.0 / (32768.0 * 32768.0);
    double noise = s->other_frames > 0 ? s->other_power / s->other_frames : s->min_power;
    if (noise < lsb) noise = lsb;
    double signal = s->speech_frames > 0 ? s->speech_power / s->speech_frames : 0;
    double snr = signal > noise ? 10.0 * log10((signal - noise) / noise) : 0;
    double speakers = 0; /* no speaker model in the stand-in */
    stream_free(s);

    /* codes of QualityCheckShortDescription */
    int verdict = 2; /* OK */
    if (speech_ms < threshold(env, thresholds, "getMinimumSpeechLengthMs")) verdict = 1;
    else if (relative < threshold(env, thresholds, "getMinimumSpeechRelativeLength")) verdict = 3;
    else if (snr < threshold(env, thresholds, "getMinimumSnrDb")) verdict = 0;
    else if (speakers > threshold(env, thresholds, "getMaximumMultipleSpeakersDetectorScore")) verdict = 4;

    jclass desc_cls = (*env)->FindClass(env, "net/talriria/voicesdk/media/QualityCheckShortDescription");
    jmethodID from_code = (*env)->GetStaticMethodID(env, desc_cls, "fromCode",
                                                    "(I)Lnet/talriria/voicesdk/media/QualityCheckShortDescription;");
    jobject description = (*env)->CallStaticObjectMethod(env, desc_cls, from_code, (jint) verdict);
    jclass cls = (*env)->FindClass(env, "net/talriria/voicesdk/media/QualityCheckEngineResult");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>",
                                         "(FFFFLnet/talriria/voicesdk/media/QualityCheckShortDescription;)V");
    return (*env)->NewObject(env, cls, ctor, (jfloat) snr, (jfloat) speech_ms, (jfloat) relative,
                             (jfloat) speakers, description);
}

JNIEXPORT void JNICALL Java_net_talriria_voicesdk_media_QualityCheckEngine_release(JNIEnv *env, jobject self) {
    free((void *) (intptr_t) handle_of(env, self));
}
