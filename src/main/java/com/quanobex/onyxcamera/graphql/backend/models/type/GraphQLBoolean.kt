package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The Boolean scalar type represents `true` or `false`.
 *
 * In JSON, the Boolean is represented as a JSON boolean.
 */
public class GraphQLBoolean {
  public companion object {
    /**
     * Declared even though no selected field uses it. Flags such as isCamera2 are typed Int
     * instead.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "Boolean",
        className = "kotlin.Boolean"
    )
  }
}
