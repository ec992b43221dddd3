/*
 * Bundles the overall SpeechInfo of a clip with its array of voice and non-voice SpeechEvents.
 */
package net.talriria.voicesdk.media;

import java.util.Arrays;
import java.util.Objects;

public final class SpeechSummary {
    private final SpeechInfo speechInfo;
    private final SpeechEvent[] speechEvents;

    SpeechSummary(SpeechInfo speechInfo, SpeechEvent[] speechEvents) {
        this.speechInfo = speechInfo;
        this.speechEvents = speechEvents;
    }

    public SpeechInfo getSpeechInfo() {
        return speechInfo;
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes show up in this
     * summary and in its equals and hashCode.
     */
    public SpeechEvent[] getSpeechEvents() {
        return speechEvents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SpeechSummary value = (SpeechSummary) o;
        // Arrays.equals compares events pairwise in order with SpeechEvent.equals, so the same
        // events in another order are unequal.
        return speechInfo.equals(value.speechInfo) && Arrays.equals(speechEvents, value.speechEvents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(speechInfo, Arrays.hashCode(speechEvents));
    }

    @Override
    public String toString() {
        return "SpeechSummary{" +
                "speechInfo=" + speechInfo +
                ", speechEvents[] length=" + speechEvents.length +
                '}';
    }
}
