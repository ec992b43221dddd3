/*
 * Exposes the Apollo ObjectType for the GraphQL type named Mutation.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType("Mutation")
  }
}
