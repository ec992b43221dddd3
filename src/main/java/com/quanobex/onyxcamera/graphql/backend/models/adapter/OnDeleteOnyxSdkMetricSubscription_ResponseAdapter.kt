/*
 * Converts the JSON payload of the onDeleteOnyxSdkMetric subscription into
 * OnDeleteOnyxSdkMetricSubscription.Data and back, using Apollo's Adapter interface. Data handles
 * the single top-level key and hands the nested object to the private OnDeleteOnyxSdkMetric
 * adapter. That adapter is wrapped with obj(), so the object's begin and end markers are handled
 * around it, and with nullable(), so a JSON null becomes a null property. The nested adapter
 * matches keys by their position in RESPONSE_NAMES, fills one local per key, then builds the
 * model, requiring id, createdAt and updatedAt. Writing walks the same fields in the same order
 * and emits every key, with null values written as JSON null.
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
import com.quanobex.onyxcamera.graphql.backend.models.OnDeleteOnyxSdkMetricSubscription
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
 * Groups the adapters for this subscription's response; it holds no mutable state, and each call
 * works only on the reader or writer passed in.
 */
object OnDeleteOnyxSdkMetricSubscription_ResponseAdapter {
  /**
   * Adapter for the root of the response. fromJson never begins or ends an object itself; it only
   * selects names, so the reader must already be inside the root object, and toJson likewise
   * writes just the field name and value.
   */
  object Data : Adapter<OnDeleteOnyxSdkMetricSubscription.Data> {
    /**
     * Index 0 in this list is the only key recognised at the root; selectName returns that index
     * when the next key is onDeleteOnyxSdkMetric.
     */
    val RESPONSE_NAMES: List<String> = listOf("onDeleteOnyxSdkMetric")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteOnyxSdkMetricSubscription.Data {
      // Starts null so that an absent key or an explicit JSON null leaves the property null
      // instead of failing; a repeated key simply overwrites the earlier value.
      var onDeleteOnyxSdkMetric: OnDeleteOnyxSdkMetricSubscription.Data.OnDeleteOnyxSdkMetric? = null
      while(true) {
        // selectName returns the position of the next recognised key; any other result, which the
        // library gives when the object has no more keys, breaks out of the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so the reader enters and leaves the nested object
          // around its fromJson, and nullable() checks for JSON null first and returns null
          // without calling the nested adapter.
          0 -> onDeleteOnyxSdkMetric = OnDeleteOnyxSdkMetric.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only onDeleteOnyxSdkMetric is copied into the result; no other root key affects what is
      // returned.
      return OnDeleteOnyxSdkMetricSubscription.Data(
          onDeleteOnyxSdkMetric = onDeleteOnyxSdkMetric
      )
    }

    /**
     * Always writes the key, even when the value is null, in which case nullable() emits a JSON
     * null; the surrounding root object must be opened and closed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeleteOnyxSdkMetricSubscription.Data) {
      writer.name("onDeleteOnyxSdkMetric")
      // Uses the same obj().nullable() chain as fromJson, so the nested object's braces are
      // written here and the nested toJson writes only its fields.
      OnDeleteOnyxSdkMetric.obj().nullable().toJson(writer, customScalarAdapters, value.onDeleteOnyxSdkMetric)
    }

    /**
     * Private, so it is reached only through the obj() wrapper in Data; used without that wrapper,
     * it would read or write field names with no enclosing object.
     */
    private object OnDeleteOnyxSdkMetric : Adapter<OnDeleteOnyxSdkMetricSubscription.Data.OnDeleteOnyxSdkMetric> {
      /**
       * Position matters: each index here is the branch number in the when below, and toJson
       * writes the keys in the same order. For example "os" is at index 4, so branch 4 reads it
       * with OS_ResponseAdapter. Inserting or reordering a name without renumbering the branches
       * would send values to the wrong local variables.
       */
      val RESPONSE_NAMES: List<String> = listOf("id", "deviceUDID", "onyxLicense", "onyxVersion", "os", "osSdkInt", "make", "model", "country", "cropFactor", "firstNFIQ", "secondNFIQ", "thirdNFIQ", "fourthNFIQ", "cameraCalibration", "cameraHardwareLevel", "manualSensor", "cropSizeHeight", "cropSizeWidth", "isCamera2", "rawImageCapable", "lensDistMin", "lensDistActual", "lensDistortion", "lensFocalLengths", "lensIntrinsicCalibration", "metricSourceClass", "previewFrameLatency", "stillImageWidth", "stillImageHeight", "yuvImageWidth", "yuvImageHeight", "streamConfigurations", "innovatricsMatchScore1", "innovatricsMatchScore2", "innovatricsMatchScore3", "innovatricsMatchScore4", "matcherNETMatchScore1", "matcherNETMatchScore2", "matcherNETMatchScore3", "matcherNETMatchScore4", "sourceAFISMatchScore1", "sourceAFISMatchScore2", "sourceAFISMatchScore3", "sourceAFISMatchScore4", "createdAt", "updatedAt")

      /**
       * Reads one nested object field by field, in whatever order the keys arrive, then builds the
       * model once the loop ends. A key missing from the JSON leaves its local at null, which the
       * model accepts for every property except id, createdAt and updatedAt.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnDeleteOnyxSdkMetricSubscription.Data.OnDeleteOnyxSdkMetric {
        // Declared nullable only as a holder while reading; the model needs a non-null id, and
        // that is enforced after the loop.
        var id: kotlin.String? = null
        var deviceUDID: kotlin.String? = null
        var onyxLicense: kotlin.String? = null
        var onyxVersion: kotlin.String? = null
        // Held as the OS type produced by OS_ResponseAdapter rather than as a raw string.
        var os: OS? = null
        var osSdkInt: kotlin.Int? = null
        var make: kotlin.String? = null
        var model: kotlin.String? = null
        var country: kotlin.String? = null
        // Decimal fields such as this one are read with NullableDoubleAdapter, so a JSON null
        // becomes a null Double.
        var cropFactor: kotlin.Double? = null
        // The four NFIQ values, at indices 10 to 13, are plain nullable integers, each read
        // independently of the others.
        var firstNFIQ: kotlin.Int? = null
        var secondNFIQ: kotlin.Int? = null
        var thirdNFIQ: kotlin.Int? = null
        var fourthNFIQ: kotlin.Int? = null
        var cameraCalibration: CameraCalibration? = null
        var cameraHardwareLevel: CameraHardwareLevel? = null
        var manualSensor: ManualSensor? = null
        var cropSizeHeight: kotlin.Double? = null
        var cropSizeWidth: kotlin.Double? = null
        // Read as a nullable Int with NullableIntAdapter, not as a Boolean, so the model keeps
        // whatever integer the JSON holds.
        var isCamera2: kotlin.Int? = null
        var rawImageCapable: RawImageCapable? = null
        var lensDistMin: kotlin.Double? = null
        var lensDistActual: kotlin.Double? = null
        var lensDistortion: kotlin.String? = null
        var lensFocalLengths: kotlin.String? = null
        var lensIntrinsicCalibration: kotlin.String? = null
        var metricSourceClass: kotlin.String? = null
        var previewFrameLatency: kotlin.Double? = null
        var stillImageWidth: kotlin.Int? = null
        var stillImageHeight: kotlin.Int? = null
        var yuvImageWidth: kotlin.Int? = null
        var yuvImageHeight: kotlin.Int? = null
        var streamConfigurations: kotlin.String? = null
        // The twelve match scores, at indices 33 to 44, are nullable Doubles and are independent
        // of each other; any subset of them may be absent.
        var innovatricsMatchScore1: kotlin.Double? = null
        var innovatricsMatchScore2: kotlin.Double? = null
        var innovatricsMatchScore3: kotlin.Double? = null
        var innovatricsMatchScore4: kotlin.Double? = null
        var matcherNETMatchScore1: kotlin.Double? = null
        var matcherNETMatchScore2: kotlin.Double? = null
        var matcherNETMatchScore3: kotlin.Double? = null
        var matcherNETMatchScore4: kotlin.Double? = null
        var sourceAFISMatchScore1: kotlin.Double? = null
        var sourceAFISMatchScore2: kotlin.Double? = null
        var sourceAFISMatchScore3: kotlin.Double? = null
        var sourceAFISMatchScore4: kotlin.Double? = null
        // createdAt and updatedAt are typed Any because AnyAdapter reads them without converting
        // to a specific type; both must be present for the model to be built.
        var createdAt: kotlin.Any? = null
        var updatedAt: kotlin.Any? = null
        while(true) {
          // selectName gives the index of the next known key; any other result ends the object and
          // the loop, leaving unseen fields at null.
          when(reader.selectName(RESPONSE_NAMES)) {
            // id uses the non-null StringAdapter, unlike every other string field here, matching
            // the model's non-null id.
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> deviceUDID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> onyxLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> onyxVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // nullable() lets a JSON null for os through as null before OS_ResponseAdapter is
            // involved; the same wrapping is used for cameraCalibration, cameraHardwareLevel,
            // manualSensor and rawImageCapable.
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
            // AnyAdapter reads the whole JSON value at this key, whatever its shape, so a nested
            // object or array here is consumed in full.
            45 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            46 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Example: for {"id":"a1","os":null,"createdAt":"c","updatedAt":"u"}, branches 0, 4, 45
        // and 46 run, os stays null, every other optional field stays null, and the three !!
        // checks pass. If id, createdAt or updatedAt never arrives, the matching !! throws a
        // NullPointerException and no model is returned.
        return OnDeleteOnyxSdkMetricSubscription.Data.OnDeleteOnyxSdkMetric(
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
       * Writes the fields in the same order as RESPONSE_NAMES and always writes every key, so a
       * null property still appears in the output as a JSON null. It does not open or close the
       * object; the obj() wrapper in Data does that around this call.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnDeleteOnyxSdkMetricSubscription.Data.OnDeleteOnyxSdkMetric) {
        // The key names written here must stay identical to the entries in RESPONSE_NAMES, or
        // fromJson would not recognise output written by this method.
        writer.name("id")
        // value.id is non-null in the model, so the non-null StringAdapter is used and no null
        // check happens here.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("deviceUDID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUDID)
        writer.name("onyxLicense")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxLicense)
        writer.name("onyxVersion")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxVersion)
        writer.name("os")
        // nullable() writes a JSON null when value.os is null and otherwise delegates to
        // OS_ResponseAdapter.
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
        // Written back as an integer, mirroring how fromJson read it.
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
        writer.name("createdAt")
        // AnyAdapter writes createdAt back as whatever value the model holds, so a value read as a
        // string is written as a string again.
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        // This is the last key written; closing the object is left to the obj() wrapper in Data.
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      }
    }
  }
}
