/*
 * Converts a GraphQL subscription result between its JSON form and the generated Kotlin model, in
 * both directions, through Apollo Kotlin's Adapter interface. The Data adapter handles the single
 * root field and passes the nested object to a private adapter. That nested adapter is wrapped in
 * obj() and nullable(), so object braces and a JSON null are handled outside it. Reading matches
 * each incoming name against a fixed name list, picks a typed adapter for that field, stores the
 * result in a local nullable variable, and builds the model once the names run out. Writing emits
 * every field name followed by its value, in the list's order, and neither adapter keeps state
 * between calls beyond its constant name list.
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
import com.quanobex.onyxcamera.graphql.backend.models.OnCreateOnyxSdkMetricSubscription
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
 * Holds no state of its own. It only groups the public Data adapter, which is the entry point,
 * with the nested adapter that only Data can reach because that adapter is private.
 */
object OnCreateOnyxSdkMetricSubscription_ResponseAdapter {
    /**
     * @of OnCreateOnyxSdkMetricSubscription.Data
     */
    object Data : Adapter<OnCreateOnyxSdkMetricSubscription.Data> {
        /**
         * @of [com.quanobex.onyxcamera.graphql.backend.models.OnCreateOnyxSdkMetricSubscription.Data.OnCreateOnyxSdkMetric]
         */
        private object OnCreateOnyxSdkMetric : Adapter<OnCreateOnyxSdkMetricSubscription.Data.OnCreateOnyxSdkMetric> {
            /**
             * Positions in this list are the branch numbers in fromJson: 47 names at indices 0
             * through 46, so "id" selects branch 0 and "updatedAt" selects branch 46. Inserting,
             * removing or reordering a name without renumbering the when branches would send
             * values into the wrong variables or through the wrong adapter type.
             */
            val RESPONSE_NAMES = listOf("id", "deviceUDID", "onyxLicense", "onyxVersion", "os", "osSdkInt", "make", "model", "country", "cropFactor", "firstNFIQ", "secondNFIQ", "thirdNFIQ", "fourthNFIQ", "cameraCalibration", "cameraHardwareLevel", "manualSensor", "cropSizeHeight", "cropSizeWidth", "isCamera2", "rawImageCapable", "lensDistMin", "lensDistActual", "lensDistortion", "lensFocalLengths", "lensIntrinsicCalibration", "metricSourceClass", "previewFrameLatency", "stillImageWidth", "stillImageHeight", "yuvImageWidth", "yuvImageHeight", "streamConfigurations", "innovatricsMatchScore1", "innovatricsMatchScore2", "innovatricsMatchScore3", "innovatricsMatchScore4", "matcherNETMatchScore1", "matcherNETMatchScore2", "matcherNETMatchScore3", "matcherNETMatchScore4", "sourceAFISMatchScore1", "sourceAFISMatchScore2", "sourceAFISMatchScore3", "sourceAFISMatchScore4", "createdAt", "updatedAt")

