/*
 * Serializes a CreateOnyxSdkMetricInput into GraphQL request JSON as a write-only Apollo adapter.
 * toJson walks the input's Optional properties in a fixed order. For each one that is
 * Optional.Present, it writes the field name and then hands the value to a scalar adapter or to
 * the adapter for that field's type; Absent properties produce no key at all. The method writes
 * only name/value pairs, so the caller must already have opened a JSON object on the writer and
 * must close it afterwards, for example by wrapping this adapter with obj(). Reading is not
 * supported and throws.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.quanobex.onyxcamera.graphql.backend.models.type.CreateOnyxSdkMetricInput

/**
 * A stateless singleton, so one instance can be shared by every request that carries this input.
 */
object CreateOnyxSdkMetricInput_InputAdapter : Adapter<CreateOnyxSdkMetricInput> {
  /**
   * Throws IllegalStateException on every call, because this type is only sent to the server and
   * never parsed from a response; an adapter chain that tries to read it fails at once instead of
   * returning a partial object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOnyxSdkMetricInput = throw IllegalStateException("Input type used in output position")

  /**
   * Keys are emitted in the order of the checks below, which is the order they appear in the
   * request body. Example: id = Present("m1"), model = Present(null) and everything else Absent
   * produces "id":"m1","model":null and nothing more.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOnyxSdkMetricInput) {
    // The Present check separates an omitted field from an explicit null: Absent skips both the
    // name and the value, while Present(null) still writes the name and then null through the
    // nullable adapter. A name written without a following value leaves the JSON malformed, so
    // each writer.name call must stay paired with its toJson call inside the same block.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.id)
    }

    if (value.deviceUDID is Optional.Present) {
      writer.name("deviceUDID")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.deviceUDID)
    }

    if (value.onyxLicense is Optional.Present) {
      writer.name("onyxLicense")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.onyxLicense)
    }

    if (value.onyxVersion is Optional.Present) {
      writer.name("onyxVersion")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.onyxVersion)
    }

    if (value.os is Optional.Present) {
      writer.name("os")
      // Fields with their own adapter are wrapped in nullable() so that Present(null) is written
      // as null instead of reaching the inner adapter; cameraCalibration, cameraHardwareLevel,
      // manualSensor and rawImageCapable follow the same pattern.
      OS_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.os)
    }

    if (value.osSdkInt is Optional.Present) {
      writer.name("osSdkInt")
      // Integer-typed fields go through NullableIntAdapter and fractional ones through
      // NullableDoubleAdapter, so changing a property's Kotlin type means switching its adapter
      // here as well, or the call will not compile.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.osSdkInt)
    }

    if (value.make is Optional.Present) {
      writer.name("make")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.make)
    }

    if (value.model is Optional.Present) {
      writer.name("model")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.model)
    }

    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.country)
    }

    if (value.cropFactor is Optional.Present) {
      writer.name("cropFactor")
      // cropFactor and the other Double fields are written as JSON numbers, so Present(1.5)
      // becomes "cropFactor":1.5 with no rounding or unit conversion in this adapter.
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.cropFactor)
    }

    if (value.firstNFIQ is Optional.Present) {
      writer.name("firstNFIQ")
      // The four NFIQ keys are checked one by one, so any subset can be sent; for example, only
      // firstNFIQ = Present(40) produces a single "firstNFIQ":40 key.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.firstNFIQ)
    }

    if (value.secondNFIQ is Optional.Present) {
      writer.name("secondNFIQ")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.secondNFIQ)
    }

    if (value.thirdNFIQ is Optional.Present) {
      writer.name("thirdNFIQ")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.thirdNFIQ)
    }

    if (value.fourthNFIQ is Optional.Present) {
      writer.name("fourthNFIQ")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.fourthNFIQ)
    }

    if (value.cameraCalibration is Optional.Present) {
      writer.name("cameraCalibration")
      CameraCalibration_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.cameraCalibration)
    }

    if (value.cameraHardwareLevel is Optional.Present) {
      writer.name("cameraHardwareLevel")
      CameraHardwareLevel_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.cameraHardwareLevel)
    }

    if (value.manualSensor is Optional.Present) {
      writer.name("manualSensor")
      ManualSensor_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.manualSensor)
    }

    if (value.cropSizeHeight is Optional.Present) {
      writer.name("cropSizeHeight")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.cropSizeHeight)
    }

    if (value.cropSizeWidth is Optional.Present) {
      writer.name("cropSizeWidth")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.cropSizeWidth)
    }

    if (value.isCamera2 is Optional.Present) {
      writer.name("isCamera2")
      // isCamera2 is written as a nullable Int, not a Boolean, so the number the caller stored
      // goes out as is; for example, Present(1) becomes "isCamera2":1.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.isCamera2)
    }

    if (value.rawImageCapable is Optional.Present) {
      writer.name("rawImageCapable")
      RawImageCapable_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          value.rawImageCapable)
    }

    if (value.lensDistMin is Optional.Present) {
      writer.name("lensDistMin")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.lensDistMin)
    }

    if (value.lensDistActual is Optional.Present) {
      writer.name("lensDistActual")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.lensDistActual)
    }

    if (value.lensDistortion is Optional.Present) {
      writer.name("lensDistortion")
      // The lens description fields are sent as plain strings. Each value is written as a single
      // JSON string without looking at its contents, so any structure inside it is up to the code
      // that builds the input.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lensDistortion)
    }

    if (value.lensFocalLengths is Optional.Present) {
      writer.name("lensFocalLengths")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lensFocalLengths)
    }

    if (value.lensIntrinsicCalibration is Optional.Present) {
      writer.name("lensIntrinsicCalibration")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.lensIntrinsicCalibration)
    }

    if (value.metricSourceClass is Optional.Present) {
      writer.name("metricSourceClass")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.metricSourceClass)
    }

    if (value.previewFrameLatency is Optional.Present) {
      writer.name("previewFrameLatency")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters, value.previewFrameLatency)
    }

    if (value.stillImageWidth is Optional.Present) {
      writer.name("stillImageWidth")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.stillImageWidth)
    }

    if (value.stillImageHeight is Optional.Present) {
      writer.name("stillImageHeight")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.stillImageHeight)
    }

    if (value.yuvImageWidth is Optional.Present) {
      writer.name("yuvImageWidth")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.yuvImageWidth)
    }

    if (value.yuvImageHeight is Optional.Present) {
      writer.name("yuvImageHeight")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.yuvImageHeight)
    }

    if (value.streamConfigurations is Optional.Present) {
      writer.name("streamConfigurations")
      // streamConfigurations is also a single string value rather than a list, so several
      // configurations must already be combined into one string before they reach this adapter.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.streamConfigurations)
    }

    if (value.innovatricsMatchScore1 is Optional.Present) {
      writer.name("innovatricsMatchScore1")
      // The numbered score fields are independent keys: setting score 1 and score 3 while leaving
      // 2 and 4 Absent sends only those two keys, with no placeholders for the missing slots.
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.innovatricsMatchScore1)
    }

    if (value.innovatricsMatchScore2 is Optional.Present) {
      writer.name("innovatricsMatchScore2")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.innovatricsMatchScore2)
    }

    if (value.innovatricsMatchScore3 is Optional.Present) {
      writer.name("innovatricsMatchScore3")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.innovatricsMatchScore3)
    }

    if (value.innovatricsMatchScore4 is Optional.Present) {
      writer.name("innovatricsMatchScore4")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.innovatricsMatchScore4)
    }

    if (value.matcherNETMatchScore1 is Optional.Present) {
      writer.name("matcherNETMatchScore1")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.matcherNETMatchScore1)
    }

    if (value.matcherNETMatchScore2 is Optional.Present) {
      writer.name("matcherNETMatchScore2")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.matcherNETMatchScore2)
    }

    if (value.matcherNETMatchScore3 is Optional.Present) {
      writer.name("matcherNETMatchScore3")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.matcherNETMatchScore3)
    }

    if (value.matcherNETMatchScore4 is Optional.Present) {
      writer.name("matcherNETMatchScore4")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.matcherNETMatchScore4)
    }

    if (value.sourceAFISMatchScore1 is Optional.Present) {
      writer.name("sourceAFISMatchScore1")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.sourceAFISMatchScore1)
    }

    if (value.sourceAFISMatchScore2 is Optional.Present) {
      writer.name("sourceAFISMatchScore2")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.sourceAFISMatchScore2)
    }

    if (value.sourceAFISMatchScore3 is Optional.Present) {
      writer.name("sourceAFISMatchScore3")
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.sourceAFISMatchScore3)
    }

    if (value.sourceAFISMatchScore4 is Optional.Present) {
      writer.name("sourceAFISMatchScore4")
      // This is the last key written. The method then returns without closing the object, leaving
      // it for the caller to end.
      NullableDoubleAdapter.optional().toJson(writer, customScalarAdapters,
          value.sourceAFISMatchScore4)
    }

  }
}
