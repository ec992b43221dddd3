package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The Int scalar type represents non-fractional signed whole numeric values. Int can represent values between -(2^31) and 2^31 - 1.
 *
 * In JSON, the Int is represented as a JSON number.
 */
public class GraphQLInt {
  public companion object {
    /**
     * Mapped to kotlin.Int, whose 32-bit range equals the -(2^31) to 2^31 - 1 limit above.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Int",
        className = "kotlin.Int"
    )
  }
}
