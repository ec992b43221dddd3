/*
 * Converts the JSON response of a single-metric GraphQL query into typed Kotlin objects, and back
 * again. The outer Data adapter reads or writes one key. It hands the nested object to the private
 * GetOnyxSdkMetric adapter through obj() and nullable(), which add the object braces and JSON null
 * handling around it. The inner adapter gathers 47 fields into local variables as the reader
 * reports key indices, then builds the model in one constructor call. Neither adapter holds
 * mutable state, so one instance serves every call.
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
import com.quanobex.onyxcamera.graphql.backend.models.GetOnyxSdkMetricQuery
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.CameraCalibration_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.CameraHardwareLevel_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.ManualSensor_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.OS_ResponseAdapter
import com.quanobex.onyxcamera.graphql.backend.models.type.adapter.RawImageCapable_ResponseAdapter

/**
 * Namespace object grouping the adapters for this query's response; it holds no state of its own
 * beyond the key lists of the nested adapters.
 */
public object GetOnyxSdkMetricQuery_ResponseAdapter {
  /**
   * Adapter for the top-level data object. Its fromJson expects the reader to be inside that
   * object already, and its toJson writes only a key and a value. The braces around the data
   * object are therefore opened and closed by whoever calls it.
   */
  public object Data : Adapter<GetOnyxSdkMetricQuery.Data> {
    /**
     * The positions in this list are the indices selectName returns, and index 0 is the only
     * branch handled in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getOnyxSdkMetric")

    /**
     * An absent getOnyxSdkMetric key leaves the field null rather than failing. A JSON null value
     * is returned as null by the nullable() wrapper.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOnyxSdkMetricQuery.Data {
      var _getOnyxSdkMetric:
          GetOnyxSdkMetricQuery.Data.GetOnyxSdkMetric? = null
      // The loop ends when selectName returns -1 because the object has no keys left. Keys outside
      // RESPONSE_NAMES are skipped by the reader, so extra fields in the response do not break
      // parsing.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the nested object's opening and closing braces around the inner
          // adapter. nullable() returns null on a JSON null without calling into it. If the key
          // appears twice, the later value overwrites the earlier one.
          0 -> _getOnyxSdkMetric =
              GetOnyxSdkMetric.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Built even when the key never appeared, in which case getOnyxSdkMetric is null.
      return GetOnyxSdkMetricQuery.Data(
        getOnyxSdkMetric = _getOnyxSdkMetric
      )
    }

    /**
     * Writes the key unconditionally, so a null metric is serialised as a JSON null under
     * getOnyxSdkMetric rather than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetOnyxSdkMetricQuery.Data,
    ) {
      writer.name("getOnyxSdkMetric")
      // Uses the same obj().nullable() chain as fromJson, here writing either the braces around
      // the nested fields or a JSON null.
      GetOnyxSdkMetric.obj().nullable().toJson(writer, customScalarAdapters, value.getOnyxSdkMetric)
    }

    /**
     * Private adapter for the nested metric record, reached only through the obj() wrapper in
     * Data. That is why neither of its methods begins or ends an object itself.
     */
    private object GetOnyxSdkMetric : Adapter<GetOnyxSdkMetricQuery.Data.GetOnyxSdkMetric> {
      /**
       * Each branch number in fromJson is the position of its key in this list. Inserting,
       * removing or reordering a name shifts every later index, and the when below must change to
       * match. For example, "os" sits at position 4, so selectName returns 4 and branch 4 reads it
       * with OS_ResponseAdapter.
       */
      public val RESPONSE_NAMES: List<String> = listOf("id", "deviceUDID", "onyxLicense",
          "onyxVersion", "os", "osSdkInt", "make", "model", "country", "cropFactor", "firstNFIQ",
          "secondNFIQ", "thirdNFIQ", "fourthNFIQ", "cameraCalibration", "cameraHardwareLevel",
          "manualSensor", "cropSizeHeight", "cropSizeWidth", "isCamera2", "rawImageCapable",
          "lensDistMin", "lensDistActual", "lensDistortion", "lensFocalLengths",
          "lensIntrinsicCalibration", "metricSourceClass", "previewFrameLatency", "stillImageWidth",
          "stillImageHeight", "yuvImageWidth", "yuvImageHeight", "streamConfigurations",
          "innovatricsMatchScore1", "innovatricsMatchScore2", "innovatricsMatchScore3",
          "innovatricsMatchScore4", "matcherNETMatchScore1", "matcherNETMatchScore2",
          "matcherNETMatchScore3", "matcherNETMatchScore4", "sourceAFISMatchScore1",
          "sourceAFISMatchScore2", "sourceAFISMatchScore3", "sourceAFISMatchScore4", "createdAt",
          "updatedAt")

