/*
 * Gives the delete mutation's selection structure as plain data: a root field bound to two
 * variables, with a flat list of 47 leaf fields under it. The field list matches the create
 * mutation's in names, types and order, but the two lists are kept separately, so an edit to one
 * does not reach the other. The library consults this tree when it processes a result
 * structurally, such as writing records into a normalized cache, rather than through the generated
 * response adapters, which is why the names must equal the response keys.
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
 * A stateless holder whose two vals are built once, on first access of the object, and afterwards
 * shared read-only by every caller.
 */
public object DeleteOnyxSdkMetricMutationSelections {
  /**
   * Each entry pairs a response key with its schema type; none of the 47 has nested selections, so
   * each value is read as a single leaf. id and the two AWSDateTime timestamps are wrapped with
   * notNull(), and the remaining 44 are nullable. Declaration order matters: this val initializes
   * before root, which reads it, and swapping the two would leave root built from a value that is
   * not yet set.
   */
  private val deleteOnyxSdkMetric = listOf<CompiledSelection>(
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
   * Exposes deleteOnyxSdkMetric as the only top-level field; OnyxSdkMetric.type without notNull()
   * means a null result is allowed. The condition and input arguments point at operation variables
   * of those exact names and are looked up when the field's arguments are resolved, so the strings
   * given to CompiledVariable must match the variable names the operation declares.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteOnyxSdkMetric",
      type = OnyxSdkMetric.type
    ).arguments(listOf(
      CompiledArgument(
        name = "condition",
        value = CompiledVariable("condition")
      ),
      CompiledArgument(
        name = "input",
        value = CompiledVariable("input")
      )
    )).selections(deleteOnyxSdkMetric).build()
  )
}
