/*
 * Serializable asset-link payload extending Payload; every field is nullable and defaults to null
 * except source, which defaults to "sdk.mobile".
 */
package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

@Serializable
data class AssetLinkPayload(
    override val type: String? = null,
    val stepId: String? = null,
    val stepType: String? = null,
    val url: String? = null,
    val assetType: String? = null,
    val contentType: String? = null,
    val hash: String? = null,
    val source: String? = "sdk.mobile",
    val assetId: String? = null,
): Payload() {
    /**
     * Callers pass only the step and asset fields; this constructor sets type to "ASSET" and
     * source to "sdk.mobile", whereas the primary constructor's defaults would leave type null.
     */
    constructor(
        stepId: String?,
        stepType: String?,
        url: String?,
        assetType: String?,
        contentType: String?,
        hash: String?,
        assetId: String?
    ) : this(
        type = "ASSET",
        stepId = stepId,
        stepType = stepType,
        url = url,
        assetType = assetType,
        contentType = contentType,
        hash = hash,
        source = "sdk.mobile",
        assetId = assetId,
    )
}
