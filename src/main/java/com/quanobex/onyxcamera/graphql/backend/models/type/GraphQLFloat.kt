package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The Float scalar type represents signed double-precision fractional values as specified by IEEE 754.
 *
 * In JSON, the Float is represented as a JSON number.
 */
public class GraphQLFloat {
  public companion object {
    /**
     * The name must stay "Float" to match the built-in GraphQL scalar. kotlinName picks the Kotlin
     * type.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Float",
        className = "kotlin.Double"
    )
  }
}
