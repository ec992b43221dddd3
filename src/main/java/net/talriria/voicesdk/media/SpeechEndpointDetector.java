/*
 * Detects, in native code, the end of speech in audio that arrives in chunks. The minimum speech
 * length, the maximum silence length in milliseconds and the sample rate are all fixed when the
 * detector is built. For that reason addSamples takes only samples, with no rate. Callers feed
 * chunks in order through any of the three addSamples overloads and poll isSpeechEnded between
 * them.
 */
package net.talriria.voicesdk.media;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class SpeechEndpointDetector extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    public SpeechEndpointDetector(int minSpeechLengthMs, int maxSilenceLengthMs, int sampleRate) {
        super(init(minSpeechLengthMs, maxSilenceLengthMs, sampleRate));
    }

    protected static native long init(int minSpeechLengthMs, int maxSilenceLengthMs, int sampleRate);

    public void addSamples(byte[] pcm16SamplesBytes) {
        addSamples1(pcm16SamplesBytes);
    }

    public void addSamples(short[] pcm16Samples) {
        addSamples2(pcm16Samples);
    }

    public void addSamples(float[] normalizedSamples) {
        addSamples3(normalizedSamples);
    }

    protected native void addSamples1(byte[] pcm16SamplesBytes);

    protected native void addSamples2(short[] pcm16Samples);

    protected native void addSamples3(float[] normalizedSamples);

    public native boolean isSpeechEnded();

    public native void reset();

    @Override
    protected native void release();
}
