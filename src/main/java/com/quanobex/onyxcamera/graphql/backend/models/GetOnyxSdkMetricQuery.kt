/*
 * Defines a GraphQL query that fetches one SDK metric record by its id, for use with the Apollo
 * Kotlin runtime. The runtime takes the operation id, text and name from the companion constants,
 * and has the variables adapter write the single id variable. It then parses the response through
 * the response adapter into the nested Data and GetOnyxSdkMetric classes. rootField describes the
 * same selection tree so the normalized cache can read and write it.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.GetOnyxSdkMetricQuery_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.adapter.GetOnyxSdkMetricQuery_VariablesAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.GetOnyxSdkMetricQuerySelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * Sent as the $id variable, which the document declares as ID!, so it must not be null.
 */
data class GetOnyxSdkMetricQuery(
  val id: String,
) : Query<GetOnyxSdkMetricQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables object holds only id, so the variables adapter writes just that one entry.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    GetOnyxSdkMetricQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the object adapter so it reads the response's data JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = GetOnyxSdkMetricQuery_ResponseAdapter.Data.obj()

  /**
   * The tree starts at the data field of the schema's Query type, and its selections must match
   * OPERATION_DOCUMENT for cache reads and writes to line up.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = com.quanobex.onyxcamera.graphql.backend.models.type.Query.type
        ).selections(GetOnyxSdkMetricQuerySelections.root)
        .build()

  /**
   * getOnyxSdkMetric is null whenever the server returns null for that field, so callers must
   * check it before use.
   */
  data class Data(
    val getOnyxSdkMetric: GetOnyxSdkMetric?,
  ) : Query.Data {
    // The properties follow the selection set's order. Only id, createdAt and updatedAt are
    // non-null, and the last two are typed Any, so callers must check or cast whatever value the
    // adapter produced.
    data class GetOnyxSdkMetric(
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

  companion object {
    /**
     * Returned by id(), which lets the runtime refer to the operation without sending the full
     * document.
     */
    const val OPERATION_ID: String =
        "17d925595c9356caaf2ab324665ffbed6eafc0bf117998ffa49f200dcdce202e"

    /**
     * \$ keeps $id literal instead of a Kotlin template. Adding or removing a field here also
     * requires matching changes to GetOnyxSdkMetric, the response adapter and the selections.
     */
    const val OPERATION_DOCUMENT: String =
        "query GetOnyxSdkMetric(\$id: ID!) { getOnyxSdkMetric(id: \$id) { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"

    /**
     * Must equal the name after the query keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetOnyxSdkMetric"
  }
}
