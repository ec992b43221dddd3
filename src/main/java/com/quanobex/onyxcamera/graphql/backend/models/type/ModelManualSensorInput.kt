/*
 * Holds equality and inequality conditions on a ManualSensor value, and unset ones stay absent.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelManualSensorInput(
  val eq: Optional<ManualSensor> = Optional.Absent,
  val ne: Optional<ManualSensor> = Optional.Absent
)
