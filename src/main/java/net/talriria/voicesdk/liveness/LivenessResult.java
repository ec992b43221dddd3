/*
 * Carries the outcome of a liveness check: a status code and, when that code is OK, a score and
 * probability pair. Callers should test ok() before getValue(), since the value is guarded by the
 * status.
 */
package net.talriria.voicesdk.liveness;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class LivenessResult {
    private final Value value;
    private final ValidationStatusCode statusCode;

    LivenessResult(Value value, ValidationStatusCode statusCode) {
        this.value = value;
        this.statusCode = statusCode;
    }

    public boolean ok() {
        return statusCode == ValidationStatusCode.OK;
    }

    /**
     * Throws IllegalStateException for any status other than OK, such as TOO_SMALL_SPEECH_LENGTH,
     * so a value is never handed out from a failed check.
     */
    public Value getValue() {
        if (!ok()) {
            throw new IllegalStateException("LivenessResult: value is not available, status code is not OK");
        }
        return value;
    }

    public ValidationStatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        String representation = "LivenessResult{" +
                "statusCode=" + getStatusCode().name();

        // Checks ok() first, so building the string never reaches the throwing branch of
        // getValue().
        if (ok()) {
            representation += ", value=" + getValue().toString();
        } else {
            representation += ", value is unavailable";
        }

        representation += "}";
        return representation;
    }

    public static class Value {
        private final float score;
        private final float probability;

        Value(float score, float probability) {
            this.score = score;
            this.probability = probability;
        }

        public float getScore() {
            return score;
        }

        public float getProbability() {
            return probability;
        }

        @Override
        public String toString() {
            // new BigDecimal(float) keeps the float's exact binary value, which is then cut to
            // four decimals with HALF_UP; a score of 0.123456f prints as 0.1235.
            return "LivenessResult.Value{" +
                    "score=" + new BigDecimal(score).setScale(4, RoundingMode.HALF_UP) +
                    ", probability=" + new BigDecimal(probability).setScale(4, RoundingMode.HALF_UP) +
                    '}';
        }
    }

    public enum ValidationStatusCode {
        OK(0),
        TOO_SMALL_SPEECH_LENGTH(1);

        private final int code;

        ValidationStatusCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Scans the constants for a matching code: fromCode(1) gives TOO_SMALL_SPEECH_LENGTH,
         * while fromCode(2) throws IllegalArgumentException.
         */
        public static ValidationStatusCode fromCode(int code) {
            for (ValidationStatusCode statusCode : ValidationStatusCode.values()) {
                if (statusCode.code == code) {
                    return statusCode;
                }
            }

            throw new IllegalArgumentException("Invalid liveness validation status code: " + code);
        }
    }
}