      /**
       * Every field starts as null and is filled only if its key appears, and keys may arrive in
       * any order. At construction, id, createdAt and updatedAt are unwrapped with !!. The parse
       * throws NullPointerException if any of the three never appeared.
       */
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetOnyxSdkMetricQuery.Data.GetOnyxSdkMetric {
        // id is declared nullable here even though the model receives it unwrapped, so that the
        // loop can start before its key has been seen.
        var _id: String? = null
        var _deviceUDID: String? = null
        var _onyxLicense: String? = null
        var _onyxVersion: String? = null
        var _os: com.quanobex.onyxcamera.graphql.backend.models.type.OS? = null
        var _osSdkInt: Int? = null
        var _make: String? = null
        var _model: String? = null
        var _country: String? = null
        var _cropFactor: Double? = null
        var _firstNFIQ: Int? = null
        var _secondNFIQ: Int? = null
        var _thirdNFIQ: Int? = null
        var _fourthNFIQ: Int? = null
        var _cameraCalibration:
            com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration? = null
        var _cameraHardwareLevel:
            com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel? = null
        var _manualSensor:
            com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor? = null
        var _cropSizeHeight: Double? = null
        var _cropSizeWidth: Double? = null
        // isCamera2 is held as a nullable Int rather than a Boolean, matching the
        // NullableIntAdapter used for it at index 19.
        var _isCamera2: Int? = null
        var _rawImageCapable:
            com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable? = null
        var _lensDistMin: Double? = null
        var _lensDistActual: Double? = null
        var _lensDistortion: String? = null
        var _lensFocalLengths: String? = null
        var _lensIntrinsicCalibration: String? = null
        var _metricSourceClass: String? = null
        var _previewFrameLatency: Double? = null
        var _stillImageWidth: Int? = null
        var _stillImageHeight: Int? = null
        var _yuvImageWidth: Int? = null
        var _yuvImageHeight: Int? = null
        var _streamConfigurations: String? = null
        var _innovatricsMatchScore1: Double? = null
        var _innovatricsMatchScore2: Double? = null
        var _innovatricsMatchScore3: Double? = null
        var _innovatricsMatchScore4: Double? = null
        var _matcherNETMatchScore1: Double? = null
        var _matcherNETMatchScore2: Double? = null
        var _matcherNETMatchScore3: Double? = null
        var _matcherNETMatchScore4: Double? = null
        var _sourceAFISMatchScore1: Double? = null
        var _sourceAFISMatchScore2: Double? = null
        var _sourceAFISMatchScore3: Double? = null
        var _sourceAFISMatchScore4: Double? = null
        // Typed Any because AnyAdapter hands back the raw JSON value without converting it to a
        // date type.
        var _createdAt: Any? = null
        var _updatedAt: Any? = null
        // selectName returns the index of the next key found in RESPONSE_NAMES, and the else
        // branch exits on any other result. A repeated key simply reassigns its variable, so the
        // last occurrence wins.
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // id is the only string read with the non-nullable StringAdapter. A JSON null id
            // therefore fails at this read, while a missing id fails later at the !! check.
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _deviceUDID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _onyxLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _onyxVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() turns a JSON null into a Kotlin null before OS_ResponseAdapter is asked
            // to convert anything. The other four schema-typed fields, at indices 14, 15, 16 and
            // 20, are wrapped the same way.
            4 -> _os = OS_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            5 -> _osSdkInt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            6 -> _make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            9 -> _cropFactor = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            10 -> _firstNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            11 -> _secondNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            12 -> _thirdNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            13 -> _fourthNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            14 -> _cameraCalibration =
                CameraCalibration_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            15 -> _cameraHardwareLevel =
                CameraHardwareLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            16 -> _manualSensor =
                ManualSensor_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            // The crop sizes are read as Doubles, unlike the still and YUV image sizes at indices
            // 28 to 31, which are read as Ints.
            17 -> _cropSizeHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            18 -> _cropSizeWidth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            19 -> _isCamera2 = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            20 -> _rawImageCapable =
                RawImageCapable_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            21 -> _lensDistMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            22 -> _lensDistActual = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            23 -> _lensDistortion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            24 -> _lensFocalLengths = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            25 -> _lensIntrinsicCalibration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            26 -> _metricSourceClass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            27 -> _previewFrameLatency = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            28 -> _stillImageWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            29 -> _stillImageHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            30 -> _yuvImageWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            31 -> _yuvImageHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            32 -> _streamConfigurations = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // The twelve match-score fields follow one nullable-double pattern in three groups of
            // four, at indices 33 to 44. Adding a fifth score to a group means inserting a name
            // and shifting every index after it.
            33 -> _innovatricsMatchScore1 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            34 -> _innovatricsMatchScore2 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            35 -> _innovatricsMatchScore3 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            36 -> _innovatricsMatchScore4 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            37 -> _matcherNETMatchScore1 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            38 -> _matcherNETMatchScore2 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            39 -> _matcherNETMatchScore3 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            40 -> _matcherNETMatchScore4 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            41 -> _sourceAFISMatchScore1 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            42 -> _sourceAFISMatchScore2 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            43 -> _sourceAFISMatchScore3 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            44 -> _sourceAFISMatchScore4 = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            // createdAt and updatedAt are the last two keys. If either is missing from the
            // response, its variable stays null and the !! in the constructor call throws.
            45 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            46 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Arguments are passed by name, so their order here does not have to follow
        // RESPONSE_NAMES. Only id, createdAt and updatedAt are forced non-null; every other field
        // may reach the model as null.
        return GetOnyxSdkMetricQuery.Data.GetOnyxSdkMetric(
          id = _id!!,
          deviceUDID = _deviceUDID,
          onyxLicense = _onyxLicense,
          onyxVersion = _onyxVersion,
          os = _os,
          osSdkInt = _osSdkInt,
          make = _make,
          model = _model,
          country = _country,
          cropFactor = _cropFactor,
          firstNFIQ = _firstNFIQ,
          secondNFIQ = _secondNFIQ,
          thirdNFIQ = _thirdNFIQ,
          fourthNFIQ = _fourthNFIQ,
          cameraCalibration = _cameraCalibration,
          cameraHardwareLevel = _cameraHardwareLevel,
          manualSensor = _manualSensor,
          cropSizeHeight = _cropSizeHeight,
          cropSizeWidth = _cropSizeWidth,
          isCamera2 = _isCamera2,
          rawImageCapable = _rawImageCapable,
          lensDistMin = _lensDistMin,
          lensDistActual = _lensDistActual,
          lensDistortion = _lensDistortion,
          lensFocalLengths = _lensFocalLengths,
          lensIntrinsicCalibration = _lensIntrinsicCalibration,
          metricSourceClass = _metricSourceClass,
          previewFrameLatency = _previewFrameLatency,
          stillImageWidth = _stillImageWidth,
          stillImageHeight = _stillImageHeight,
          yuvImageWidth = _yuvImageWidth,
          yuvImageHeight = _yuvImageHeight,
          streamConfigurations = _streamConfigurations,
          innovatricsMatchScore1 = _innovatricsMatchScore1,
          innovatricsMatchScore2 = _innovatricsMatchScore2,
          innovatricsMatchScore3 = _innovatricsMatchScore3,
          innovatricsMatchScore4 = _innovatricsMatchScore4,
          matcherNETMatchScore1 = _matcherNETMatchScore1,
          matcherNETMatchScore2 = _matcherNETMatchScore2,
          matcherNETMatchScore3 = _matcherNETMatchScore3,
          matcherNETMatchScore4 = _matcherNETMatchScore4,
          sourceAFISMatchScore1 = _sourceAFISMatchScore1,
          sourceAFISMatchScore2 = _sourceAFISMatchScore2,
          sourceAFISMatchScore3 = _sourceAFISMatchScore3,
          sourceAFISMatchScore4 = _sourceAFISMatchScore4,
          createdAt = _createdAt!!,
          updatedAt = _updatedAt!!
        )
      }

