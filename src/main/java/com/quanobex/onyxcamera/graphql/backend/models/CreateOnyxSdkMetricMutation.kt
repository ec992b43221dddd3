/*
 * Describes one GraphQL mutation that creates a metric record, in the form the Apollo Kotlin
 * runtime expects. The runtime reads id, document and name to build the request, calls
 * serializeVariables to write input and condition through the generated variables adapter, and
 * parses the reply with the adapter from adapter() into Data. rootField gives the compiled
 * selection tree, rooted at the schema's Mutation type. Instances hold only the two variables, and
 * all operation text lives in the companion constants.
 */
package com.quanobex.onyxcamera.graphql.backend.models

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.adapter.CreateOnyxSdkMetricMutation_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.adapter.CreateOnyxSdkMetricMutation_VariablesAdapter
import com.quanobex.onyxcamera.graphql.backend.models.selections.CreateOnyxSdkMetricMutationSelections
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.CreateOnyxSdkMetricInput
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricConditionInput
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * input is always sent, while condition defaults to Optional.Absent so the variable is left out of
 * the request; Optional.Present(null) would send an explicit null instead.
 */
data class CreateOnyxSdkMetricMutation(
  val input: CreateOnyxSdkMetricInput,
  val condition: Optional<ModelOnyxSdkMetricConditionInput?> = Optional.Absent
) : Mutation<CreateOnyxSdkMetricMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID constant, the same for every instance whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which writes this instance's input and condition
   * into the JSON variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CreateOnyxSdkMetricMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Wraps the generated Data adapter as an object adapter with buffering turned off, so fields are
   * read straight from the reader.
   */
  override fun adapter(): Adapter<Data> = CreateOnyxSdkMetricMutation_ResponseAdapter.Data.obj(false)

  /**
   * Names the root "data" and attaches the generated selections, which must stay in step with the
   * fields listed in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.quanobex.onyxcamera.graphql.backend.models.type.Mutation.type
  )
    .selections(CreateOnyxSdkMetricMutationSelections.root)
    .build()

  /**
   * The response root; createOnyxSdkMetric is nullable, so callers must handle a reply where the
   * server returned no record.
   */
  data class Data(
    val createOnyxSdkMetric: CreateOnyxSdkMetric?
  ) : Mutation.Data {
    // Holds exactly the fields selected in OPERATION_DOCUMENT, in the same order. Only id,
    // createdAt and updatedAt are non-null, and the two timestamps are typed Any, so callers must
    // cast them.
    data class CreateOnyxSdkMetric(
      val id: kotlin.String,
      val deviceUDID: kotlin.String?,
      val onyxLicense: kotlin.String?,
      val onyxVersion: kotlin.String?,
      val os: OS?,
      val osSdkInt: kotlin.Int?,
      val make: kotlin.String?,
      val model: kotlin.String?,
      val country: kotlin.String?,
      val cropFactor: kotlin.Double?,
      val firstNFIQ: kotlin.Int?,
      val secondNFIQ: kotlin.Int?,
      val thirdNFIQ: kotlin.Int?,
      val fourthNFIQ: kotlin.Int?,
      val cameraCalibration: CameraCalibration?,
      val cameraHardwareLevel: CameraHardwareLevel?,
      val manualSensor: ManualSensor?,
      val cropSizeHeight: kotlin.Double?,
      val cropSizeWidth: kotlin.Double?,
      val isCamera2: kotlin.Int?,
      val rawImageCapable: RawImageCapable?,
      val lensDistMin: kotlin.Double?,
      val lensDistActual: kotlin.Double?,
      val lensDistortion: kotlin.String?,
      val lensFocalLengths: kotlin.String?,
      val lensIntrinsicCalibration: kotlin.String?,
      val metricSourceClass: kotlin.String?,
      val previewFrameLatency: kotlin.Double?,
      val stillImageWidth: kotlin.Int?,
      val stillImageHeight: kotlin.Int?,
      val yuvImageWidth: kotlin.Int?,
      val yuvImageHeight: kotlin.Int?,
      val streamConfigurations: kotlin.String?,
      val innovatricsMatchScore1: kotlin.Double?,
      val innovatricsMatchScore2: kotlin.Double?,
      val innovatricsMatchScore3: kotlin.Double?,
      val innovatricsMatchScore4: kotlin.Double?,
      val matcherNETMatchScore1: kotlin.Double?,
      val matcherNETMatchScore2: kotlin.Double?,
      val matcherNETMatchScore3: kotlin.Double?,
      val matcherNETMatchScore4: kotlin.Double?,
      val sourceAFISMatchScore1: kotlin.Double?,
      val sourceAFISMatchScore2: kotlin.Double?,
      val sourceAFISMatchScore3: kotlin.Double?,
      val sourceAFISMatchScore4: kotlin.Double?,
      val createdAt: Any,
      val updatedAt: Any
    )
  }

  companion object {
    const val OPERATION_ID: String = "b669ca9ed676d20266fc4455970c1214409337ec85d9dfb2e9b4714d5bf2c68c"

    /**
     * Kotlin has no plain escape for a dollar sign in a string template, so each ${'$'} inserts a
     * literal $ for the GraphQL variable names $input and $condition.
     */
    const val OPERATION_DOCUMENT: String = "mutation CreateOnyxSdkMetric(${'$'}input: CreateOnyxSdkMetricInput!, ${'$'}condition: ModelOnyxSdkMetricConditionInput) { createOnyxSdkMetric(input: ${'$'}input, condition: ${'$'}condition) { id deviceUDID onyxLicense onyxVersion os osSdkInt make model country cropFactor firstNFIQ secondNFIQ thirdNFIQ fourthNFIQ cameraCalibration cameraHardwareLevel manualSensor cropSizeHeight cropSizeWidth isCamera2 rawImageCapable lensDistMin lensDistActual lensDistortion lensFocalLengths lensIntrinsicCalibration metricSourceClass previewFrameLatency stillImageWidth stillImageHeight yuvImageWidth yuvImageHeight streamConfigurations innovatricsMatchScore1 innovatricsMatchScore2 innovatricsMatchScore3 innovatricsMatchScore4 matcherNETMatchScore1 matcherNETMatchScore2 matcherNETMatchScore3 matcherNETMatchScore4 sourceAFISMatchScore1 sourceAFISMatchScore2 sourceAFISMatchScore3 sourceAFISMatchScore4 createdAt updatedAt } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT, since name() reports it alongside
     * that text.
     */
    const val OPERATION_NAME: String = "CreateOnyxSdkMetric"
  }
}
