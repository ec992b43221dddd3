/*
 * Accumulates audio chunks in a native stream and reports SpeechEvents as they become available,
 * along with running totals. Instances wrap a native handle, such as the one
 * SpeechSummaryEngine.createStream returns. The sample rate is fixed there, so addSamples takes
 * only samples.
 */
package net.talriria.voicesdk.media;

import java.util.ArrayList;
import java.util.List;

import net.talriria.voicesdk.common.VoiceSdkNativePeer;

public class SpeechSummaryStream extends VoiceSdkNativePeer {
    static {
        System.loadLibrary("VoiceSdk");
    }

    protected SpeechSummaryStream(long nativeId) {
        super(nativeId);
    }

    public void addSamples(byte[] pcm16SamplesBytes) {
        addSamples1(pcm16SamplesBytes);
    }

    public void addSamples(short[] pcm16Samples) {
        addSamples2(pcm16Samples);
    }

    public void addSamples(float[] normalizedSamples) {
        addSamples3(normalizedSamples);
    }

    /**
     * Drains pending events into a new list by calling getSpeechEvent while hasSpeechEvents is
     * true. With none pending it returns an empty list. The loop ends only once hasSpeechEvents
     * reports false.
     */
    public List<SpeechEvent> getSpeechEvents() {
        ArrayList<SpeechEvent> speechEvents = new ArrayList<>();
        while (hasSpeechEvents()) {
            speechEvents.add(getSpeechEvent());
        }
        return speechEvents;
    }

    public native void finalizeStream();

    public native void reset();

    public native SpeechSummary getTotalSpeechSummary();

    public native SpeechInfo getTotalSpeechInfo();

    public native float getCurrentBackgroundLength();

    public native boolean hasSpeechEvents();

    public native SpeechEvent getSpeechEvent();

    protected native void addSamples1(byte[] pcm16SamplesBytes);

    protected native void addSamples2(short[] pcm16Samples);

    protected native void addSamples3(float[] normalizedSamples);

    @Override
    protected native void release();
}
