/*
 * Mirrors the server's CameraCalibration enum. safeValueOf maps a raw string to a constant and
 * falls back to UNKNOWN__, while knownValues lists the four schema values.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.EnumType

public enum class CameraCalibration(public val rawValue: String) {
  CALIBRATED("CALIBRATED"),
  APPROXIMATE("APPROXIMATE"),
  NOT_CALIBRATED("NOT_CALIBRATED"),
  ERROR("ERROR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
        name = "CameraCalibration"
    )

    /**
     * Matching is exact and case-sensitive, for example "calibrated" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): CameraCalibration = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__

    public fun knownValues(): Array<CameraCalibration> = arrayOf(
        CALIBRATED,
        APPROXIMATE,
        NOT_CALIBRATED,
        ERROR,
    )
  }
}
