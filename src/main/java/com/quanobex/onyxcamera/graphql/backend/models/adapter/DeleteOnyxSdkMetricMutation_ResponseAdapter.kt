/*
 * Converts the JSON response of a metric-deleting GraphQL mutation to and from Kotlin model
 * objects through Apollo's Adapter interface. The Data adapter handles the root object and passes
 * its single field to the private DeleteOnyxSdkMetric adapter, wrapped in obj() and nullable().
 * That nested adapter fills one local per field by matching names against its RESPONSE_NAMES list,
 * then builds the model in one constructor call. Reading depends on selectName returning positions
 * in RESPONSE_NAMES, so the list order and the when branch numbers must change together. Writing
 * walks the same fields in the same order, emitting each name and then its value.
 */
package com.quanobex.onyxcamera.graphql.backend.models.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.DeleteOnyxSdkMetricMutation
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
 * Stateless holder for the adapters; both nested adapters are singleton objects, so the same
 * instances serve every read and write.
 */
object DeleteOnyxSdkMetricMutation_ResponseAdapter {

  /**
   * Reads and writes the root data object, which carries a single nullable field. The caller must
   * already have opened the enclosing JSON object, since neither method here begins or ends one.
   */
  object Data : Adapter<DeleteOnyxSdkMetricMutation.Data> {
    /**
     * selectName answers with an index into this list, so branch 0 below stands for
     * deleteOnyxSdkMetric; reordering the list without renumbering the branches would send values
     * to the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "deleteOnyxSdkMetric"
    )

    /**
     * Keeps asking the reader for the next known name, and any result other than 0 ends the loop.
     * Data is then built from whatever was read, so an empty object yields Data with a null field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnyxSdkMetricMutation.Data {
      var _deleteOnyxSdkMetric: DeleteOnyxSdkMetricMutation.Data.DeleteOnyxSdkMetric? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() brackets the nested adapter with the start and end of a JSON object, and
          // nullable() turns a JSON null into Kotlin null instead of calling the nested adapter.
          0 -> _deleteOnyxSdkMetric = DeleteOnyxSdkMetric.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteOnyxSdkMetricMutation.Data(
        deleteOnyxSdkMetric = _deleteOnyxSdkMetric
      )
    }

    /**
     * Writes only the name and value pair and leaves opening and closing the surrounding object to
     * the caller, matching fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOnyxSdkMetricMutation.Data) {
      writer.name("deleteOnyxSdkMetric")
      // A null deleteOnyxSdkMetric is written as JSON null rather than left out, so the field name
      // is always present in the output.
      DeleteOnyxSdkMetric.obj().nullable().toJson(writer, customScalarAdapters, value.deleteOnyxSdkMetric)
    }

    /**
     * Private to this file, so the nested record is only decoded or encoded through the Data
     * adapter above.
     */
    private object DeleteOnyxSdkMetric : Adapter<DeleteOnyxSdkMetricMutation.Data.DeleteOnyxSdkMetric> {
      /**
       * Holds 47 names, matched by branches 0 through 46 in fromJson; toJson writes the fields in
       * the same order.
       */
      val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "deviceUDID",
        "onyxLicense",
        "onyxVersion",
        "os",
        "osSdkInt",
        "make",
        "model",
        "country",
        "cropFactor",
        "firstNFIQ",
        "secondNFIQ",
        "thirdNFIQ",
        "fourthNFIQ",
        "cameraCalibration",
        "cameraHardwareLevel",
        "manualSensor",
        "cropSizeHeight",
        "cropSizeWidth",
        "isCamera2",
        "rawImageCapable",
        "lensDistMin",
        "lensDistActual",
        "lensDistortion",
        "lensFocalLengths",
        "lensIntrinsicCalibration",
        "metricSourceClass",
        "previewFrameLatency",
        "stillImageWidth",
        "stillImageHeight",
        "yuvImageWidth",
        "yuvImageHeight",
        "streamConfigurations",
        "innovatricsMatchScore1",
        "innovatricsMatchScore2",
        "innovatricsMatchScore3",
        "innovatricsMatchScore4",
        "matcherNETMatchScore1",
        "matcherNETMatchScore2",
        "matcherNETMatchScore3",
        "matcherNETMatchScore4",
        "sourceAFISMatchScore1",
        "sourceAFISMatchScore2",
        "sourceAFISMatchScore3",
        "sourceAFISMatchScore4",
        "createdAt",
        "updatedAt"
      )

