/*
 * Filter on a string ID with comparison, substring, prefix, range, existence, type and size
 * operators, each defaulting to Absent.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelIDInput(
  val ne: Optional<String?> = Optional.Absent,
  val eq: Optional<String?> = Optional.Absent,
  val le: Optional<String?> = Optional.Absent,
  val lt: Optional<String?> = Optional.Absent,
  val ge: Optional<String?> = Optional.Absent,
  val gt: Optional<String?> = Optional.Absent,
  val contains: Optional<String?> = Optional.Absent,
  val notContains: Optional<String?> = Optional.Absent,
  val between: Optional<List<String?>?> = Optional.Absent,
  val beginsWith: Optional<String?> = Optional.Absent,
  val attributeExists: Optional<Boolean?> = Optional.Absent,
  val attributeType: Optional<ModelAttributeTypes?> = Optional.Absent,
  val size: Optional<ModelSizeInput?> = Optional.Absent
)
