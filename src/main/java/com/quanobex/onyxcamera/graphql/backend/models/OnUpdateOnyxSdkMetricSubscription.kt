/*
 * Defines a GraphQL subscription with no variables that delivers updated device metric records
 * through Apollo Kotlin. The operation class takes its id, query text and name from constants. It
 * points Apollo at the root selections and at a response adapter that turns each incoming JSON
 * payload into a Data instance. Data wraps one nullable record whose fields mirror the query's
 * selection set, so the query text, the selections object, the adapter and the record's properties
 * must change together.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.OnUpdateOnyxSdkMetricSubscription_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.OnUpdateOnyxSdkMetricSubscriptionSelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

class OnUpdateOnyxSdkMetricSubscription() : Subscription<OnUpdateOnyxSdkMetricSubscription.Data> {
  companion object {
    /**
     * Returned by id(). It is a fixed string, so every instance reports the same value.
     */
    const val OPERATION_ID: String =
        "b052bfcce87e89ead49a2ae5a7b0d372078d5ad5dfa746191c457083df793291"

    /**
     * Every field named here must exist in OnUpdateOnyxSdkMetric with a matching shape, because
     * the response adapter reads the server's reply into those properties.
     */
    const val OPERATION_DOCUMENT: String = 
        "subscription OnUpdateOnyxSdkMetric { onUpdateOnyxSdkMetric { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"

    const val OPERATION_NAME: String = "OnUpdateOnyxSdkMetric"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds a root field named "data" of the schema's Subscription type, carrying the selection
   * tree Apollo walks when it processes responses.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data", 
      type = com.quanobex.onyxcamera.graphql.backend.models.type.Subscription.type 
    ).selections(selections = OnUpdateOnyxSdkMetricSubscriptionSelections.root).build()
  }

  /**
   * Left empty because the operation declares no variables, so nothing is written to the JSON
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * obj() wraps the Data adapter so it reads a whole JSON object per event.
   */
  override fun adapter(): Adapter<Data> = OnUpdateOnyxSdkMetricSubscription_ResponseAdapter.Data.obj()

  /**
   * The class has no state, so any two instances are equal. hashCode uses only the class, which
   * keeps it consistent with this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * onUpdateOnyxSdkMetric is nullable, so an event may carry no record, and callers must handle
   * null.
   */
  data class Data(
    val onUpdateOnyxSdkMetric: OnUpdateOnyxSdkMetric?,
  ) : Subscription.Data {
    // Only id, createdAt and updatedAt are non-null, and any other field may be absent. createdAt
    // and updatedAt are typed Any, so callers must check their runtime type before use.
    data class OnUpdateOnyxSdkMetric(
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
      val updatedAt: Any,
    )
  }
}
