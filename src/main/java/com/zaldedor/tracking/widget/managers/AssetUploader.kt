/*
 * Uploads byte payloads as tracking assets through the repository, gated by the enabled flag, by
 * config and step validation, and by the tenant id held by the AuthenticationManager. uploadAsset
 * is the core path: it checks those gates, lets the authentication manager refresh an expired
 * token, then turns the repository's ApiError, ApiException or ApiSuccess result into either a
 * reported TrackingWidgetError and null, or the AssetResponse. uploadByteArrayAsync wraps it for
 * protobuf advanced-tracking data and reports its own error on any null result. uploadDirectToUrl
 * skips all of these gates and sends bytes straight to a presigned URL.
 */
package com.zaldedor.tracking.widget.managers

import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.model.ApiError
import com.zaldedor.tracking.widget.model.ApiException
import com.zaldedor.tracking.widget.model.ApiSuccess
import com.zaldedor.tracking.widget.model.AssetResponse
import com.zaldedor.tracking.widget.model.AssetUpload
import com.zaldedor.tracking.widget.model.configuration.TrackingConfigurationData
import com.zaldedor.tracking.widget.repository.Repository
import io.github.aakira.napier.Napier

/**
 * When enabled is false, uploadAsset returns null at once, and uploadByteArrayAsync then reports
 * that null as an ADVANCED_TRACKING_UPLOAD error.
 */
internal class AssetUploader(
    private val repository: Repository,
    private val authenticationManager: AuthenticationManager,
    private val onError: ((TrackingWidgetError) -> Unit)?,
    private val enabled: Boolean
) {

    /**
     * Validates the tracking configuration and step data before an asset is uploaded.
     */
    private val validator = TrackingValidator()

    suspend fun uploadAsset(
        config: TrackingConfigurationData?,
        get: ByteArray,
        name: String,
        type: String,
        stepData: StepData
    ): AssetResponse? {
        Napier.d("TRACKING: Uploading asset")
        if (!enabled) {
            Napier.d("TRACKING: Asset upload is disabled")
            return null
        }

        val validated =
            validator.validate(config, stepData, onError ?: this@AssetUploader::ignoreError)
        if (!validated) return null

        // A null or empty tenant id stops the upload before any token check or network call.
        val tenantId = authenticationManager.tenantId
        if (tenantId.isNullOrEmpty()) {
            onError?.invoke(TrackingWidgetError.TENANT_ID_EMPTY_ERROR())
            return null
        }

        // Runs before the request so that a token past its lifetime is refreshed first; a failed
        // refresh is reported through the authentication manager's own callback and does not stop
        // the upload here.
        authenticationManager.checkTokenExpiration()

        return when (val asset = repository.uploadAsset(
            AssetUpload(
                type,
                config!!.type.name,
                tenantId,
                config.operationId,
                name,
                get
            ), 0
        )) {
            is ApiError -> {
                // ApiError and ApiException both become ASSET_UPLOAD with the step's type and id,
                // and differ only in where the message comes from.
                onError?.invoke(
                    TrackingWidgetError.ASSET_UPLOAD(
                        error = asset.message,
                        stepType = stepData.type,
                        stepId = stepData.id
                    )
                )
                null
            }

            is ApiException -> {
                onError?.invoke(
                    TrackingWidgetError.ASSET_UPLOAD(
                        error = asset.exception.message,
                        stepType = stepData.type,
                        stepId = stepData.id
                    )
                )
                null
            }

            is ApiSuccess -> asset.data
        }
    }

    /**
     * Used as a no-op sink so that the validator can be called the same way whether or not onError
     * is set.
     */
    private fun ignoreError(trackingWidgetError: TrackingWidgetError) {
    }

    /**
     * Uploads advanced tracking protobuf bytes as an asset.
     *
     * @param config of the current tracking session.
     * @param advancedData protobuf bytes to be uploaded.
     * @param stepData step the upload belongs to.
     */
    suspend fun uploadByteArrayAsync(
        config: TrackingConfigurationData?,
        advancedData: ByteArray,
        stepData: StepData
    ) {
        val result = uploadAsset(
            config,
            advancedData,
            "ADVANCED_TRACKING",
            "application/x-protobuf",
            stepData
        )
        // A null result covers every failure of uploadAsset, so an API failure is reported twice:
        // first as ASSET_UPLOAD from uploadAsset, then as ADVANCED_TRACKING_UPLOAD here.
        if (result == null) {
            onError?.invoke(
                TrackingWidgetError.ADVANCED_TRACKING_UPLOAD(
                    stepType = stepData.type,
                    stepId = stepData.id
                )
            )
        } else {
            Napier.d("TRACKING: ADVANCED_TRACKING_UPLOAD: ${result.path}")
        }
    }

    suspend fun uploadDirectToUrl(url: String, data: ByteArray, contentType: String): Boolean {
        Napier.d("TRACKING: Uploading asset to presigned URL")
        // Any exception becomes false and is only logged; onError is not called on this path.
        return try {
            repository.uploadDirectToPresignedUrl(url, data, contentType)
        } catch (e: Exception) {
            Napier.e("TRACKING: Error uploading asset to presigned URL: ${e.message}")
            false
        }
    }
}
