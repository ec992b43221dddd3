/*
 * Holds the metrics of one quality check: signal-to-noise ratio in decibels, speech length in
 * milliseconds, relative speech length and a multiple-speakers detector score, along with a short
 * verdict. Each metric has a like-named limit in QualityCheckMetricsThresholds. All fields are
 * final and set by the package-private constructor, so instances do not change after creation.
 */
package net.talriria.voicesdk.media;

import java.util.Objects;

public class QualityCheckEngineResult {
    private final float snrDb;
    private final float speechLengthMs;
    private final float speechRelativeLength;
    private final float multipleSpeakersDetectorScore;
    private final QualityCheckShortDescription qualityCheckShortDescription;

    QualityCheckEngineResult(float snrDb,
                             float speechLengthMs,
                             float speechRelativeLength,
                             float multipleSpeakersDetectorScore,
                             QualityCheckShortDescription qualityCheckShortDescription) {
        this.snrDb = snrDb;
        this.speechLengthMs = speechLengthMs;
        this.speechRelativeLength = speechRelativeLength;
        this.multipleSpeakersDetectorScore = multipleSpeakersDetectorScore;
        this.qualityCheckShortDescription = qualityCheckShortDescription;
    }

    public float getSnrDb() {
        return snrDb;
    }

    public float getSpeechLengthMs() {
        return speechLengthMs;
    }

    public float getSpeechRelativeLength() {
        return speechRelativeLength;
    }

    public float getMultipleSpeakersDetectorScore() {
        return multipleSpeakersDetectorScore;
    }

    /**
     * Returns one QualityCheckShortDescription constant, such as OK or TOO_NOISY, next to the raw
     * metric values.
     */
    public QualityCheckShortDescription getQualityCheckShortDescription() {
        return qualityCheckShortDescription;
    }

    @Override
    public String toString() {
        return "QualityCheckEngineResult["
                + "snrDb=" + snrDb
                + ", speechLengthMs=" + speechLengthMs
                + ", speechRelativeLength=" + speechRelativeLength
                + ", multipleSpeakersDetectorScore=" + multipleSpeakersDetectorScore
                + ", qualityCheckShortDescription=" + qualityCheckShortDescription
                + ']';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QualityCheckEngineResult value = (QualityCheckEngineResult) o;
        // Objects.equals boxes each float and uses Float.equals, which compares bit patterns: NaN
        // matches NaN, while 0.0f and -0.0f are unequal. The verdict enum compares by identity.
        return Objects.equals(snrDb, value.snrDb)
                && Objects.equals(speechLengthMs, value.speechLengthMs)
                && Objects.equals(speechRelativeLength, value.speechRelativeLength)
                && Objects.equals(multipleSpeakersDetectorScore, value.multipleSpeakersDetectorScore)
                && Objects.equals(qualityCheckShortDescription, value.qualityCheckShortDescription);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the same fields the same way, so results that are equal always share
        // a hash code.
        return Objects.hash(snrDb, speechLengthMs, speechRelativeLength, multipleSpeakersDetectorScore,
                qualityCheckShortDescription);
    }
}
