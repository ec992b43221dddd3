/*
 * Exposes the GraphQL object type ModelOnyxSdkMetricConnection as an ObjectType held in a
 * companion object.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.ObjectType

class ModelOnyxSdkMetricConnection {
  companion object {
    val type: ObjectType = ObjectType("ModelOnyxSdkMetricConnection")
  }
}
