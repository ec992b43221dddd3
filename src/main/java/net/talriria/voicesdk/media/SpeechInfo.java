/*
 * Holds three durations in milliseconds for a piece of audio: total length, speech length and
 * background length. It is immutable, with value equality over all three.
 */
package net.talriria.voicesdk.media;

import java.util.Objects;

public final class SpeechInfo {
    private final float totalLengthMs;
    private final float speechLengthMs;
    private final float backgroundLengthMs;

    SpeechInfo(float totalLengthMs, float speechLengthMs, float backgroundLengthMs) {
        this.totalLengthMs = totalLengthMs;
        this.speechLengthMs = speechLengthMs;
        this.backgroundLengthMs = backgroundLengthMs;
    }

    public float getTotalLengthMs() {
        return totalLengthMs;
    }

    public float getSpeechLengthMs() {
        return speechLengthMs;
    }

    public float getBackgroundLengthMs() {
        return backgroundLengthMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SpeechInfo that = (SpeechInfo) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as greater than -0.0f, which matches
        // the boxed Float values Objects.hash uses below, so equal objects share a hash code. For
        // example, 0.0f against -0.0f makes two otherwise identical infos unequal.
        return Float.compare(that.totalLengthMs, totalLengthMs) == 0
                && Float.compare(that.speechLengthMs, speechLengthMs) == 0
                && Float.compare(that.backgroundLengthMs, backgroundLengthMs) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalLengthMs, speechLengthMs, backgroundLengthMs);
    }

    @Override
    public String toString() {
        return "SpeechInfo{" +
                "totalLengthMs=" + totalLengthMs +
                ", speechLengthMs=" + speechLengthMs +
                ", backgroundLengthMs=" + backgroundLengthMs +
                '}';
    }
}
