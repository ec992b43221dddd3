/*
 * Produces speech summaries in native code, either in one call on complete input or bit by bit
 * through a stream. The one-shot overloads take 16-bit PCM bytes, 16-bit samples or normalized
 * floats with their sample rate, or a file path. They forward to getSpeechSummary1 through
 * getSpeechSummary4 in that order. createStream returns a SpeechSummaryStream bound to one sample
 * rate, for audio that arrives in chunks.
 */
package net.talriria.voicesdk.media;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class SpeechSummaryEngine extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    public SpeechSummaryEngine(String initDataPath) {
        super(init(initDataPath));
    }

    protected static native long init(String initDataPath);

    public SpeechSummary getSpeechSummary(byte[] pcm16SamplesBytes, int sampleRate) {
        return getSpeechSummary1(pcm16SamplesBytes, sampleRate);
    }

    public SpeechSummary getSpeechSummary(short[] pcm16Samples, int sampleRate) {
        return getSpeechSummary2(pcm16Samples, sampleRate);
    }

    public SpeechSummary getSpeechSummary(float[] normalizedSamples, int sampleRate) {
        return getSpeechSummary3(normalizedSamples, sampleRate);
    }

    public SpeechSummary getSpeechSummary(String audioFilePath) {
        return getSpeechSummary4(audioFilePath);
    }

    public native SpeechSummaryStream createStream(int sampleRate);

    protected native SpeechSummary getSpeechSummary1(byte[] pcm16SamplesBytes, int sampleRate);

    protected native SpeechSummary getSpeechSummary2(short[] pcm16Samples, int sampleRate);

    protected native SpeechSummary getSpeechSummary3(float[] normalizedSamples, int sampleRate);

    protected native SpeechSummary getSpeechSummary4(String audioFilePath);

    @Override
    protected native void release();
}
