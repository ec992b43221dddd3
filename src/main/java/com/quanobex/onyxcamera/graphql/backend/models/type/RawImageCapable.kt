package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.EnumType

enum class RawImageCapable(val rawValue: String) {
  TRUE("TRUE"),
  FALSE("FALSE"),
  ERROR("ERROR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("RawImageCapable")

    /**
     * Matching is exact and case-sensitive; any unmatched string yields UNKNOWN__ rather than an
     * exception, so callers must handle it.
     */
    fun safeValueOf(rawValue: String): RawImageCapable = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns an array of all RawImageCapable values except UNKNOWN__
     */
    fun knownValues() = arrayOf(
      TRUE,
      FALSE,
      ERROR
    )
  }
}
