package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * An ISO 8601-compliant Date with Time
 *
 * In JSON, the Date is a String.
 */
public class AWSDateTime {
  public companion object {
    /**
     * Mapped to kotlin.Any, so date-time values get no concrete Kotlin type.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "AWSDateTime",
        className = "kotlin.Any"
    )
  }
}
