/*
 * Runs liveness checks in native code on audio given as 16-bit PCM bytes, 16-bit samples,
 * normalized floats or a file path. The constructor creates the native engine from an init data
 * path. Each public overload forwards to its own numbered native method, and every one returns a
 * LivenessResult.
 */
package net.talriria.voicesdk.liveness;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class LivenessEngine extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    public LivenessEngine(String initDataPath) {
        // init runs while the super call's argument is evaluated, so the native handle exists
        // before the peer is constructed.
        super(init(initDataPath));
    }

    protected static native long init(String initDataPath);

    public LivenessResult checkLiveness(byte[] pcm16SamplesBytes, int sampleRate) {
        return checkLiveness1(pcm16SamplesBytes, sampleRate);
    }

    public LivenessResult checkLiveness(short[] pcm16Samples, int sampleRate) {
        return checkLiveness2(pcm16Samples, sampleRate);
    }

    public LivenessResult checkLiveness(float[] normalizedSamples, int sampleRate) {
        return checkLiveness3(normalizedSamples, sampleRate);
    }

    public LivenessResult checkLiveness(String audioFilePath) {
        return checkLiveness4(audioFilePath);
    }

    protected native LivenessResult checkLiveness1(byte[] pcm16SamplesBytes, int sampleRate);

    protected native LivenessResult checkLiveness2(short[] pcm16Samples, int sampleRate);

    protected native LivenessResult checkLiveness3(float[] normalizedSamples, int sampleRate);

    protected native LivenessResult checkLiveness4(String audioFilePath);

    @Override
    protected native void release();
}
