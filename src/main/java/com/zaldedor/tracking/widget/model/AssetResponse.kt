/*
 * A serializable record of a stored asset, holding its tenant, family, operation, type, content
 * type and path, with a hash that may be null.
 */
package com.zaldedor.tracking.widget.model

import kotlinx.serialization.Serializable

@Serializable
data class AssetResponse(
    val tenantId: String,
    val family: String,
    val operationId: String,
    val timestamp: String,
    val type: String,
    val contentType: String,
    val path: String,
    val hash: String?
)
