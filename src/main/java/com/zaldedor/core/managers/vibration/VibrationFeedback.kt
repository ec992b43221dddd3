package com.zaldedor.core.managers.vibration

/**
 * Enum representing different types of vibration feedback.
 *
 * - SUCCESS: Indicates successful action completion.
 * - WARNING: Represents a warning to the user.
 * - ERROR: Represents an error to the user.
 */
enum class VibrationFeedback {
    /**
     * Adding an entry breaks compilation until vibrateFeedback's when covers it.
     */
    SUCCESS,

    WARNING,

    ERROR
}
