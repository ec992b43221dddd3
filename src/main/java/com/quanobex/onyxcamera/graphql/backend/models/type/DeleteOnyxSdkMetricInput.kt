package com.quanobex.onyxcamera.graphql.backend.models.type

/**
 * Names the metric to delete by its id.
 */
public data class DeleteOnyxSdkMetricInput(
  public val id: String,
)
