/*
 * Converts the JSON payload of the onUpdateOnyxSdkMetric subscription to and from the generated
 * Kotlin model classes, using Apollo Kotlin adapters. The outer Data adapter handles the single
 * top-level field and hands the nested metric object to a private adapter. It wraps that adapter
 * in obj(), which opens and closes the JSON object, and in nullable(), which maps JSON null to a
 * null property. Both readers loop over selectName against a RESPONSE_NAMES list, so each branch
 * number must equal the position of its name in that list. Both writers emit every field in list
 * order, nulls included, so toJson output can be parsed back by fromJson.
 */
package com.quanobex.onyxcamera.graphql.backend.models.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.OnUpdateOnyxSdkMetricSubscription
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.CameraCalibration_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.CameraHardwareLevel_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.ManualSensor_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.OS_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.RawImageCapable_ResponseAdapter

/**
 * A stateless container: the adapters inside are singleton objects whose only properties are
 * read-only name lists, so the same instances serve every parse and write.
 */
object OnUpdateOnyxSdkMetricSubscription_ResponseAdapter {
  /**
   * Adapter for the root of the response. Unlike the nested adapter, it is not wrapped in obj()
   * here, so its reader must already be positioned inside the enclosing JSON object, and its
   * writer relies on the caller to open and close that object.
   */
  object Data : Adapter<OnUpdateOnyxSdkMetricSubscription.Data> {
    /**
     * Reads keys until the object runs out, keeping only the one it knows, then builds Data from
     * whatever was found.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUpdateOnyxSdkMetricSubscription.Data {
      // Stays null unless the key appears. A missing key and an explicit JSON null both yield a
      // Data whose onUpdateOnyxSdkMetric is null, so callers cannot tell the two apart.
      var onUpdateOnyxSdkMetric: OnUpdateOnyxSdkMetricSubscription.Data.OnUpdateOnyxSdkMetric? = null
      while (true) {
        // selectName returns the index of the next known key in RESPONSE_NAMES, skipping unknown
        // keys together with their values. It returns -1 once the object has no more entries,
        // which takes the else branch and ends the loop. Example:
        // {"extra":1,"onUpdateOnyxSdkMetric":null} yields 0 and then -1.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() checks for JSON null first and consumes it, returning null without entering
          // the object. Otherwise obj() calls beginObject and endObject around the nested adapter.
          // If the key repeats, the last value read overwrites the earlier one.
          0 -> onUpdateOnyxSdkMetric = OnUpdateOnyxSdkMetric.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Construction happens only after the loop has reached the end of the object, so the reader
      // is left past the last key for the caller.
      return OnUpdateOnyxSdkMetricSubscription.Data(
        onUpdateOnyxSdkMetric = onUpdateOnyxSdkMetric
      )
    }

    /**
     * Emits only the name/value pair for the single field; it writes no surrounding braces,
     * mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUpdateOnyxSdkMetricSubscription.Data) {

      writer.name("onUpdateOnyxSdkMetric")
      // A null metric is written as JSON null; otherwise obj() brackets the nested fields with
      // beginObject and endObject.
      OnUpdateOnyxSdkMetric.obj().nullable().toJson(writer, customScalarAdapters, value.onUpdateOnyxSdkMetric)
    }

    /**
     * Index 0 here is what the 0 branch in fromJson matches. Inserting or reordering names without
     * renumbering the branches would route values to the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("onUpdateOnyxSdkMetric")

    /**
     * Private, so only Data reaches it. It reads and writes the 47 fields of one metric record,
     * indices 0 to 46 in its own RESPONSE_NAMES, which shadows the outer list of the same name.
     */
    private object OnUpdateOnyxSdkMetric : Adapter<OnUpdateOnyxSdkMetricSubscription.Data.OnUpdateOnyxSdkMetric> {
      // obj() has already called beginObject before this runs and calls endObject after it
      // returns, so this method only walks the entries.
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnUpdateOnyxSdkMetricSubscription.Data.OnUpdateOnyxSdkMetric {
        // Every field starts as null, and keys absent from the response keep that null. Only id,
        // createdAt and updatedAt are checked for presence when the result is built.
        var id: String? = null
        var deviceUDID: String? = null
        var onyxLicense: String? = null
        var onyxVersion: String? = null
        // The enum-like fields os, cameraCalibration, cameraHardwareLevel, manualSensor and
        // rawImageCapable are decoded by their own type adapters, each wrapped in nullable().
        var os: OS? = null
        var osSdkInt: Int? = null
        var make: String? = null
        var model: String? = null
        var country: String? = null
        var cropFactor: Double? = null
        var firstNFIQ: Int? = null
        var secondNFIQ: Int? = null
        var thirdNFIQ: Int? = null
        var fourthNFIQ: Int? = null
        var cameraCalibration: CameraCalibration? = null
        var cameraHardwareLevel: CameraHardwareLevel? = null
        var manualSensor: ManualSensor? = null
        var cropSizeHeight: Double? = null
        var cropSizeWidth: Double? = null
        var isCamera2: Int? = null
        var rawImageCapable: RawImageCapable? = null
        var lensDistMin: Double? = null
        var lensDistActual: Double? = null
        var lensDistortion: String? = null
        var lensFocalLengths: String? = null
        var lensIntrinsicCalibration: String? = null
        var metricSourceClass: String? = null
        var previewFrameLatency: Double? = null
        var stillImageWidth: Int? = null
        var stillImageHeight: Int? = null
        var yuvImageWidth: Int? = null
        var yuvImageHeight: Int? = null
        var streamConfigurations: String? = null
        var innovatricsMatchScore1: Double? = null
        var innovatricsMatchScore2: Double? = null
        var innovatricsMatchScore3: Double? = null
        var innovatricsMatchScore4: Double? = null
        var matcherNETMatchScore1: Double? = null
        var matcherNETMatchScore2: Double? = null
        var matcherNETMatchScore3: Double? = null
        var matcherNETMatchScore4: Double? = null
        var sourceAFISMatchScore1: Double? = null
        var sourceAFISMatchScore2: Double? = null
        var sourceAFISMatchScore3: Double? = null
        var sourceAFISMatchScore4: Double? = null
        // createdAt and updatedAt are typed Any and read with AnyAdapter. It turns the JSON value
        // into a plain Kotlin value with no scalar-specific conversion, so a timestamp arrives in
        // whatever JSON form the server sent.
        var createdAt: Any? = null
        var updatedAt: Any? = null

        // Keys may arrive in any order, and each selectName call maps a key to its index. Example:
        // {"updatedAt":"u","id":"m1","createdAt":"c"} yields 46, 0 and 45, then -1 ends the loop.
        // Unknown keys are skipped. A repeated key overwrites the earlier value.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // id uses the non-null StringAdapter, so a JSON null here fails during reading instead
            // of being stored as null.
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> deviceUDID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> onyxLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> onyxVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() consumes a JSON null before the enum adapter sees it, so that adapter is
            // only ever handed a real value.
            4 -> os = OS_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            5 -> osSdkInt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            6 -> make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            9 -> cropFactor = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            10 -> firstNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            11 -> secondNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            12 -> thirdNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            13 -> fourthNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            14 -> cameraCalibration = CameraCalibration_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            15 -> cameraHardwareLevel = CameraHardwareLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            16 -> manualSensor = ManualSensor_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            17 -> cropSizeHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            18 -> cropSizeWidth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            19 -> isCamera2 = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            20 -> rawImageCapable = RawImageCapable_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            21 -> lensDistMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            22 -> lensDistActual = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            23 -> lensDistortion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            24 -> lensFocalLengths = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            25 -> lensIntrinsicCalibration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            26 -> metricSourceClass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            27 -> previewFrameLatency = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            28 -> stillImageWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            29 -> stillImageHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            30 -> yuvImageWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            31 -> yuvImageHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            32 -> streamConfigurations = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            33 -> innovatricsMatchScore1 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            34 -> innovatricsMatchScore2 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            35 -> innovatricsMatchScore3 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            36 -> innovatricsMatchScore4 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            37 -> matcherNETMatchScore1 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            38 -> matcherNETMatchScore2 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            39 -> matcherNETMatchScore3 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            40 -> matcherNETMatchScore4 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            41 -> sourceAFISMatchScore1 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            42 -> sourceAFISMatchScore2 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            43 -> sourceAFISMatchScore3 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            44 -> sourceAFISMatchScore4 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            45 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            46 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // The !! on id, createdAt and updatedAt throws NullPointerException when the key never
        // appeared, so a response without any of them fails the whole parse. All other arguments
        // pass through as read, null included.
        return OnUpdateOnyxSdkMetricSubscription.Data.OnUpdateOnyxSdkMetric(
          id = id!!,
          deviceUDID = deviceUDID,
          onyxLicense = onyxLicense,
          onyxVersion = onyxVersion,
          os = os,
          osSdkInt = osSdkInt,
          make = make,
          model = model,
          country = country,
          cropFactor = cropFactor,
          firstNFIQ = firstNFIQ,
          secondNFIQ = secondNFIQ,
          thirdNFIQ = thirdNFIQ,
          fourthNFIQ = fourthNFIQ,
          cameraCalibration = cameraCalibration,
          cameraHardwareLevel = cameraHardwareLevel,
          manualSensor = manualSensor,
          cropSizeHeight = cropSizeHeight,
          cropSizeWidth = cropSizeWidth,
          isCamera2 = isCamera2,
          rawImageCapable = rawImageCapable,
          lensDistMin = lensDistMin,
          lensDistActual = lensDistActual,
          lensDistortion = lensDistortion,
          lensFocalLengths = lensFocalLengths,
          lensIntrinsicCalibration = lensIntrinsicCalibration,
          metricSourceClass = metricSourceClass,
          previewFrameLatency = previewFrameLatency,
          stillImageWidth = stillImageWidth,
          stillImageHeight = stillImageHeight,
          yuvImageWidth = yuvImageWidth,
          yuvImageHeight = yuvImageHeight,
          streamConfigurations = streamConfigurations,
          innovatricsMatchScore1 = innovatricsMatchScore1,
          innovatricsMatchScore2 = innovatricsMatchScore2,
          innovatricsMatchScore3 = innovatricsMatchScore3,
          innovatricsMatchScore4 = innovatricsMatchScore4,
          matcherNETMatchScore1 = matcherNETMatchScore1,
          matcherNETMatchScore2 = matcherNETMatchScore2,
          matcherNETMatchScore3 = matcherNETMatchScore3,
          matcherNETMatchScore4 = matcherNETMatchScore4,
          sourceAFISMatchScore1 = sourceAFISMatchScore1,
          sourceAFISMatchScore2 = sourceAFISMatchScore2,
          sourceAFISMatchScore3 = sourceAFISMatchScore3,
          sourceAFISMatchScore4 = sourceAFISMatchScore4,
          createdAt = createdAt!!,
          updatedAt = updatedAt!!
        )
      }

