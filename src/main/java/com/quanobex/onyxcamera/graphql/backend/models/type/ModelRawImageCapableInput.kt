/*
 * Holds equality and inequality conditions on a RawImageCapable value, and fields left at Absent
 * are not sent.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelRawImageCapableInput(
  val eq: Optional<RawImageCapable> = Optional.Absent,
  val ne: Optional<RawImageCapable> = Optional.Absent
)
