/*
 * Converts the JSON result of the list-metrics GraphQL query to and from the
 * ListOnyxSdkMetricsQuery model classes through three nested Apollo adapters: Data,
 * ListOnyxSdkMetrics and Item. Reading goes downward. Data reads the single top-level field and
 * hands its object to ListOnyxSdkMetrics, which passes each element of its items array to Item,
 * which fills one metrics record using scalar and enum adapters. Writing takes the same path, with
 * each toJson emitting keys in its RESPONSE_NAMES order. Each fromJson keeps its values in local
 * variables, so the adapters share no mutable state beyond their constant name lists.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.quanobex.onyxcamera.graphql.backend.models.ListOnyxSdkMetricsQuery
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
 * Silences lint warnings raised by the style used below, such as underscore-prefixed local
 * variables and explicit type arguments.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RemoveRedundantQualifierName", "UNUSED_VARIABLE")
/**
 * Groups the adapters for this query; only Data is reachable from outside, and the nested adapters
 * are private and are used only through it.
 */
object ListOnyxSdkMetricsQuery_ResponseAdapter {
  /**
   * Top-level adapter for the query's data object, used to parse the whole response payload or to
   * write it back out as JSON.
   */
  object Data : Adapter<ListOnyxSdkMetricsQuery.Data> {
    /**
     * A name's position in this list is the number selectName returns, so it must match the branch
     * numbers in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("listOnyxSdkMetrics")

    /**
     * Returns a Data whose listOnyxSdkMetrics is null when the key never appears or carries JSON
     * null, because the model field is nullable and nothing here checks for it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListOnyxSdkMetricsQuery.Data {
      var _listOnyxSdkMetrics: ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics? = null
      // Each matched name has its value consumed by that branch's adapter, and any selectName
      // result with no branch ends the read. If a key is repeated, the later value overwrites the
      // earlier one.
      loop@ while(true){
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() has the nested adapter open and close the JSON object around its own field loop.
          // nullable() turns JSON null into Kotlin null without calling the wrapped adapter.
          0 -> _listOnyxSdkMetrics = ListOnyxSdkMetrics.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ListOnyxSdkMetricsQuery.Data(
        listOnyxSdkMetrics = _listOnyxSdkMetrics
      )
    }

    /**
     * Always writes the key, even when the value is null, so the output carries an explicit
     * listOnyxSdkMetrics: null instead of leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListOnyxSdkMetricsQuery.Data) {
      writer.name("listOnyxSdkMetrics")
      ListOnyxSdkMetrics.obj().nullable().toJson(writer, customScalarAdapters, value.listOnyxSdkMetrics)
    }

    /**
     * Reads the paginated wrapper, which holds an items array and an optional nextToken string,
     * and leaves each array element to Item.
     */
    private object ListOnyxSdkMetrics : Adapter<ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics> {
      /**
       * Index 0 is items and index 1 is nextToken, matching branches 0 and 1 in fromJson.
       */
      val RESPONSE_NAMES: List<String> = listOf("items", "nextToken")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics {
        var _items: List<ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics.Item?>? = null
        var _nextToken: String? = null
        loop@ while(true){
          when(reader.selectName(RESPONSE_NAMES)) {
            // items is a list that cannot be null but whose elements can. For example, [{...},
            // null] becomes a two-element list whose second entry is null, and only the first
            // element is passed through Item.
            0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
            // nextToken ends up null both when the key is missing and when it is JSON null, so the
            // model cannot tell those two cases apart.
            1 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        // _items!! throws NullPointerException when the wrapper had no items key. A wrapper
        // without items then fails the whole parse instead of producing an empty list.
        return ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics(
          items = _items!!,
          nextToken = _nextToken
        )
      }

      /**
       * Writes items before nextToken, the same order as RESPONSE_NAMES, and always writes
       * nextToken, even when it is null.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics) {
        writer.name("items")
        // The list wrapper writes a JSON array, and the nullable() wrapper writes each null
        // element as JSON null.
        Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
        writer.name("nextToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
      }

      /**
       * Maps one metrics record. Of its 47 fields, only id, createdAt and updatedAt must be
       * present; every other field may be missing or null.
       */
      private object Item : Adapter<ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics.Item> {
        /**
         * The 47 names correspond to branches 0 through 46 in fromJson. For example, "os" is at
         * index 4, so branch 4 reads it with the OS adapter. Inserting a name before it without
         * renumbering would make "os" return 5 and send its value to the branch that reads an Int.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "deviceUDID", "onyxLicense", "onyxVersion", "os", "osSdkInt", "make", "model", "country", "cropFactor", "firstNFIQ", "secondNFIQ", "thirdNFIQ", "fourthNFIQ", "cameraCalibration", "cameraHardwareLevel", "manualSensor", "cropSizeHeight", "cropSizeWidth", "isCamera2", "rawImageCapable", "lensDistMin", "lensDistActual", "lensDistortion", "lensFocalLengths", "lensIntrinsicCalibration", "metricSourceClass", "previewFrameLatency", "stillImageWidth", "stillImageHeight", "yuvImageWidth", "yuvImageHeight", "streamConfigurations", "innovatricsMatchScore1", "innovatricsMatchScore2", "innovatricsMatchScore3", "innovatricsMatchScore4", "matcherNETMatchScore1", "matcherNETMatchScore2", "matcherNETMatchScore3", "matcherNETMatchScore4", "sourceAFISMatchScore1", "sourceAFISMatchScore2", "sourceAFISMatchScore3", "sourceAFISMatchScore4", "createdAt", "updatedAt")

        /**
         * Reads the fields of one object that the obj() wrapper has already opened, then builds
         * the record once the loop ends.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics.Item {
          // Every slot starts as null. A key missing from the JSON leaves its slot null, which the
          // constructor below accepts for every field except id, createdAt and updatedAt.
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
          // createdAt and updatedAt are typed Any because AnyAdapter returns whatever JSON value
          // it finds, such as a string, number, map or list, without converting it to a date type.
          var _createdAt: Any? = null
          var _updatedAt: Any? = null
          // Keys may arrive in any order because each index selects its own branch. A key read
          // twice keeps its last value, and the first result with no branch stops the loop.
          loop@ while(true){
            when(reader.selectName(RESPONSE_NAMES)) {
              // id is read with the non-null StringAdapter rather than NullableStringAdapter,
              // matching the non-null id in the model.
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _deviceUDID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> _onyxLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _onyxVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // Enum-typed fields (os, cameraCalibration, cameraHardwareLevel, manualSensor and
              // rawImageCapable) are read by their generated type adapters wrapped in nullable(),
              // so JSON null never reaches the enum conversion.
              4 -> _os = OS_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> _osSdkInt = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              6 -> _make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              7 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              8 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // cropFactor, like the crop sizes, lens distances, latency and match scores, is read
              // as a nullable Double. The NFIQ values and image dimensions are read as nullable
              // Int.
              9 -> _cropFactor = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              10 -> _firstNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              11 -> _secondNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              12 -> _thirdNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              13 -> _fourthNFIQ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              14 -> _cameraCalibration = CameraCalibration_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              15 -> _cameraHardwareLevel = CameraHardwareLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              16 -> _manualSensor = ManualSensor_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              17 -> _cropSizeHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              18 -> _cropSizeWidth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
              // isCamera2 is read as a nullable Int, not a Boolean, so its value is whatever
              // number the JSON holds.
              19 -> _isCamera2 = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              20 -> _rawImageCapable = RawImageCapable_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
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
              // lensDistortion, lensFocalLengths, lensIntrinsicCalibration and
              // streamConfigurations arrive as plain strings, and any structure inside those
              // strings is not parsed here.
              32 -> _streamConfigurations = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // The match scores come in three groups of four numbered slots. Each slot is
              // independent, so any subset may be present while the rest stay null.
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
              // createdAt and updatedAt have no nullable() wrapper, so their presence is checked
              // only by the !! checks in the constructor call below.
              45 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
              46 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // The three !! checks throw NullPointerException when id, createdAt or updatedAt never
          // appeared. Because items are read inside the list adapter, one bad record aborts
          // parsing of the entire list, not just that element.
          return ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics.Item(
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
         * Writes all 47 keys in RESPONSE_NAMES order. Absent optional values are written as JSON
         * null rather than skipped, so the output object always has the full set of keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListOnyxSdkMetricsQuery.Data.ListOnyxSdkMetrics.Item) {
          writer.name("id")
          // id is written with the non-null StringAdapter, the same adapter used to read it, so
          // the model's non-null id is emitted as a plain string.
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("deviceUDID")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUDID)
          writer.name("onyxLicense")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxLicense)
          writer.name("onyxVersion")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxVersion)
          writer.name("os")
          // Enum values are written through the same generated type adapters used for reading,
          // wrapped in nullable() so a null enum becomes JSON null.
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
          // Numeric fields are written with the same Int or Double adapter that reads them, so
          // each key keeps the numeric type that fromJson expects.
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
          writer.name("createdAt")
          // AnyAdapter writes the stored value according to its runtime type, so createdAt and
          // updatedAt are written in whatever form fromJson produced.
          AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
          writer.name("updatedAt")
          AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
      }
    }
  }
}
