/*
 * Marks one section of audio as voice or not, with the AudioInterval that bounds it. It is
 * immutable, and equality covers both the flag and all five interval fields.
 */
package net.talriria.voicesdk.media;

import java.util.Objects;

import net.talriria.voicesdk.core.common.AudioInterval;

public final class SpeechEvent {
    private final boolean isVoice;
    private final AudioInterval audioInterval;

    SpeechEvent(boolean isVoice, AudioInterval audioInterval) {
        this.isVoice = isVoice;
        this.audioInterval = audioInterval;
    }

    public boolean getIsVoice() {
        return isVoice;
    }

    public AudioInterval getAudioInterval() {
        return audioInterval;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SpeechEvent that = (SpeechEvent) o;
        // Calls equals on this event's interval directly, so it relies on audioInterval being
        // non-null. The flags match only when Boolean.compare returns 0.
        return Boolean.compare(that.isVoice, isVoice) == 0 && audioInterval.equals(that.audioInterval);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isVoice, audioInterval);
    }

    @Override
    public String toString() {
        return "SpeechEvent{" +
                "isVoice=" + isVoice +
                ", audioInterval=" + audioInterval +
                '}';
    }
}
