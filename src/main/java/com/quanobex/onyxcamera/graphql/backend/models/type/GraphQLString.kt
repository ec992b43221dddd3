package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The String scalar type represents textual data, represented as UTF-8 character sequences. The String type is most often used by GraphQL to represent free-form human-readable text.
 *
 * In JSON, the String is represented as a JSON string.
 */
public class GraphQLString {
  public companion object {
    /**
     * Mapped to kotlin.String. Fields such as lensDistortion and lensFocalLengths use this type
     * rather than a list or object type.
     */
    public val type: CustomScalarType = CustomScalarType(
        name = "String",
        className = "kotlin.String"
    )
  }
}
