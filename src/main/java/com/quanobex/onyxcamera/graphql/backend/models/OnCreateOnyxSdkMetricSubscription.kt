/*
 * Describes a GraphQL subscription named OnCreateOnyxSdkMetric that asks for one flat metric
 * record, covering device, camera, lens, image-size, NFIQ and match-score fields. The runtime
 * sends the fixed query text and identifier from the companion object, writes no variables, and
 * decodes each incoming event into Data through the response adapter. rootField ties the same
 * field set to the schema's Subscription type through the selections object. The query text, the
 * fields of OnCreateOnyxSdkMetric, the adapter and the selections must list the same fields in
 * step.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.OnCreateOnyxSdkMetricSubscription_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.OnCreateOnyxSdkMetricSubscriptionSelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * Takes no arguments, so every instance stands for the same operation.
 */
class OnCreateOnyxSdkMetricSubscription(
): Subscription<OnCreateOnyxSdkMetricSubscription.Data> {
    companion object {
        /**
         * Returned by id() as a fixed identifier for this operation; it is kept as written and
         * must change whenever OPERATION_DOCUMENT changes.
         */
        const val OPERATION_ID: String =
                "33a7729d6686fbb0202961ced3fb8a520a63265ffb24ea7898f2d1e4569dc1fd"
        /**
         * Each field named here must have a matching property in OnCreateOnyxSdkMetric and an
         * entry in the response adapter; adding a field in only one place leaves them out of step.
         */
        const val OPERATION_DOCUMENT: String = "subscription OnCreateOnyxSdkMetric { onCreateOnyxSdkMetric { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"
        const val OPERATION_NAME: String = "OnCreateOnyxSdkMetric"
    }

    override fun id(): String = OPERATION_ID

    /**
     * With no properties to compare, any two instances of this class are equal and any other class
     * is not, so repeated subscriptions compare as the same operation.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Matches equals by hashing only the class, so equal instances share one hash code.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Left empty because the subscription declares no variables, so nothing is written to the JSON
     * writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
    CustomScalarAdapters) {
    }

    /**
     * The response adapter reads each event's JSON into Data, and obj() wraps it so it can be used
     * as an object-valued adapter.
     */
    override fun adapter(): Adapter<Data> =
            OnCreateOnyxSdkMetricSubscription_ResponseAdapter.Data.obj()

    /**
     * Builds a root field named "data" on the schema's Subscription type whose children are the
     * shared selection tree, the same shape the adapter decodes.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.quanobex.onyxcamera.graphql.backend.models.type.Subscription.type
            ).selections(OnCreateOnyxSdkMetricSubscriptionSelections.root).build()

    /**
     * The event payload is nullable, so a received event may carry no metric record.
     */
    data class Data(
            val onCreateOnyxSdkMetric: OnCreateOnyxSdkMetric?
    ) : Subscription.Data {
        // Only id, createdAt and updatedAt are non-null, so decoding fails if any of them is
        // absent. Every other field is nullable and becomes null when missing, while createdAt and
        // updatedAt come through untyped as Any.
        data class OnCreateOnyxSdkMetric(
                val id: String,
                val deviceUDID: String?,
                val onyxLicense: String?,
                val onyxVersion: String?,
                val os: OS?,
                val osSdkInt: Int?,
                val make: String?,
                val model: String?,
                val country: String?,
                val cropFactor: Double?,
                val firstNFIQ: Int?,
                val secondNFIQ: Int?,
                val thirdNFIQ: Int?,
                val fourthNFIQ: Int?,
                val cameraCalibration: CameraCalibration?,
                val cameraHardwareLevel: CameraHardwareLevel?,
                val manualSensor: ManualSensor?,
                val cropSizeHeight: Double?,
                val cropSizeWidth: Double?,
                val isCamera2: Int?,
                val rawImageCapable: RawImageCapable?,
                val lensDistMin: Double?,
                val lensDistActual: Double?,
                val lensDistortion: String?,
                val lensFocalLengths: String?,
                val lensIntrinsicCalibration: String?,
                val metricSourceClass: String?,
                val previewFrameLatency: Double?,
                val stillImageWidth: Int?,
                val stillImageHeight: Int?,
                val yuvImageWidth: Int?,
                val yuvImageHeight: Int?,
                val streamConfigurations: String?,
                val innovatricsMatchScore1: Double?,
                val innovatricsMatchScore2: Double?,
                val innovatricsMatchScore3: Double?,
                val innovatricsMatchScore4: Double?,
                val matcherNETMatchScore1: Double?,
                val matcherNETMatchScore2: Double?,
                val matcherNETMatchScore3: Double?,
                val matcherNETMatchScore4: Double?,
                val sourceAFISMatchScore1: Double?,
                val sourceAFISMatchScore2: Double?,
                val sourceAFISMatchScore3: Double?,
                val sourceAFISMatchScore4: Double?,
                val createdAt: Any,
                val updatedAt: Any
        )
    }
}
