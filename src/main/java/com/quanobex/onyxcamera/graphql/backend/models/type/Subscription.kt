/*
 * Exposes the Apollo ObjectType for the GraphQL type named Subscription.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.ObjectType

class Subscription {
  companion object {
    val type: ObjectType = ObjectType("Subscription")
  }
}
