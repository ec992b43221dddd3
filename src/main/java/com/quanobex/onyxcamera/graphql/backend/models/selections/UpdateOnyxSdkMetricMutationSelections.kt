/*
 * Describes, as plain Kotlin data, the response shape of this metric-update mutation: one root
 * field that takes two variable-bound arguments, with a flat list of leaf fields beneath it, each
 * tagged with its GraphQL type. Nothing here sends a request; the lists are built once and then
 * only read, by Apollo runtime code that walks compiled selections. The private field list must be
 * declared before root, because root embeds it and Kotlin runs object property initializers from
 * top to bottom; reversed, root would capture null.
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
 * Holds no mutable state; as a Kotlin object, both lists are created on first access and then
 * shared by every caller.
 */
public object UpdateOnyxSdkMetricMutationSelections {
  /**
   * Leaf selections under the root field, in request order. Only id, createdAt and updatedAt are
   * wrapped in notNull, so the other 44 may come back null. Under GraphQL null propagation, a null
   * id makes the whole nullable root result null instead of failing the response. No entry has
   * arguments or sub-selections, since every type here is a scalar or an enum. Enum fields such as
   * os or manualSensor carry an EnumType, while createdAt and updatedAt use the AWSDateTime custom
   * scalar.
   */
  private val updateOnyxSdkMetric: List<CompiledSelection> = listOf(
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
   * The single root entry: the mutation field itself, typed as a nullable object and given the
   * leaf list above as its sub-selections. Each CompiledVariable is looked up by name in the
   * operation's variables when the selection is resolved, not fixed here. So "condition" and
   * "input" must match the variable names the operation declares, or those arguments resolve to
   * nothing.
   */
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "updateOnyxSdkMetric",
          type = OnyxSdkMetric.type
      )
      .arguments(listOf(
        CompiledArgument("condition", CompiledVariable("condition")), 
        CompiledArgument("input", CompiledVariable("input"))
      ))
      .selections(updateOnyxSdkMetric)
      .build()
  )
}