      /**
       * Builds the record from the current JSON object. Every local starts as null, so a field
       * missing from the response stays null, and a name that appears twice keeps its later value.
       * Only id, createdAt and updatedAt are required, and the !! checks in the constructor call
       * enforce this after the loop ends.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnyxSdkMetricMutation.Data.DeleteOnyxSdkMetric {
        var id: String? = null
        var deviceUDID: String? = null
        var onyxLicense: String? = null
        var onyxVersion: String? = null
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
        // Typed as Any because AnyAdapter picks the Kotlin type from the JSON token, for example a
        // String for a JSON string or a map for a JSON object.
        var createdAt: Any? = null
        var updatedAt: Any? = null

        // Each pass reads one name and its value; the loop stops on the first selectName result
        // that no branch handles.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Read without nullable(), unlike the other string fields, because the model declares
            // id as a non-null String.
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> deviceUDID = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            2 -> onyxLicense = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            3 -> onyxVersion = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            // Enum fields go through their own response adapters; nullable() lets a JSON null
            // become a null enum without reaching them.
            4 -> os = OS_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            5 -> osSdkInt = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            6 -> make = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            7 -> model = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            8 -> country = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            9 -> cropFactor = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            // firstNFIQ to fourthNFIQ occupy indices 10 to 13 in that order, and each is an
            // optional Int.
            10 -> firstNFIQ = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            11 -> secondNFIQ = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            12 -> thirdNFIQ = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            13 -> fourthNFIQ = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            // cameraCalibration, cameraHardwareLevel and manualSensor sit at indices 14 to 16.
            // Like os, they are optional enums whose accepted values are defined by their own
            // adapters.
            14 -> cameraCalibration = CameraCalibration_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            15 -> cameraHardwareLevel = CameraHardwareLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            16 -> manualSensor = ManualSensor_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            17 -> cropSizeHeight = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            18 -> cropSizeWidth = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            // isCamera2 is decoded as an optional Int rather than a Boolean, and toJson writes it
            // back the same way.
            19 -> isCamera2 = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            20 -> rawImageCapable = RawImageCapable_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // The lens distance values are optional Doubles. lensDistortion, lensFocalLengths and
            // lensIntrinsicCalibration, which follow them, stay raw strings with no parsing here.
            21 -> lensDistMin = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            22 -> lensDistActual = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            23 -> lensDistortion = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            24 -> lensFocalLengths = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            25 -> lensIntrinsicCalibration = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            26 -> metricSourceClass = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            27 -> previewFrameLatency = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            // Image sizes at indices 28 to 31 are optional Ints, kept as separate width and height
            // fields.
            28 -> stillImageWidth = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            29 -> stillImageHeight = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            30 -> yuvImageWidth = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            31 -> yuvImageHeight = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
            32 -> streamConfigurations = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
            // Twelve match scores follow in three groups of four at indices 33 to 44, and each is
            // an optional Double.
            33 -> innovatricsMatchScore1 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            34 -> innovatricsMatchScore2 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            35 -> innovatricsMatchScore3 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            36 -> innovatricsMatchScore4 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            37 -> matcherNETMatchScore1 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            38 -> matcherNETMatchScore2 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            39 -> matcherNETMatchScore3 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            40 -> matcherNETMatchScore4 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            41 -> sourceAFISMatchScore1 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            42 -> sourceAFISMatchScore2 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            43 -> sourceAFISMatchScore3 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            44 -> sourceAFISMatchScore4 = DoubleAdapter.nullable().fromJson(reader, customScalarAdapters)
            // createdAt and updatedAt use AnyAdapter with no nullable() wrapper. Whatever JSON
            // value arrives is kept as a plain Kotlin value and is not parsed into a date type.
            45 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            46 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Example: a response holding only id, createdAt and updatedAt produces a record whose
        // other 44 fields are null. A response missing updatedAt reaches updatedAt!! and throws
        // NullPointerException, so no partial record is returned.
        return DeleteOnyxSdkMetricMutation.Data.DeleteOnyxSdkMetric(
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

      /**
       * Writes all 47 fields in RESPONSE_NAMES order, each name followed by its value. Null
       * optional fields are written as explicit JSON null, so the output always carries every
       * name.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOnyxSdkMetricMutation.Data.DeleteOnyxSdkMetric) {
        writer.name("id")
        // Written with the plain StringAdapter because value.id is non-null in the model.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("deviceUDID")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.deviceUDID)

        writer.name("onyxLicense")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.onyxLicense)

        writer.name("onyxVersion")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.onyxVersion)

        writer.name("os")
        // Enum values go through the same response adapters used for reading, which keeps the
        // written form in line with what fromJson accepts.
        OS_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.os)

        writer.name("osSdkInt")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.osSdkInt)

        writer.name("make")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.make)

        writer.name("model")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.model)

        writer.name("country")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.country)

        writer.name("cropFactor")
        // cropFactor and the other Double fields use DoubleAdapter.nullable(), so a null model
        // value becomes JSON null rather than a number.
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.cropFactor)

        writer.name("firstNFIQ")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.firstNFIQ)

        writer.name("secondNFIQ")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.secondNFIQ)

        writer.name("thirdNFIQ")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.thirdNFIQ)

        writer.name("fourthNFIQ")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.fourthNFIQ)

        // The three camera enum fields follow the same nullable enum pattern as os.
        writer.name("cameraCalibration")
        CameraCalibration_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.cameraCalibration)

        writer.name("cameraHardwareLevel")
        CameraHardwareLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.cameraHardwareLevel)

        writer.name("manualSensor")
        ManualSensor_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.manualSensor)

        writer.name("cropSizeHeight")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.cropSizeHeight)

        writer.name("cropSizeWidth")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.cropSizeWidth)

        writer.name("isCamera2")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.isCamera2)

        writer.name("rawImageCapable")
        RawImageCapable_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.rawImageCapable)

        writer.name("lensDistMin")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.lensDistMin)

        writer.name("lensDistActual")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.lensDistActual)

        writer.name("lensDistortion")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.lensDistortion)

        writer.name("lensFocalLengths")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.lensFocalLengths)

        writer.name("lensIntrinsicCalibration")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.lensIntrinsicCalibration)

        writer.name("metricSourceClass")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.metricSourceClass)

        writer.name("previewFrameLatency")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.previewFrameLatency)

        writer.name("stillImageWidth")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.stillImageWidth)

        writer.name("stillImageHeight")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.stillImageHeight)

        writer.name("yuvImageWidth")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.yuvImageWidth)

        writer.name("yuvImageHeight")
        IntAdapter.nullable().toJson(writer, customScalarAdapters, value.yuvImageHeight)

        writer.name("streamConfigurations")
        StringAdapter.nullable().toJson(writer, customScalarAdapters, value.streamConfigurations)

        // Score fields are written in the same grouped order in which they are read.
        writer.name("innovatricsMatchScore1")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.innovatricsMatchScore1)

        writer.name("innovatricsMatchScore2")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.innovatricsMatchScore2)

        writer.name("innovatricsMatchScore3")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.innovatricsMatchScore3)

        writer.name("innovatricsMatchScore4")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.innovatricsMatchScore4)

        writer.name("matcherNETMatchScore1")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.matcherNETMatchScore1)

        writer.name("matcherNETMatchScore2")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.matcherNETMatchScore2)

        writer.name("matcherNETMatchScore3")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.matcherNETMatchScore3)

        writer.name("matcherNETMatchScore4")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.matcherNETMatchScore4)

        writer.name("sourceAFISMatchScore1")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore1)

        writer.name("sourceAFISMatchScore2")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore2)

        writer.name("sourceAFISMatchScore3")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore3)

        writer.name("sourceAFISMatchScore4")
        DoubleAdapter.nullable().toJson(writer, customScalarAdapters, value.sourceAFISMatchScore4)

        // createdAt and updatedAt are non-null in the model. AnyAdapter writes them according to
        // their runtime type, so a value read as a string is written back as a string.
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        // updatedAt is the last name written, matching the last entry of RESPONSE_NAMES at index
        // 46.
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      }
    }
  }
}
