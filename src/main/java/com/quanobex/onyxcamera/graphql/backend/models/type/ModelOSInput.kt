/*
 * Holds equality and inequality conditions on an OS value, each omitted unless set.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

data class ModelOSInput(
  val eq: Optional<OS> = Optional.Absent,
  val ne: Optional<OS> = Optional.Absent
)
