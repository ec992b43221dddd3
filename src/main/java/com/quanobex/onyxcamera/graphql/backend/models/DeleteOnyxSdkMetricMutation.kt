package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.DeleteOnyxSdkMetricMutation_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.adapter.DeleteOnyxSdkMetricMutation_VariablesAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.DeleteOnyxSdkMetricMutationSelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.DeleteOnyxSdkMetricInput
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricConditionInput
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * input is required, matching DeleteOnyxSdkMetricInput! in the document. condition defaults to
 * Optional.Absent, which leaves the variable out of the request rather than sending it as null.
 */
data class DeleteOnyxSdkMetricMutation(
  val input: DeleteOnyxSdkMetricInput,
  val condition: Optional<ModelOnyxSdkMetricConditionInput?> = Optional.Absent,
) : Mutation<DeleteOnyxSdkMetricMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteOnyxSdkMetricMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteOnyxSdkMetricMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selections at "data" under the schema's Mutation type, which is where the response
   * adapter reads the result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.quanobex.onyxcamera.graphql.backend.models.type.Mutation.type
  ).selections(DeleteOnyxSdkMetricMutationSelections.root).build()

  /**
   * deleteOnyxSdkMetric is nullable because the server may return null for the mutation result.
   */
  data class Data(
    val deleteOnyxSdkMetric: DeleteOnyxSdkMetric?,
  ) : Mutation.Data {
    // Only id, createdAt and updatedAt are non-null, so a response missing any of them fails to
    // parse, while every other field may be absent.
    data class DeleteOnyxSdkMetric(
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
     * Identifies this exact document for persisted queries, so it must change whenever
     * OPERATION_DOCUMENT changes or the server will resolve a different operation.
     */
    const val OPERATION_ID: String =
        "477efaa8d4b5f3df3b3d116965bb03581bad04a37809ec6b8cfcce9204bcfee6"

    /**
     * The ${'$'} sequences produce a literal dollar sign, since a bare $ would start a Kotlin
     * string template. The selection list matches DeleteOnyxSdkMetric's properties one to one, so
     * a field added here also needs a property there and matching entries in the response adapter
     * and selections.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation DeleteOnyxSdkMetric(${'$'}input: DeleteOnyxSdkMetricInput!, ${'$'}condition: ModelOnyxSdkMetricConditionInput) { deleteOnyxSdkMetric(input: ${'$'}input, condition: ${'$'}condition) { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"

    const val OPERATION_NAME: String = "DeleteOnyxSdkMetric"
  }
}
