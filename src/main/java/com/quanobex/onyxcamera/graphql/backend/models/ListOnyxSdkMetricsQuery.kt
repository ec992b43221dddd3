/*
 * Declares a typed GraphQL query that fetches a page of Onyx SDK metric records through Apollo's
 * Query interface. Callers build it with optional filter, limit and nextToken variables. Apollo
 * then writes those variables with serializeVariables, sends the operation text or id under its
 * name, and parses the JSON reply through adapter() into the nested Data, ListOnyxSdkMetrics and
 * Item classes. rootField() exposes the same selection tree as compiled fields. Beyond its three
 * variables, the query holds no state.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.ListOnyxSdkMetricsQuery_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.adapter.ListOnyxSdkMetricsQuery_VariablesAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.ListOnyxSdkMetricsQuerySelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricFilterInput
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * Each variable defaults to Optional.Absent, which Apollo's Optional keeps apart from
 * Optional.Present(null). This lets a caller leave a variable unset rather than send an explicit
 * null. For paging, the nextToken returned in one response can be passed back as the nextToken
 * variable of a new instance.
 */
data class ListOnyxSdkMetricsQuery(
  val filter: Optional<ModelOnyxSdkMetricFilterInput?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent
) : Query<ListOnyxSdkMetricsQuery.Data> {
  /**
   * Returns the fixed operation id from the companion object, so every instance of this query
   * reports the same id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which reads the filter, limit and nextToken
   * properties of this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ListOnyxSdkMetricsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The obj() wrapper adapts the Data adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = ListOnyxSdkMetricsQuery_ResponseAdapter.Data.obj()

  /**
   * The type is written fully qualified because the imported apollo Query interface would
   * otherwise shadow the schema's Query type of the same simple name.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.quanobex.onyxcamera.graphql.backend.models.type.Query.type
  )
  .selections(ListOnyxSdkMetricsQuerySelections.root)
  .build()

  /**
   * Wraps the single root field. It stays null when the response carries no listing.
   */
  data class Data(
    val listOnyxSdkMetrics: ListOnyxSdkMetrics?
  ) : Query.Data {
    // The items list itself is non-null, but any entry in it may be null. The nextToken field
    // comes back alongside the items.
    data class ListOnyxSdkMetrics(
      val items: List<Item?>,
      val nextToken: String?
    ) {
      /**
       * The properties follow the order of the fields selected in OPERATION_DOCUMENT. Only id,
       * createdAt and updatedAt are non-null. createdAt and updatedAt are typed Any, so callers
       * must cast them before use.
       */
      data class Item(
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

  companion object {
    const val OPERATION_ID: String =
        "a5be6f85356e051a4cb9f04dade65e24ce82cd4b2b7d0f7f6cb86d5d4b7bf2c2"

    /**
     * Each ${'$'} inserts a literal dollar sign, so the text contains $filter, $limit and
     * $nextToken. A plain $ would start a Kotlin string template.
     */
    const val OPERATION_DOCUMENT: String =
        "query ListOnyxSdkMetrics(${'$'}filter: ModelOnyxSdkMetricFilterInput, ${'$'}limit: Int, ${'$'}nextToken: String) { listOnyxSdkMetrics(filter: ${'$'}filter, limit: ${'$'}limit, nextToken: ${'$'}nextToken) { items { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } nextToken } }"

    /**
     * This must match the operation name declared inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "ListOnyxSdkMetrics"
  }
}
