/*
 * Serializes a metric condition filter into GraphQL request JSON. The filter is a tree of
 * per-field comparison objects joined by and, or and not. Each present field is written under its
 * own key by a nested input adapter wrapped in obj(), which supplies the braces that those
 * adapters leave out. The and, or and not branches call this same adapter, so nested conditions
 * are written by recursion down the tree. Keys come out in the order of the checks below, and
 * absent fields produce no output.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricConditionInput

/**
 * This is a stateless singleton, so one instance serves every nesting level of the recursion.
 */
object ModelOnyxSdkMetricConditionInput_InputAdapter : Adapter<ModelOnyxSdkMetricConditionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModelOnyxSdkMetricConditionInput {
    // Reading is refused because this input type is only written into requests.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Like the nested adapters, this writes only the key/value pairs of one object. The enclosing
   * braces come from an obj() wrapper around this adapter, either at the caller or in the
   * recursive branches at the end.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelOnyxSdkMetricConditionInput,
  ) {
    // The Present check skips absent fields and smart-casts the value for optional().
    // Present(null) still writes "deviceUDID":null, which is different from leaving the key out.
    if(value.deviceUDID is Optional.Present) {
      writer.name("deviceUDID")
      // Read the chain from the inside out: obj() adds the braces, nullable() allows a null
      // filter, and optional() unwraps the Present holder.
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.deviceUDID)
    }
    if(value.onyxLicense is Optional.Present) {
      writer.name("onyxLicense")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.onyxLicense)
    }
    if(value.onyxVersion is Optional.Present) {
      writer.name("onyxVersion")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.onyxVersion)
    }
    if(value.os is Optional.Present) {
      writer.name("os")
      // The operating system field has its own filter adapter, distinct from the string filter
      // used for most text fields.
      ModelOSInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.os)
    }
    if(value.osSdkInt is Optional.Present) {
      writer.name("osSdkInt")
      // With a ModelIntInput whose only present field is ge = 21, this writes
      // "osSdkInt":{"ge":21}.
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.osSdkInt)
    }
    if(value.make is Optional.Present) {
      writer.name("make")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.make)
    }
    if(value.model is Optional.Present) {
      writer.name("model")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.model)
    }
    if(value.country is Optional.Present) {
      writer.name("country")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.country)
    }
    if(value.cropFactor is Optional.Present) {
      writer.name("cropFactor")
      // Decimal-valued fields such as this one go through the float filter adapter rather than the
      // int filter.
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cropFactor)
    }
    if(value.firstNFIQ is Optional.Present) {
      writer.name("firstNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.firstNFIQ)
    }
    if(value.secondNFIQ is Optional.Present) {
      writer.name("secondNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.secondNFIQ)
    }
    if(value.thirdNFIQ is Optional.Present) {
      writer.name("thirdNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.thirdNFIQ)
    }
    if(value.fourthNFIQ is Optional.Present) {
      writer.name("fourthNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fourthNFIQ)
    }
    if(value.cameraCalibration is Optional.Present) {
      writer.name("cameraCalibration")
      // Camera calibration, hardware level, manual sensor and raw image capability each use a
      // dedicated filter adapter instead of a plain string, int or float filter.
      ModelCameraCalibrationInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cameraCalibration)
    }
    if(value.cameraHardwareLevel is Optional.Present) {
      writer.name("cameraHardwareLevel")
      ModelCameraHardwareLevelInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cameraHardwareLevel)
    }
    if(value.manualSensor is Optional.Present) {
      writer.name("manualSensor")
      ModelManualSensorInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.manualSensor)
    }
    if(value.cropSizeHeight is Optional.Present) {
      writer.name("cropSizeHeight")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cropSizeHeight)
    }
    if(value.cropSizeWidth is Optional.Present) {
      writer.name("cropSizeWidth")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cropSizeWidth)
    }
    if(value.isCamera2 is Optional.Present) {
      writer.name("isCamera2")
      // Although the name reads like a flag, isCamera2 is filtered as an integer through the int
      // filter adapter.
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.isCamera2)
    }
    if(value.rawImageCapable is Optional.Present) {
      writer.name("rawImageCapable")
      ModelRawImageCapableInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.rawImageCapable)
    }
    if(value.lensDistMin is Optional.Present) {
      writer.name("lensDistMin")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.lensDistMin)
    }
    if(value.lensDistActual is Optional.Present) {
      writer.name("lensDistActual")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.lensDistActual)
    }
    if(value.lensDistortion is Optional.Present) {
      writer.name("lensDistortion")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.lensDistortion)
    }
    if(value.lensFocalLengths is Optional.Present) {
      writer.name("lensFocalLengths")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.lensFocalLengths)
    }
    if(value.lensIntrinsicCalibration is Optional.Present) {
      writer.name("lensIntrinsicCalibration")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.lensIntrinsicCalibration)
    }
    if(value.metricSourceClass is Optional.Present) {
      writer.name("metricSourceClass")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.metricSourceClass)
    }
    if(value.previewFrameLatency is Optional.Present) {
      writer.name("previewFrameLatency")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.previewFrameLatency)
    }
    if(value.stillImageWidth is Optional.Present) {
      writer.name("stillImageWidth")
      // Still and YUV image dimensions use the int filter, so every comparison that ModelIntInput
      // writes, including between, can apply to them.
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.stillImageWidth)
    }
    if(value.stillImageHeight is Optional.Present) {
      writer.name("stillImageHeight")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.stillImageHeight)
    }
    if(value.yuvImageWidth is Optional.Present) {
      writer.name("yuvImageWidth")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.yuvImageWidth)
    }
    if(value.yuvImageHeight is Optional.Present) {
      writer.name("yuvImageHeight")
      ModelIntInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.yuvImageHeight)
    }
    if(value.streamConfigurations is Optional.Present) {
      writer.name("streamConfigurations")
      ModelStringInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.streamConfigurations)
    }
    if(value.innovatricsMatchScore1 is Optional.Present) {
      writer.name("innovatricsMatchScore1")
      // The match score fields from here on are all float filters, four per scorer family, each
      // written the same way as the fields above.
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.innovatricsMatchScore1)
    }
    if(value.innovatricsMatchScore2 is Optional.Present) {
      writer.name("innovatricsMatchScore2")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.innovatricsMatchScore2)
    }
    if(value.innovatricsMatchScore3 is Optional.Present) {
      writer.name("innovatricsMatchScore3")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.innovatricsMatchScore3)
    }
    if(value.innovatricsMatchScore4 is Optional.Present) {
      writer.name("innovatricsMatchScore4")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.innovatricsMatchScore4)
    }
    if(value.matcherNETMatchScore1 is Optional.Present) {
      writer.name("matcherNETMatchScore1")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.matcherNETMatchScore1)
    }
    if(value.matcherNETMatchScore2 is Optional.Present) {
      writer.name("matcherNETMatchScore2")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.matcherNETMatchScore2)
    }
    if(value.matcherNETMatchScore3 is Optional.Present) {
      writer.name("matcherNETMatchScore3")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.matcherNETMatchScore3)
    }
    if(value.matcherNETMatchScore4 is Optional.Present) {
      writer.name("matcherNETMatchScore4")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.matcherNETMatchScore4)
    }
    if(value.sourceAFISMatchScore1 is Optional.Present) {
      writer.name("sourceAFISMatchScore1")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore1)
    }
    if(value.sourceAFISMatchScore2 is Optional.Present) {
      writer.name("sourceAFISMatchScore2")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore2)
    }
    if(value.sourceAFISMatchScore3 is Optional.Present) {
      writer.name("sourceAFISMatchScore3")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore3)
    }
    if(value.sourceAFISMatchScore4 is Optional.Present) {
      writer.name("sourceAFISMatchScore4")
      ModelFloatInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore4)
    }
    if(value.and is Optional.Present) {
      writer.name("and")
      // Each element is a full condition, written recursively and wrapped in its own braces. The
      // list and its elements may be null, so and = Present(listOf(a, null)) writes
      // "and":[{...},null].
      ModelOnyxSdkMetricConditionInput_InputAdapter.obj().nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.and)
    }
    if(value.or is Optional.Present) {
      writer.name("or")
      // This has the same list shape as and. Only the key that is written differs.
      ModelOnyxSdkMetricConditionInput_InputAdapter.obj().nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.or)
    }
    if(value.not is Optional.Present) {
      writer.name("not")
      // Unlike and and or, not holds a single condition rather than a list. It is written as one
      // nested object, or as null for Present(null).
      ModelOnyxSdkMetricConditionInput_InputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.not)
    }
  }
}
