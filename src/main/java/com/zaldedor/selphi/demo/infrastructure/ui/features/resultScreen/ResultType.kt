package com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen

/**
 * Values must stay unique, because associateBy keeps only the last entry for a duplicate key.
 */
enum class ResultType(val value: Int) {
    SUCCESS(0),
    REGISTER_FAILURE(1),
    AUTHENTICATION_FAILURE(2);

    companion object {
        // Create a map for quick lookup
        private val map = entries.associateBy(ResultType::value)

        // Returns the entry with the given value, or null if none matches
        fun from(value: Int): ResultType? {
            return map[value]
        }
    }
}