      // Writes the 47 name/value pairs in the order of RESPONSE_NAMES, while obj() in Data opens
      // and closes the object around them. Null optional fields are written as explicit JSON null
      // rather than omitted, so every key is always present in the output.
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnUpdateOnyxSdkMetricSubscription.Data.OnUpdateOnyxSdkMetric) {
        // id is written with StringAdapter because the model property is non-null, matching how
        // fromJson reads it.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("deviceUDID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUDID)

        writer.name("onyxLicense")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxLicense)

        writer.name("onyxVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxVersion)

        writer.name("os")
        // Like the other enum fields, os goes through nullable(), which writes JSON null for a
        // null value and delegates to the type adapter otherwise.
        OS_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.os)

        writer.name("osSdkInt")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.osSdkInt)

        writer.name("make")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.make)

        writer.name("model")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)

        writer.name("country")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("cropFactor")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cropFactor)

        writer.name("firstNFIQ")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.firstNFIQ)

        writer.name("secondNFIQ")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.secondNFIQ)

        writer.name("thirdNFIQ")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.thirdNFIQ)

        writer.name("fourthNFIQ")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.fourthNFIQ)

        writer.name("cameraCalibration")
        CameraCalibration_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.cameraCalibration)

        writer.name("cameraHardwareLevel")
        CameraHardwareLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.cameraHardwareLevel)

        writer.name("manualSensor")
        ManualSensor_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.manualSensor)

        writer.name("cropSizeHeight")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cropSizeHeight)

        writer.name("cropSizeWidth")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cropSizeWidth)

        writer.name("isCamera2")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.isCamera2)

        writer.name("rawImageCapable")
        RawImageCapable_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.rawImageCapable)

        writer.name("lensDistMin")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lensDistMin)

        writer.name("lensDistActual")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lensDistActual)

        writer.name("lensDistortion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lensDistortion)

        writer.name("lensFocalLengths")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lensFocalLengths)

        writer.name("lensIntrinsicCalibration")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lensIntrinsicCalibration)

        writer.name("metricSourceClass")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.metricSourceClass)

        writer.name("previewFrameLatency")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previewFrameLatency)

        writer.name("stillImageWidth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.stillImageWidth)

        writer.name("stillImageHeight")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.stillImageHeight)

        writer.name("yuvImageWidth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yuvImageWidth)

        writer.name("yuvImageHeight")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yuvImageHeight)

        writer.name("streamConfigurations")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.streamConfigurations)

        writer.name("innovatricsMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.innovatricsMatchScore1)

        writer.name("innovatricsMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.innovatricsMatchScore2)

        writer.name("innovatricsMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.innovatricsMatchScore3)

        writer.name("innovatricsMatchScore4")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.innovatricsMatchScore4)

        writer.name("matcherNETMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore1)

        writer.name("matcherNETMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore2)

        writer.name("matcherNETMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore3)

        writer.name("matcherNETMatchScore4")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore4)

        writer.name("sourceAFISMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sourceAFISMatchScore1)

        writer.name("sourceAFISMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sourceAFISMatchScore2)

        writer.name("sourceAFISMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sourceAFISMatchScore3)

        writer.name("sourceAFISMatchScore4")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sourceAFISMatchScore4)

        // AnyAdapter writes back whatever value createdAt holds, so a value produced by fromJson
        // is written out in the same JSON shape it was read from.
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      }

      // Position in this list is the contract with the when branches in fromJson: entry 0 is id
      // and entry 46 is updatedAt. Adding a field means adding its name here, a branch with the
      // matching index, a local variable, a constructor argument and a write in toJson.
      val RESPONSE_NAMES: List<String> = listOf("id", "deviceUDID", "onyxLicense", "onyxVersion", "os", "osSdkInt", "make", "model", "country", "cropFactor", "firstNFIQ", "secondNFIQ", "thirdNFIQ", "fourthNFIQ", "cameraCalibration", "cameraHardwareLevel", "manualSensor", "cropSizeHeight", "cropSizeWidth", "isCamera2", "rawImageCapable", "lensDistMin", "lensDistActual", "lensDistortion", "lensFocalLengths", "lensIntrinsicCalibration", "metricSourceClass", "previewFrameLatency", "stillImageWidth", "stillImageHeight", "yuvImageWidth", "yuvImageHeight", "streamConfigurations", "innovatricsMatchScore1", "innovatricsMatchScore2", "innovatricsMatchScore3", "innovatricsMatchScore4", "matcherNETMatchScore1", "matcherNETMatchScore2", "matcherNETMatchScore3", "matcherNETMatchScore4", "sourceAFISMatchScore1", "sourceAFISMatchScore2", "sourceAFISMatchScore3", "sourceAFISMatchScore4", "createdAt", "updatedAt")
    }
  }
}
