package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The ID scalar type represents a unique identifier, often used to refetch an object or as the key for a cache. The ID type appears in a JSON response as a String; however, it is not intended to be human-readable. When expected as an input type, any string (such as `"4"`) or integer (such as `4`) input value will be accepted as an ID.
 *
 * In JSON, the ID is represented as a JSON string.
 */
public class GraphQLID {
  public companion object {
    /**
     * Mapped to kotlin.String even though input also accepts integers. The id field of the
     * mutation result uses this type and is non-null.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "ID",
        className = "kotlin.String"
    )
  }
}
