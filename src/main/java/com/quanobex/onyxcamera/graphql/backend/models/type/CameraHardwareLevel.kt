package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.EnumType

public enum class CameraHardwareLevel(public val rawValue: String) {
  /**
   * The camera device is running in backward compatibility mode
   */
  LEGACY("LEGACY"),
  /**
   * The camera device is a restricted subset of the full Camera2 API
   */
  LIMITED("LIMITED"),
  /**
   * The camera device supports all of the Camera2 API's features
   */
  FULL("FULL"),
  /**
   * The camera device supports additional post-processing features, compared to FULL
   */
  LEVEL_3("LEVEL_3"),
  ERROR("ERROR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
        name = "CameraHardwareLevel"
    )

    /**
     * Exact, case-sensitive match, so "level_3" or any unlisted string yields UNKNOWN__. values()
     * builds a new array on each call, then scans it.
     */
    public fun safeValueOf(rawValue: String): CameraHardwareLevel = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__

    /**
     * Five values including ERROR. UNKNOWN__ is left out.
     */
    public fun knownValues(): Array<CameraHardwareLevel> = arrayOf(
        LEGACY,
        LIMITED,
        FULL,
        LEVEL_3,
        ERROR,
    )
  }
}
