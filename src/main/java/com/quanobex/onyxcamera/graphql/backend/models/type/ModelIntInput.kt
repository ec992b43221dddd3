/*
 * Holds integer comparison conditions for a GraphQL filter input, and any field left at
 * Optional.Absent is left out of the request.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a condition out, while Optional.Present(null) sends an explicit null.
 */
data class ModelIntInput(
  val ne: Optional<Int?> = Optional.Absent,
  val eq: Optional<Int?> = Optional.Absent,
  val le: Optional<Int?> = Optional.Absent,
  val lt: Optional<Int?> = Optional.Absent,
  val ge: Optional<Int?> = Optional.Absent,
  val gt: Optional<Int?> = Optional.Absent,
  val between: Optional<List<Int?>?> = Optional.Absent,
  val attributeExists: Optional<Boolean?> = Optional.Absent,
  val attributeType: Optional<ModelAttributeTypes?> = Optional.Absent
)
