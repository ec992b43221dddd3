/*
 * Exposes the Apollo ObjectType for the GraphQL type named OnyxSdkMetric.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.ObjectType

class OnyxSdkMetric {
  companion object {
    val type: ObjectType = ObjectType("OnyxSdkMetric")
  }
}