      /**
       * Writes all 47 keys in the same order as RESPONSE_NAMES, with null values written as JSON
       * null. The output always carries every field, and fromJson can read it back field for
       * field.
       */
      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetOnyxSdkMetricQuery.Data.GetOnyxSdkMetric,
      ) {
        writer.name("id")
        // The non-nullable StringAdapter matches the model's id, which the read side forces to be
        // non-null.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("deviceUDID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUDID)
        writer.name("onyxLicense")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxLicense)
        writer.name("onyxVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxVersion)
        writer.name("os")
        // As on the read side, nullable() writes a JSON null itself and calls OS_ResponseAdapter
        // only for a present value.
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
        // The schema-typed fields reuse the nullable() wrappers from fromJson, so the type
        // adapters never see a null.
        CameraCalibration_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
            value.cameraCalibration)
        writer.name("cameraHardwareLevel")
        CameraHardwareLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
            value.cameraHardwareLevel)
        writer.name("manualSensor")
        ManualSensor_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
            value.manualSensor)
        writer.name("cropSizeHeight")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cropSizeHeight)
        writer.name("cropSizeWidth")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cropSizeWidth)
        writer.name("isCamera2")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.isCamera2)
        writer.name("rawImageCapable")
        RawImageCapable_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
            value.rawImageCapable)
        writer.name("lensDistMin")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lensDistMin)
        writer.name("lensDistActual")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lensDistActual)
        writer.name("lensDistortion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lensDistortion)
        writer.name("lensFocalLengths")
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.lensFocalLengths)
        writer.name("lensIntrinsicCalibration")
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.lensIntrinsicCalibration)
        writer.name("metricSourceClass")
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.metricSourceClass)
        writer.name("previewFrameLatency")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.previewFrameLatency)
        writer.name("stillImageWidth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.stillImageWidth)
        writer.name("stillImageHeight")
        NullableIntAdapter.toJson(writer, customScalarAdapters,
            value.stillImageHeight)
        writer.name("yuvImageWidth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yuvImageWidth)
        writer.name("yuvImageHeight")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.yuvImageHeight)
        writer.name("streamConfigurations")
        NullableStringAdapter.toJson(writer, customScalarAdapters,
            value.streamConfigurations)
        writer.name("innovatricsMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.innovatricsMatchScore1)
        writer.name("innovatricsMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.innovatricsMatchScore2)
        writer.name("innovatricsMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.innovatricsMatchScore3)
        writer.name("innovatricsMatchScore4")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.innovatricsMatchScore4)
        writer.name("matcherNETMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.matcherNETMatchScore1)
        writer.name("matcherNETMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.matcherNETMatchScore2)
        writer.name("matcherNETMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.matcherNETMatchScore3)
        writer.name("matcherNETMatchScore4")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.matcherNETMatchScore4)
        writer.name("sourceAFISMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.sourceAFISMatchScore1)
        writer.name("sourceAFISMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.sourceAFISMatchScore2)
        writer.name("sourceAFISMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.sourceAFISMatchScore3)
        writer.name("sourceAFISMatchScore4")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters,
            value.sourceAFISMatchScore4)
        // AnyAdapter writes back whatever value the model holds, so a timestamp that was read as a
        // string is written as a string again.
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        // This is the last value written; the closing brace of the metric object is added
        // afterwards by the obj() wrapper in Data.toJson.
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      }
    }
  }
}
