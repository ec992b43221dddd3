/*
 * Converts the JSON result of the updateOnyxSdkMetric mutation into the
 * UpdateOnyxSdkMetricMutation Data model and back again. The outer Data adapter reads the single
 * top-level field and hands its object to the private UpdateOnyxSdkMetric adapter. That adapter
 * walks the object's fields by index, fills one local per field, and builds the model in a single
 * constructor call after the loop ends. Scalars go through Apollo's built-in adapters, while os
 * and the camera-capability fields use their own generated adapters wrapped in nullable(). Writing
 * follows the same path in reverse and emits every field name in a fixed order, nulls included.
 */
package com.quanobex.onyxcamera.graphql.backend.models.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.quanobex.onyxcamera.graphql.backend.models.UpdateOnyxSdkMetricMutation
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
 * Holds no state of its own, so its nested adapter objects are singletons that can be shared by
 * every read and write of this mutation's response.
 */
public object UpdateOnyxSdkMetricMutation_ResponseAdapter {
  /**
   * Adapter for the top-level data object. It never opens or closes that object itself, so the
   * caller must already have the reader or writer positioned inside it.
   */
  public object Data: Adapter<UpdateOnyxSdkMetricMutation.Data> {
    /**
     * The position of each name in this list is the number selectName reports, so it has to stay
     * aligned with the when branch in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateOnyxSdkMetric")

    /**
     * Loops until selectName reports anything other than index 0. If the field is absent, the
     * result carries a null updateOnyxSdkMetric instead of failing. If the name appears twice, the
     * later value replaces the earlier one.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateOnyxSdkMetricMutation.Data {
      var _updateOnyxSdkMetric: UpdateOnyxSdkMetricMutation.Data.UpdateOnyxSdkMetric? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj wraps the record adapter with beginObject and endObject. nullable lets a JSON null
          // become a null property before the object adapter ever sees it.
          0 -> _updateOnyxSdkMetric =
              UpdateOnyxSdkMetric.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Data has a single property, so the result is built directly from the one local without any
      // required-field check.
      return UpdateOnyxSdkMetricMutation.Data(
        updateOnyxSdkMetric = _updateOnyxSdkMetric
        )
    }

    /**
     * Writes exactly one name/value pair. A null updateOnyxSdkMetric is written as a JSON null
     * through the nullable wrapper rather than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateOnyxSdkMetricMutation.Data,
    ) {
      // The name has to be written before its value, because inside an object JsonWriter expects a
      // name followed by a value.
      writer.name("updateOnyxSdkMetric")
      UpdateOnyxSdkMetric.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateOnyxSdkMetric)
    }

    /**
     * Reads and writes the metric record that the mutation returns. It is private, so only Data
     * reaches it, and always through obj(false).nullable().
     */
    private object UpdateOnyxSdkMetric: Adapter<UpdateOnyxSdkMetricMutation.Data.UpdateOnyxSdkMetric>
        {
      /**
       * Order matters here. selectName returns a name's position in this list, and each when
       * branch in fromJson hard-codes that position. For example, "os" sits at position 4 and is
       * read by branch 4 with OS_ResponseAdapter, while "createdAt" is at 45. Inserting a name
       * anywhere but the end shifts every later index and sends values into the wrong locals, so
       * this list and the branches must change together.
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
       * Fields may arrive in any order and as any subset. Each one lands in its own nullable
       * local, and the model is built only after the loop, so a name that appears twice keeps its
       * last value. Only id, createdAt and updatedAt are required, and that is enforced by the !!
       * operators at construction.
       */
      public override fun fromJson(reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters):
          UpdateOnyxSdkMetricMutation.Data.UpdateOnyxSdkMetric {
        // Every local starts as null, so a field that never appears in the JSON simply stays null.
        // For the three required fields, that null is what makes the !! below throw.
        var _id: String? = null
        var _deviceUDID: String? = null
        var _onyxLicense: String? = null
        var _onyxVersion: String? = null
        var _os: OS? = null
        var _osSdkInt: Int? = null
        var _make: String? = null
        var _model: String? = null
        var _country: String? = null
        var _cropFactor: Double? = null
        var _firstNFIQ: Int? = null
        var _secondNFIQ: Int? = null
        var _thirdNFIQ: Int? = null
        var _fourthNFIQ: Int? = null
        var _cameraCalibration: CameraCalibration? = null
        var _cameraHardwareLevel: CameraHardwareLevel? = null
        var _manualSensor: ManualSensor? = null
        var _cropSizeHeight: Double? = null
        var _cropSizeWidth: Double? = null
        var _isCamera2: Int? = null
        var _rawImageCapable: RawImageCapable? = null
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
        // createdAt and updatedAt are untyped. AnyAdapter yields whatever Kotlin value the JSON
        // holds (string, number, boolean, map or list), so callers receive Any and have to check
        // the type themselves.
        var _createdAt: Any? = null
        var _updatedAt: Any? = null
        // Ends as soon as selectName returns something outside 0..46, which is how the end of the
        // object is reported. The beginObject and endObject calls around this loop come from the
        // obj wrapper in Data, not from here.
        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Unlike every other string here, id uses the non-nullable StringAdapter. A JSON null
            // for id therefore fails at this point instead of producing a null value.
            0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _deviceUDID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _onyxLicense =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _onyxVersion =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // os is decoded by its own generated adapter. nullable() turns a JSON null into a null
            // os before that adapter is consulted.
            4 -> _os = OS_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
            5 -> _osSdkInt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            6 -> _make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            7 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            8 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // NullableDoubleAdapter accepts any JSON number here, so an integral value such as 2
            // arrives as 2.0.
            9 -> _cropFactor = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            10 -> _firstNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            11 -> _secondNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            12 -> _thirdNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            13 -> _fourthNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            // Each camera-capability value goes through its own generated adapter, wrapped in
            // nullable() so that a JSON null is stored as null.
            14 -> _cameraCalibration =
                CameraCalibration_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
            15 -> _cameraHardwareLevel =
                CameraHardwareLevel_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
            16 -> _manualSensor =
                ManualSensor_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
            17 -> _cropSizeHeight =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            18 -> _cropSizeWidth =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            // isCamera2 is read as a nullable Int rather than a Boolean, so the JSON value has to
            // be a number or null.
            19 -> _isCamera2 = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            20 -> _rawImageCapable =
                RawImageCapable_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
            21 -> _lensDistMin =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            22 -> _lensDistActual =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            23 -> _lensDistortion =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            24 -> _lensFocalLengths =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            25 -> _lensIntrinsicCalibration =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            26 -> _metricSourceClass =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            27 -> _previewFrameLatency =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            28 -> _stillImageWidth =
                NullableIntAdapter.fromJson(reader, customScalarAdapters)
            29 -> _stillImageHeight =
                NullableIntAdapter.fromJson(reader, customScalarAdapters)
            30 -> _yuvImageWidth =
                NullableIntAdapter.fromJson(reader, customScalarAdapters)
            31 -> _yuvImageHeight =
                NullableIntAdapter.fromJson(reader, customScalarAdapters)
            // streamConfigurations is kept as a plain string, like the lens strings above it. Any
            // structure inside it is not parsed by this adapter.
            32 -> _streamConfigurations =
                NullableStringAdapter.fromJson(reader, customScalarAdapters)
            33 -> _innovatricsMatchScore1 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            34 -> _innovatricsMatchScore2 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            35 -> _innovatricsMatchScore3 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            36 -> _innovatricsMatchScore4 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            37 -> _matcherNETMatchScore1 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            38 -> _matcherNETMatchScore2 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            39 -> _matcherNETMatchScore3 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            40 -> _matcherNETMatchScore4 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            41 -> _sourceAFISMatchScore1 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            42 -> _sourceAFISMatchScore2 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            43 -> _sourceAFISMatchScore3 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            44 -> _sourceAFISMatchScore4 =
                NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            // Both timestamps go through AnyAdapter with no custom scalar lookup in this code, so
            // their values keep their raw JSON shape.
            45 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            46 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        // Missing required fields surface at this point. If id, createdAt or updatedAt never
        // appeared, the matching !! throws a NullPointerException and no partial model is
        // returned.
        return UpdateOnyxSdkMetricMutation.Data.UpdateOnyxSdkMetric(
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
       * Writes all 47 names in the same order as RESPONSE_NAMES, so output that is read back by
       * fromJson maps each name to the branch with the same index. Null optional values are
       * written as JSON null rather than skipped. The surrounding object braces come from the obj
       * wrapper in Data.
       */
      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpdateOnyxSdkMetricMutation.Data.UpdateOnyxSdkMetric,
      ) {
        // id goes out through the non-nullable StringAdapter, which matches how fromJson reads it.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("deviceUDID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUDID)

        writer.name("onyxLicense")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxLicense)

        writer.name("onyxVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxVersion)

        writer.name("os")
        // Custom-typed fields are written with the same nullable-wrapped adapters that fromJson
        // uses for reading, which keeps the two directions symmetric.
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
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.stillImageHeight)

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

        // The three families of match scores are written in the same group order as they are read:
        // innovatrics first, then matcherNET, then sourceAFIS.
        writer.name("matcherNETMatchScore1")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore1)

        writer.name("matcherNETMatchScore2")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore2)

        writer.name("matcherNETMatchScore3")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.matcherNETMatchScore3)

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

        // The Any values are written back through AnyAdapter, which emits JSON matching the Kotlin
        // value's shape, with a map written as an object and a list as an array.
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      }
    }
  }
}
