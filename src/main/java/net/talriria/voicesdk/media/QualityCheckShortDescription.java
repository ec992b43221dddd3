/*
 * Lists the verdicts a quality check can report, each with a fixed integer code, with OK at code 2
 * between the failure reasons.
 */
package net.talriria.voicesdk.media;

public enum QualityCheckShortDescription {
    TOO_NOISY(0),
    TOO_SMALL_SPEECH_TOTAL_LENGTH(1),
    OK(2),
    TOO_SMALL_SPEECH_RELATIVE_LENGTH(3),
    MULTIPLE_SPEAKERS_DETECTED(4);

    private final int code;

    QualityCheckShortDescription(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the constant with the given code, so fromCode(4) gives MULTIPLE_SPEAKERS_DETECTED;
     * an unknown code such as 5 throws IllegalArgumentException.
     */
    public static QualityCheckShortDescription fromCode(int code) {
        for (QualityCheckShortDescription description : QualityCheckShortDescription.values()) {
            if (description.code == code) {
                return description;
            }
        }

        throw new IllegalArgumentException("Invalid quality check description code: " + code);
    }
}