            /**
             * This reads only the fields of an object the reader is already positioned inside.
             * Opening and closing the object are left to the `_obj` wrapper used in Data,
             * so calling this directly on a reader positioned before the object is not supported.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCreateOnyxSdkMetricSubscription.Data.OnCreateOnyxSdkMetric {
              // Each field starts as null and is set only if its name appears, so a key absent
              // from the JSON leaves null in the model. A key seen twice keeps the last value
              // read, since each branch simply reassigns. Only id, createdAt and updatedAt are
              // later forced to be non-null.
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
              // The four NFIQ fields are nullable ints and all go through the same int adapter;
              // only their positions in RESPONSE_NAMES tell them apart.
              var firstNFIQ: Int? = null
              var secondNFIQ: Int? = null
              var thirdNFIQ: Int? = null
              var fourthNFIQ: Int? = null
              var cameraCalibration: CameraCalibration? = null
              var cameraHardwareLevel: CameraHardwareLevel? = null
              var manualSensor: ManualSensor? = null
              var cropSizeHeight: Double? = null
              var cropSizeWidth: Double? = null
              // isCamera2 is read and written through the int adapters, so its JSON value is
              // expected to be a number, not true or false.
              var isCamera2: Int? = null
              var rawImageCapable: RawImageCapable? = null
              var lensDistMin: Double? = null
              var lensDistActual: Double? = null
              // These lens fields, like metricSourceClass and streamConfigurations further down,
              // are kept as raw strings. Any structure inside them is left for other code to
              // parse.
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
              // The twelve match-score fields, four per prefix, are plain nullable doubles that
              // are read and written the same way; only their names and their indices 33 to 44 set
              // them apart.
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
              // createdAt and updatedAt have type Any because they go through AnyAdapter, which
              // keeps whatever JSON value arrives in its generic Kotlin form rather than turning
              // it into a date type.
              var createdAt: Any? = null
              var updatedAt: Any? = null
              // Runs once per name in the current object, and each branch consumes that name's
              // value, leaving the reader at the next name. The only way out is the else branch,
              // taken when selectName returns an index not listed here, such as -1.
              while (true) {
                // selectName returns the next name's index in RESPONSE_NAMES, and that number
                // picks both the target variable and the adapter. Because each key is matched by
                // name, the order of keys in the JSON does not matter.
                when (reader.selectName(RESPONSE_NAMES)) {
                  // id uses the non-null StringAdapter, unlike every other string field here, so a
                  // JSON null for id is not turned into null the way the nullable adapters do it.
                  0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                  1 -> deviceUDID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  2 -> onyxLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  3 -> onyxVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                  // Fields with their own model types go through their response adapters wrapped
                  // by nullable(). On a JSON null it returns null without calling the inner
                  // adapter; otherwise it delegates to it.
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
              // Built only after the loop, once every present field has been read. The !! on id,
              // createdAt and updatedAt throws a NullPointerException when that key never
              // appeared, so such a payload fails here instead of yielding a partial model.
              // Example: {"id":"m1","osSdkInt":33,"createdAt":"t1","updatedAt":"t2"} runs branches
              // 0, 5, 45 and 46, and the other 43 fields stay null.
              return OnCreateOnyxSdkMetricSubscription.Data.OnCreateOnyxSdkMetric(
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
             * Writes only name and value pairs, not the surrounding braces, matching fromJson; the
             * obj() wrapper used in Data opens and closes the object. All 47 fields are written in
             * RESPONSE_NAMES order, nulls included, so the output always carries every key and
             * reading it back runs the same branches.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCreateOnyxSdkMetricSubscription.Data.OnCreateOnyxSdkMetric) {
              writer.name("id")
              StringAdapter.toJson(writer, customScalarAdapters, value.id)
              writer.name("deviceUDID")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceUDID)
              writer.name("onyxLicense")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxLicense)
              writer.name("onyxVersion")
              NullableStringAdapter.toJson(writer, customScalarAdapters, value.onyxVersion)
              writer.name("os")
              // nullable() writes a JSON null for a null value and hands anything else to the
              // wrapped adapter, so each of these nullable fields still emits its key even when
              // empty.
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
              writer.name("createdAt")
              // createdAt and updatedAt go back out through AnyAdapter, which writes the stored
              // generic value as the JSON it represents, mirroring how it was read.
              AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
              writer.name("updatedAt")
              AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            }
          }

        /**
         * Holds one root field, so selectName yields 0 for it. The Data adapter reads and writes
         * the subscription's top-level data and is the only adapter here visible outside this
         * object.
         */
        val RESPONSE_NAMES = listOf("onCreateOnyxSdkMetric")

        /**
         * Reads names within an object the caller has already opened; it does not call beginObject
         * itself. A missing onCreateOnyxSdkMetric key and an explicit JSON null both leave the
         * field null, because the variable starts as null and is only assigned in branch 0.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCreateOnyxSdkMetricSubscription.Data {
          var onCreateOnyxSdkMetric: OnCreateOnyxSdkMetricSubscription.Data.OnCreateOnyxSdkMetric? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // nullable() is the outer wrapper, so a JSON null is caught before obj() would try
              // to begin an object at a null token. Otherwise obj() opens the nested object, runs
              // the private adapter over its fields and closes it. Swapping the two calls would
              // send null into obj().
              0 -> onCreateOnyxSdkMetric = OnCreateOnyxSdkMetric.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return OnCreateOnyxSdkMetricSubscription.Data(
            onCreateOnyxSdkMetric = onCreateOnyxSdkMetric
          )
        }

        /**
         * Mirrors fromJson. It always writes the key, then either a JSON null or the nested
         * object, with its braces supplied by obj() around the private adapter's field-by-field
         * output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCreateOnyxSdkMetricSubscription.Data) {
          writer.name("onCreateOnyxSdkMetric")
          OnCreateOnyxSdkMetric.obj().nullable().toJson(writer, customScalarAdapters, value.onCreateOnyxSdkMetric)
        }
    }
}
