/*
 * Equality filter on CameraCalibration. Absent eq or ne are omitted from the request, unlike a
 * present null.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

public data class ModelCameraCalibrationInput(
  public val eq: Optional<CameraCalibration?> = Optional.Absent,
  public val ne: Optional<CameraCalibration?> = Optional.Absent,
)
