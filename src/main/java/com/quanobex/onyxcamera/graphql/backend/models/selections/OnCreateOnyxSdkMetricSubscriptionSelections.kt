/*
 * Describes, as Apollo Kotlin compiled selections, the shape of the onCreateOnyxSdkMetric
 * subscription's response, so the runtime knows which fields were selected and what GraphQL type
 * each has. A private list holds the 47 fields of one OnyxSdkMetric, none of which has a
 * sub-selection of its own. The public root wraps them under one top-level field by passing that
 * list to selections(). Only root is meant to be read from outside; the inner list exists solely
 * to build it. Everything here is immutable data built once, with no shared mutable state and no
 * required call order.
 */
package com.quanobex.onyxcamera.graphql.backend.models.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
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
 * Because this is a Kotlin object, both lists are built on first access and then shared by every
 * caller. Nothing takes arguments, so the description is the same for every execution of the
 * subscription.
 */
object OnCreateOnyxSdkMetricSubscriptionSelections {
  /**
   * This must stay declared above root, because Kotlin object properties initialize in source
   * order. If root came first, it would read this property before assignment and pass null to
   * selections(). No entry sets an alias, so each response key equals its name; for example, the
   * JSON key "cropFactor" maps to the entry named "cropFactor". Only id, createdAt and updatedAt
   * are wrapped with notNull(). The other 44 are nullable, so a metric whose NFIQ or match-score
   * fields arrive as null still fits this shape.
   */
  private val onCreateOnyxSdkMetric: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      `type` = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceUDID",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "onyxLicense",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "onyxVersion",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "os",
      `type` = OS.type
    ).build(),
    CompiledField.Builder(
      name = "osSdkInt",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "make",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "model",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cropFactor",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "firstNFIQ",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "secondNFIQ",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "thirdNFIQ",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "fourthNFIQ",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "cameraCalibration",
      `type` = CameraCalibration.type
    ).build(),
    CompiledField.Builder(
      name = "cameraHardwareLevel",
      `type` = CameraHardwareLevel.type
    ).build(),
    CompiledField.Builder(
      name = "manualSensor",
      `type` = ManualSensor.type
    ).build(),
    CompiledField.Builder(
      name = "cropSizeHeight",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "cropSizeWidth",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isCamera2",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "rawImageCapable",
      `type` = RawImageCapable.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistMin",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistActual",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistortion",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lensFocalLengths",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lensIntrinsicCalibration",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metricSourceClass",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "previewFrameLatency",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "stillImageWidth",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "stillImageHeight",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yuvImageWidth",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yuvImageHeight",
      `type` = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "streamConfigurations",
      `type` = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore1",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore2",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore3",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore4",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore1",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore2",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore3",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore4",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore1",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore2",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore3",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore4",
      `type` = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      `type` = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      `type` = AWSDateTime.type.notNull()
    ).build()
  )

  /**
   * This is the subscription's single top-level selection, named onCreateOnyxSdkMetric. Its
   * OnyxSdkMetric.type is left nullable (there is no notNull()), so a null payload for this field
   * is still described as valid. selections() attaches the 47-field list above as its children. If
   * this string or any child name is renamed without the schema and operation changing with it,
   * the description will no longer match the server's response keys.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onCreateOnyxSdkMetric",
      `type` = OnyxSdkMetric.type
    )
    .selections(onCreateOnyxSdkMetric)
    .build()
  )
}
