/*
 * Names the use cases for which recommended quality thresholds can be requested, each paired with
 * a fixed integer code.
 */
package net.talriria.voicesdk.media;

public enum QualityCheckScenario {
    VERIFY_TI_ENROLLMENT(0),
    VERIFY_TI_VERIFICATION(1),

    VERIFY_TD_ENROLLMENT(2),
    VERIFY_TD_VERIFICATION(3),

    LIVENESS(4);

    private final int code;

    QualityCheckScenario(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan over the five constants; fromCode(3) gives VERIFY_TD_VERIFICATION, and any code
     * outside 0 to 4 throws.
     */
    public static QualityCheckScenario fromCode(int code) {
        for (QualityCheckScenario scenario : QualityCheckScenario.values()) {
            if (scenario.code == code) {
                return scenario;
            }
        }

        throw new IllegalArgumentException("Invalid quality check scenario code: " + code);
    }
}
