package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.EnumType

enum class OS(val rawValue: String) {
  ANDROID("ANDROID"),
  IOS("IOS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("OS")

    /**
     * Any string matching no rawValue, including a differently cased one, maps to UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): OS = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns an array of all OS values except UNKNOWN__
     */
    fun knownValues() = arrayOf(
      ANDROID,
      IOS
    )
  }
}
