/*
 * Describes, as Apollo compiled selections, the response tree of the getOnyxSdkMetric query. The
 * tree has one root field that takes an id variable and nests 47 leaf fields read from the
 * returned metric record. The private field list is built first and then attached under the root
 * field through selections(), so root alone carries the whole tree. Both values are built once,
 * when the object is first accessed, and are never reassigned.
 */
package com.quanobex.onyxcamera.graphql.backend.models.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.quanobex.onyxcamera.graphql.backend.models.type.AWSDateTime
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLFloat
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLID
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLInt
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLString
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.OnyxSdkMetric
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * The object holds no mutable state. Its properties are initialized in declaration order on first
 * access, so a selection list must be declared above any list that nests it. If a property were
 * declared later, an earlier initializer would read it as still null and store that null in the
 * tree.
 */
internal object GetOnyxSdkMetricQuerySelections {
  /**
   * Leaf fields of the returned metric, each built with no arguments and no sub-selections. Only
   * id, createdAt and updatedAt are marked notNull, so those three must be present in every
   * returned record, while the other 44 may come back null. The names are the keys under which
   * values appear in the response, so they must stay in step with the schema and the query text.
   */
  private val getOnyxSdkMetric: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceUDID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "onyxLicense",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "onyxVersion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "os",
      type = OS.type
    ).build(),
    CompiledField.Builder(
      name = "osSdkInt",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "make",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cropFactor",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "firstNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "secondNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "thirdNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "fourthNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "cameraCalibration",
      type = CameraCalibration.type
    ).build(),
    CompiledField.Builder(
      name = "cameraHardwareLevel",
      type = CameraHardwareLevel.type
    ).build(),
    CompiledField.Builder(
      name = "manualSensor",
      type = ManualSensor.type
    ).build(),
    CompiledField.Builder(
      name = "cropSizeHeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "cropSizeWidth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isCamera2",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "rawImageCapable",
      type = RawImageCapable.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistMin",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistActual",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistortion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lensFocalLengths",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lensIntrinsicCalibration",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metricSourceClass",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "previewFrameLatency",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "stillImageWidth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "stillImageHeight",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yuvImageWidth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yuvImageHeight",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "streamConfigurations",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore1",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore2",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore3",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore4",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore1",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore2",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore3",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore4",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore1",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore2",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore3",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore4",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = AWSDateTime.type.notNull()
    ).build()
  )

  /**
   * Entry point for the operation: a single getOnyxSdkMetric field. Its id argument is a
   * CompiledVariable, so the value is looked up by the name id in the variables supplied with each
   * execution rather than fixed here. The field type lacks notNull, so this level may be null, for
   * example when no record matches, without breaking the response shape. When it is present, its
   * children are read through the getOnyxSdkMetric list above.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getOnyxSdkMetric",
      type = OnyxSdkMetric.type
    ).arguments(listOf(
      CompiledArgument(
        name = "id",
        value = CompiledVariable("id")
      )
    ))
      .selections(getOnyxSdkMetric)
      .build()
  )
}
