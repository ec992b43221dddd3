/*
 * Holds the four limits a quality check is measured against: minimum SNR in decibels, minimum
 * speech length in milliseconds, minimum relative speech length and maximum multiple-speakers
 * detector score. Unlike the result types it is mutable. A set returned by
 * getRecommendedThresholds can be tuned with the setters before being passed to checkQuality.
 */
package net.talriria.voicesdk.media;

public class QualityCheckMetricsThresholds {
    private float minimumSnrDb;
    private float minimumSpeechLengthMs;
    private float minimumSpeechRelativeLength;
    private float maximumMultipleSpeakersDetectorScore;

    /**
     * All four values are stored exactly as given; no range or NaN check happens here, so zero,
     * negative or NaN limits are kept as they are.
     */
    public QualityCheckMetricsThresholds(final float minimumSnrDb,
                                         final float minimumSpeechLengthMs,
                                         final float minimumSpeechRelativeLength,
                                         final float maximumMultipleSpeakersDetectorScore) {
        this.minimumSnrDb = minimumSnrDb;
        this.minimumSpeechLengthMs = minimumSpeechLengthMs;
        this.minimumSpeechRelativeLength = minimumSpeechRelativeLength;
        this.maximumMultipleSpeakersDetectorScore = maximumMultipleSpeakersDetectorScore;
    }

    public float getMinimumSnrDb() {
        return minimumSnrDb;
    }

    /**
     * Each setter changes this instance in place, so every other holder of the same reference sees
     * the new limit the next time it reads it.
     */
    public void setMinimumSnrDb(float minimumSnrDb) {
        this.minimumSnrDb = minimumSnrDb;
    }

    public float getMinimumSpeechLengthMs() {
        return minimumSpeechLengthMs;
    }

    public void setMinimumSpeechLengthMs(float minimumSpeechLengthMs) {
        this.minimumSpeechLengthMs = minimumSpeechLengthMs;
    }

    public float getMinimumSpeechRelativeLength() {
        return minimumSpeechRelativeLength;
    }

    public void setMinimumSpeechRelativeLength(float minimumSpeechRelativeLength) {
        this.minimumSpeechRelativeLength = minimumSpeechRelativeLength;
    }

    public float getMaximumMultipleSpeakersDetectorScore() {
        return maximumMultipleSpeakersDetectorScore;
    }

    public void setMaximumMultipleSpeakersDetectorScore(float maximumMultipleSpeakersDetectorScore) {
        this.maximumMultipleSpeakersDetectorScore = maximumMultipleSpeakersDetectorScore;
    }

    @Override
    public String toString() {
        return "QualityCheckMetricsThresholds["
                + "minimumSnrDb=" + minimumSnrDb
                + ", minimumSpeechLengthMs=" + minimumSpeechLengthMs
                + ", minimumSpeechRelativeLength=" + minimumSpeechRelativeLength
                + ", maximumMultipleSpeakersDetectorScore=" + maximumMultipleSpeakersDetectorScore
                + ']';
    }
}
