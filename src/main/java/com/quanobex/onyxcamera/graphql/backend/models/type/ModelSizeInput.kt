/*
 * Holds integer comparison conditions for a size filter, using the same numeric operators as
 * ModelIntInput but without its attribute existence and type checks.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelSizeInput(
  val ne: Optional<Int?> = Optional.Absent,
  val eq: Optional<Int?> = Optional.Absent,
  val le: Optional<Int?> = Optional.Absent,
  val lt: Optional<Int?> = Optional.Absent,
  val ge: Optional<Int?> = Optional.Absent,
  val gt: Optional<Int?> = Optional.Absent,
  val between: Optional<List<Int?>?> = Optional.Absent
)
