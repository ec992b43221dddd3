/*
 * Describes a GraphQL mutation that updates one OnyxSdkMetric record and reads back the updated
 * record, built for Apollo Kotlin's Mutation interface. The client takes the operation's identity
 * from id, document and name, and writes the input and condition variables through
 * serializeVariables. It decodes the server's JSON through adapter into Data, whose nested class
 * mirrors the selection set. rootField gives the same selection tree as compiled metadata rooted
 * at the schema's Mutation type.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.adapter.UpdateOnyxSdkMetricMutation_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.adapter.UpdateOnyxSdkMetricMutation_VariablesAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.UpdateOnyxSdkMetricMutationSelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricConditionInput
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable
import com.quanobex.onyxcamera.graphql.backend.models.type.UpdateOnyxSdkMetricInput

/**
 * input is required; condition defaults to Optional.Absent, which Apollo leaves out of the
 * variables, while Optional.Present(null) sends an explicit null.
 */
data class UpdateOnyxSdkMetricMutation(
  val input: UpdateOnyxSdkMetricInput,
  val condition: Optional<ModelOnyxSdkMetricConditionInput?> = Optional.Absent,
) : Mutation<UpdateOnyxSdkMetricMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID constant unchanged; the string is opaque here.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Variable writing is delegated to the variables adapter, which receives this whole instance and
   * reads input and condition from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    UpdateOnyxSdkMetricMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object rather than a bare value.
   */
  override fun adapter(): Adapter<Data> = UpdateOnyxSdkMetricMutation_ResponseAdapter.Data.obj()

  /**
   * The type is spelled out in full because the simple name Mutation already refers to the
   * imported Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.quanobex.onyxcamera.graphql.backend.models.type.Mutation.type
  )
  .selections(selections = UpdateOnyxSdkMetricMutationSelections.root)
  .build()

  /**
   * updateOnyxSdkMetric is nullable, so a response whose field is null still decodes into a Data
   * instance.
   */
  data class Data(
    val updateOnyxSdkMetric: UpdateOnyxSdkMetric?,
  ) : Mutation.Data {
    // Properties match the document's selection set name for name and in the same order. Only id,
    // createdAt and updatedAt are non-null. The two timestamps are typed Any, so callers must cast
    // them.
    data class UpdateOnyxSdkMetric(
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

  /**
   * In OPERATION_DOCUMENT, each dollar sign is escaped so Kotlin keeps the GraphQL variable names
   * literally instead of treating them as string templates.
   */
  companion object {
    const val OPERATION_ID: String =
        "e3e108d820a15298c4555fff7dfa0697920db14b350f5b8872330b6dc154becd"

    /**
     * The minimized GraphQL document sent to the server.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation UpdateOnyxSdkMetric(\$input: UpdateOnyxSdkMetricInput!, \$condition: ModelOnyxSdkMetricConditionInput) { updateOnyxSdkMetric(input: \$input, condition: \$condition) { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"

    /**
     * Equals the operation name declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UpdateOnyxSdkMetric"
  }
}
