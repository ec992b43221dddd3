/*
 * Defines a GraphQL subscription with no variables that listens for deleted SDK metric records and
 * turns each event into typed Kotlin objects. The Apollo runtime sends either the query text or
 * its id, then decodes each response through the generated response adapter into Data. rootField
 * gives the same selection tree as typed metadata, starting from the schema's Subscription root
 * type. Because the operation takes no input, every instance behaves the same, and equality and
 * hashing depend only on the class.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.OnDeleteOnyxSdkMetricSubscription_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.OnDeleteOnyxSdkMetricSubscriptionSelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

public class OnDeleteOnyxSdkMetricSubscription : Subscription<OnDeleteOnyxSdkMetricSubscription.Data> {
  /**
   * All instances are equal because the operation has no variables, so two subscriptions of this
   * class always describe the same request.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * This is consistent with equals: hashing the class object gives every instance the same hash
   * code.
   */
  public override fun hashCode(): Int = this::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so it reads the response's JSON object into Data.
   */
  public override fun adapter(): Adapter<Data> = OnDeleteOnyxSdkMetricSubscription_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Subscription type, which is a different
   * type from the Apollo Subscription interface imported above, so it needs its full package name.
   * Its selections mirror the fields listed in OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.quanobex.onyxcamera.graphql.backend.models.type.Subscription.type
      )
      .selections(OnDeleteOnyxSdkMetricSubscriptionSelections.root)
      .build()

  /**
   * The body is empty because the subscription declares no variables, so nothing is written to the
   * JSON writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * onDeleteOnyxSdkMetric is nullable, so a response that carries null for the field decodes to
   * Data(null) rather than failing.
   */
  public data class Data(
    public val onDeleteOnyxSdkMetric: OnDeleteOnyxSdkMetric?,
  ) : Subscription.Data {
    /**
     * The properties follow the order of the selection in OPERATION_DOCUMENT. Only id, createdAt
     * and updatedAt are non-null, so the other selected fields may be absent as null. createdAt
     * and updatedAt are typed Any, so callers must check or cast their runtime type before using
     * them.
     */
    public data class OnDeleteOnyxSdkMetric(
      public val id: String,
      public val deviceUDID: String?,
      public val onyxLicense: String?,
      public val onyxVersion: String?,
      public val os: OS?,
      public val osSdkInt: Int?,
      public val make: String?,
      public val model: String?,
      public val country: String?,
      public val cropFactor: Double?,
      public val firstNFIQ: Int?,
      public val secondNFIQ: Int?,
      public val thirdNFIQ: Int?,
      public val fourthNFIQ: Int?,
      public val cameraCalibration: CameraCalibration?,
      public val cameraHardwareLevel: CameraHardwareLevel?,
      public val manualSensor: ManualSensor?,
      public val cropSizeHeight: Double?,
      public val cropSizeWidth: Double?,
      public val isCamera2: Int?,
      public val rawImageCapable: RawImageCapable?,
      public val lensDistMin: Double?,
      public val lensDistActual: Double?,
      public val lensDistortion: String?,
      public val lensFocalLengths: String?,
      public val lensIntrinsicCalibration: String?,
      public val metricSourceClass: String?,
      public val previewFrameLatency: Double?,
      public val stillImageWidth: Int?,
      public val stillImageHeight: Int?,
      public val yuvImageWidth: Int?,
      public val yuvImageHeight: Int?,
      public val streamConfigurations: String?,
      public val innovatricsMatchScore1: Double?,
      public val innovatricsMatchScore2: Double?,
      public val innovatricsMatchScore3: Double?,
      public val innovatricsMatchScore4: Double?,
      public val matcherNETMatchScore1: Double?,
      public val matcherNETMatchScore2: Double?,
      public val matcherNETMatchScore3: Double?,
      public val matcherNETMatchScore4: Double?,
      public val sourceAFISMatchScore1: Double?,
      public val sourceAFISMatchScore2: Double?,
      public val sourceAFISMatchScore3: Double?,
      public val sourceAFISMatchScore4: Double?,
      public val createdAt: Any,
      public val updatedAt: Any,
    )
  }

  public companion object {
    /**
     * id() returns this value. The runtime can send it in place of the full document when the
     * server identifies operations by id.
     */
    public const val OPERATION_ID: String =
        "19cb0f0d66e384f558fe8a74f42ca3eb3f61880c2d07f11ea1907dd8630de889"

    /**
     * This must match the selections and the Data properties field for field. Changing one without
     * the others breaks response parsing.
     */
    public const val OPERATION_DOCUMENT: String =
        "subscription OnDeleteOnyxSdkMetric { onDeleteOnyxSdkMetric { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"

    /**
     * The value matches the operation name declared inside OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "OnDeleteOnyxSdkMetric"
  }
}
