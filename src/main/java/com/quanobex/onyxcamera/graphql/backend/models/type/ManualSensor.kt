/*
 * Mirrors the server's ManualSensor enum, with an exact-match lookup that falls back to UNKNOWN__
 * for unrecognised strings.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.EnumType

public enum class ManualSensor(public val rawValue: String) {
  TRUE("TRUE"),
  FALSE("FALSE"),
  ERROR("ERROR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
        name = "ManualSensor"
    )

    public fun safeValueOf(rawValue: String): ManualSensor = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, so iterating this never yields the fallback.
     */
    public fun knownValues(): Array<ManualSensor> = arrayOf(
        TRUE,
        FALSE,
        ERROR,
    )
  }
}
