/*
 * Serializes a filter input value to JSON for a GraphQL request. It writes one key for each field
 * holding Optional.Present and skips every Absent field, so an absent field's key never appears.
 * Each present value goes to a per-type adapter wrapped with obj(), nullable() and optional(), so
 * a present object is written inside its own braces and a present null is written as JSON null.
 * The and, or and not keys reuse this same adapter, so filters can nest as deeply as the caller
 * builds them. toJson writes only name/value pairs and relies on its caller to open the
 * surrounding JSON object; reading is not supported.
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
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricFilterInput

/**
 * A stateless singleton, so one instance serves top-level and nested calls alike; its methods
 * share nothing except the writer passed in.
 */
object ModelOnyxSdkMetricFilterInput_InputAdapter : Adapter<ModelOnyxSdkMetricFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModelOnyxSdkMetricFilterInput {
    // Reading this type is unsupported: any call fails with IllegalStateException rather than
    // returning a partly built object, so this adapter can only be used to write a request.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Fields are emitted in a fixed order, which sets the key order in the JSON. For example, a
   * filter with only model = Present(null) and country = Present(x) produces "model": null,
   * "country": {…} and nothing else, and an all-Absent filter writes no keys at all.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModelOnyxSdkMetricFilterInput,
  ) {
    // Present(null) passes this check and is written as an explicit null, which differs from
    // leaving the key out; Absent skips the whole block, including the name.
    if (value.id is Optional.Present) {
      writer.name("id")
      // obj() puts braces around the nested condition, nullable() turns a null inner value into
      // JSON null, and optional() unwraps the Present holder. The guard above means optional()
      // only ever sees Present values here.
      ModelIDInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.id)
    }
    // Like most text fields below, this one shares ModelStringInput_InputAdapter. The key comes
    // from the literal passed to writer.name, so renaming the Kotlin property alone does not
    // change the JSON key.
    if (value.deviceUDID is Optional.Present) {
      writer.name("deviceUDID")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.deviceUDID)
    }
    if (value.onyxLicense is Optional.Present) {
      writer.name("onyxLicense")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.onyxLicense)
    }
    if (value.onyxVersion is Optional.Present) {
      writer.name("onyxVersion")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.onyxVersion)
    }
    // os uses its own nested input adapter rather than the string one, so the object written for
    // it follows that adapter's fields.
    if (value.os is Optional.Present) {
      writer.name("os")
      ModelOSInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.os)
    }
    if (value.osSdkInt is Optional.Present) {
      writer.name("osSdkInt")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.osSdkInt)
    }
    if (value.make is Optional.Present) {
      writer.name("make")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.make)
    }
    if (value.model is Optional.Present) {
      writer.name("model")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.model)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.country)
    }
    if (value.cropFactor is Optional.Present) {
      writer.name("cropFactor")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.cropFactor)
    }
    if (value.firstNFIQ is Optional.Present) {
      writer.name("firstNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.firstNFIQ)
    }
    if (value.secondNFIQ is Optional.Present) {
      writer.name("secondNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.secondNFIQ)
    }
    if (value.thirdNFIQ is Optional.Present) {
      writer.name("thirdNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.thirdNFIQ)
    }
    if (value.fourthNFIQ is Optional.Present) {
      writer.name("fourthNFIQ")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.fourthNFIQ)
    }
    // cameraCalibration, cameraHardwareLevel, manualSensor and rawImageCapable each use a
    // dedicated nested input adapter instead of the string, integer or float ones; the adapter
    // chosen for a field decides the shape of its condition object.
    if (value.cameraCalibration is Optional.Present) {
      writer.name("cameraCalibration")
      ModelCameraCalibrationInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.cameraCalibration)
    }
    if (value.cameraHardwareLevel is Optional.Present) {
      writer.name("cameraHardwareLevel")
      ModelCameraHardwareLevelInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.cameraHardwareLevel)
    }
    if (value.manualSensor is Optional.Present) {
      writer.name("manualSensor")
      ModelManualSensorInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.manualSensor)
    }
    if (value.cropSizeHeight is Optional.Present) {
      writer.name("cropSizeHeight")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.cropSizeHeight)
    }
    if (value.cropSizeWidth is Optional.Present) {
      writer.name("cropSizeWidth")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.cropSizeWidth)
    }
    // isCamera2 is written through ModelIntInput_InputAdapter, the same adapter used for the
    // integer counts above, not a separate one.
    if (value.isCamera2 is Optional.Present) {
      writer.name("isCamera2")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.isCamera2)
    }
    if (value.rawImageCapable is Optional.Present) {
      writer.name("rawImageCapable")
      ModelRawImageCapableInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.rawImageCapable)
    }
    if (value.lensDistMin is Optional.Present) {
      writer.name("lensDistMin")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.lensDistMin)
    }
    if (value.lensDistActual is Optional.Present) {
      writer.name("lensDistActual")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.lensDistActual)
    }
    if (value.lensDistortion is Optional.Present) {
      writer.name("lensDistortion")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.lensDistortion)
    }
    if (value.lensFocalLengths is Optional.Present) {
      writer.name("lensFocalLengths")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.lensFocalLengths)
    }
    if (value.lensIntrinsicCalibration is Optional.Present) {
      writer.name("lensIntrinsicCalibration")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.lensIntrinsicCalibration)
    }
    if (value.metricSourceClass is Optional.Present) {
      writer.name("metricSourceClass")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.metricSourceClass)
    }
    if (value.previewFrameLatency is Optional.Present) {
      writer.name("previewFrameLatency")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.previewFrameLatency)
    }
    if (value.stillImageWidth is Optional.Present) {
      writer.name("stillImageWidth")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.stillImageWidth)
    }
    if (value.stillImageHeight is Optional.Present) {
      writer.name("stillImageHeight")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.stillImageHeight)
    }
    if (value.yuvImageWidth is Optional.Present) {
      writer.name("yuvImageWidth")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.yuvImageWidth)
    }
    if (value.yuvImageHeight is Optional.Present) {
      writer.name("yuvImageHeight")
      ModelIntInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.yuvImageHeight)
    }
    if (value.streamConfigurations is Optional.Present) {
      writer.name("streamConfigurations")
      ModelStringInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.streamConfigurations)
    }
    // The numbered score fields all follow the same float pattern. Adding a field means adding a
    // block of the same form here and a matching Optional property on
    // ModelOnyxSdkMetricFilterInput, since each block reads that property directly.
    if (value.innovatricsMatchScore1 is Optional.Present) {
      writer.name("innovatricsMatchScore1")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.innovatricsMatchScore1)
    }
    if (value.innovatricsMatchScore2 is Optional.Present) {
      writer.name("innovatricsMatchScore2")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.innovatricsMatchScore2)
    }
    if (value.innovatricsMatchScore3 is Optional.Present) {
      writer.name("innovatricsMatchScore3")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.innovatricsMatchScore3)
    }
    if (value.innovatricsMatchScore4 is Optional.Present) {
      writer.name("innovatricsMatchScore4")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.innovatricsMatchScore4)
    }
    if (value.matcherNETMatchScore1 is Optional.Present) {
      writer.name("matcherNETMatchScore1")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.matcherNETMatchScore1)
    }
    if (value.matcherNETMatchScore2 is Optional.Present) {
      writer.name("matcherNETMatchScore2")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.matcherNETMatchScore2)
    }
    if (value.matcherNETMatchScore3 is Optional.Present) {
      writer.name("matcherNETMatchScore3")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.matcherNETMatchScore3)
    }
    if (value.matcherNETMatchScore4 is Optional.Present) {
      writer.name("matcherNETMatchScore4")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.matcherNETMatchScore4)
    }
    if (value.sourceAFISMatchScore1 is Optional.Present) {
      writer.name("sourceAFISMatchScore1")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.sourceAFISMatchScore1)
    }
    if (value.sourceAFISMatchScore2 is Optional.Present) {
      writer.name("sourceAFISMatchScore2")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.sourceAFISMatchScore2)
    }
    if (value.sourceAFISMatchScore3 is Optional.Present) {
      writer.name("sourceAFISMatchScore3")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.sourceAFISMatchScore3)
    }
    if (value.sourceAFISMatchScore4 is Optional.Present) {
      writer.name("sourceAFISMatchScore4")
      ModelFloatInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.sourceAFISMatchScore4)
    }
    // and takes a list. Each element is written as its own object through this same adapter, a
    // null element becomes null inside the array, and Present(null) for the whole list becomes a
    // single null instead of an array. For example, Present(listOf(f1, null)) writes "and": [{…},
    // null], where {…} is f1 serialized by this method.
    if (value.and is Optional.Present) {
      writer.name("and")
      // This is a recursive call into this adapter, one level per nesting, so the depth of the
      // JSON matches the depth of the filter tree the caller built.
      ModelOnyxSdkMetricFilterInput_InputAdapter.obj().nullable().list().nullable().optional()
          .toJson(writer, customScalarAdapters,value.and)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      ModelOnyxSdkMetricFilterInput_InputAdapter.obj().nullable().list().nullable().optional()
          .toJson(writer, customScalarAdapters,value.or)
    }
    // not holds a single nested filter rather than a list, so its chain has no list() step and it
    // writes one object or null.
    if (value.not is Optional.Present) {
      writer.name("not")
      ModelOnyxSdkMetricFilterInput_InputAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters,value.not)
    }
  }
}
