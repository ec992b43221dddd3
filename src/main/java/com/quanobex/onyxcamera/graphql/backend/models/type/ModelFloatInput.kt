/*
 * Comparison filter on a Double value; each operator defaults to Absent, so unset operators are
 * left out of the input.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelFloatInput(
  val ne: Optional<Double?> = Optional.Absent,
  val eq: Optional<Double?> = Optional.Absent,
  val le: Optional<Double?> = Optional.Absent,
  val lt: Optional<Double?> = Optional.Absent,
  val ge: Optional<Double?> = Optional.Absent,
  val gt: Optional<Double?> = Optional.Absent,
  val between: Optional<List<Double?>?> = Optional.Absent,
  val attributeExists: Optional<Boolean?> = Optional.Absent,
  val attributeType: Optional<ModelAttributeTypes?> = Optional.Absent
)
