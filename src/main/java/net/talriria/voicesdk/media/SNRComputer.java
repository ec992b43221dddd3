/*
 * Computes a signal-to-noise ratio as a float in native code, from a file path or from in-memory
 * audio plus its sample rate. The constructor builds the native engine from init data. Each
 * compute overload forwards to a numbered native method: bytes to compute1, shorts to compute2,
 * floats to compute3 and the path to compute4.
 */
package net.talriria.voicesdk.media;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class SNRComputer extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    public SNRComputer(String initDataPath) {
        super(init(initDataPath));
    }

    protected static native long init(String initDataPath);

    public float compute(byte[] pcm16SamplesBytes, int sampleRate) {
        return compute1(pcm16SamplesBytes, sampleRate);
    }

    public float compute(short[] pcm16Samples, int sampleRate) {
        return compute2(pcm16Samples, sampleRate);
    }

    public float compute(float[] normalizedSamples, int sampleRate) {
        return compute3(normalizedSamples, sampleRate);
    }

    public float compute(String audioFilePath) {
        return compute4(audioFilePath);
    }

    protected native float compute1(byte[] pcm16SamplesBytes, int sampleRate);

    protected native float compute2(short[] pcm16Samples, int sampleRate);

    protected native float compute3(float[] normalizedSamples, int sampleRate);

    protected native float compute4(String audioFilePath);

    @Override
    protected native void release();
}
