/*
 * Equality and inequality filter on a camera hardware level; both fields default to Absent.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelCameraHardwareLevelInput(
  val eq: Optional<CameraHardwareLevel?> = Optional.Absent,
  val ne: Optional<CameraHardwareLevel?> = Optional.Absent
)
