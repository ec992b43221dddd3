/*
 * Describes a filter for querying metric records as a GraphQL input value through Apollo's client.
 * Each property holds a comparison object for one field, and the type itself has no logic. A
 * caller sets only the properties it wants to constrain, and every other property defaults to
 * Optional.Absent. The and, or and not properties take further instances of the same type, so
 * filters nest into a tree of boolean combinations.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Each property is an Optional around a nullable type, so it has three states: Absent leaves the
 * field out of the input object, Optional.Present(null) sends an explicit null, and
 * Optional.Present(value) sends that comparison. For example, or = Optional.Present(listOf(a, b))
 * asks for records matching either nested filter a or b, and not = Optional.Present(c) inverts c.
 * As a data class, its equality and copy cover every property, so copy(os = ...) narrows a filter
 * into a new instance and leaves the original unchanged.
 */
@Suppress("RedundantVisibilityModifier")
data class ModelOnyxSdkMetricFilterInput(
  val id: Optional<ModelIDInput?> = Optional.Absent,
  val deviceUDID: Optional<ModelStringInput?> = Optional.Absent,
  val onyxLicense: Optional<ModelStringInput?> = Optional.Absent,
  val onyxVersion: Optional<ModelStringInput?> = Optional.Absent,
  val os: Optional<ModelOSInput?> = Optional.Absent,
  val osSdkInt: Optional<ModelIntInput?> = Optional.Absent,
  val make: Optional<ModelStringInput?> = Optional.Absent,
  val model: Optional<ModelStringInput?> = Optional.Absent,
  val country: Optional<ModelStringInput?> = Optional.Absent,
  val cropFactor: Optional<ModelFloatInput?> = Optional.Absent,
  val firstNFIQ: Optional<ModelIntInput?> = Optional.Absent,
  val secondNFIQ: Optional<ModelIntInput?> = Optional.Absent,
  val thirdNFIQ: Optional<ModelIntInput?> = Optional.Absent,
  val fourthNFIQ: Optional<ModelIntInput?> = Optional.Absent,
  val cameraCalibration: Optional<ModelCameraCalibrationInput?> = Optional.Absent,
  val cameraHardwareLevel: Optional<ModelCameraHardwareLevelInput?> = Optional.Absent,
  val manualSensor: Optional<ModelManualSensorInput?> = Optional.Absent,
  val cropSizeHeight: Optional<ModelFloatInput?> = Optional.Absent,
  val cropSizeWidth: Optional<ModelFloatInput?> = Optional.Absent,
  val isCamera2: Optional<ModelIntInput?> = Optional.Absent,
  val rawImageCapable: Optional<ModelRawImageCapableInput?> = Optional.Absent,
  val lensDistMin: Optional<ModelFloatInput?> = Optional.Absent,
  val lensDistActual: Optional<ModelFloatInput?> = Optional.Absent,
  val lensDistortion: Optional<ModelStringInput?> = Optional.Absent,
  val lensFocalLengths: Optional<ModelStringInput?> = Optional.Absent,
  val lensIntrinsicCalibration: Optional<ModelStringInput?> = Optional.Absent,
  val metricSourceClass: Optional<ModelStringInput?> = Optional.Absent,
  val previewFrameLatency: Optional<ModelFloatInput?> = Optional.Absent,
  val stillImageWidth: Optional<ModelIntInput?> = Optional.Absent,
  val stillImageHeight: Optional<ModelIntInput?> = Optional.Absent,
  val yuvImageWidth: Optional<ModelIntInput?> = Optional.Absent,
  val yuvImageHeight: Optional<ModelIntInput?> = Optional.Absent,
  val streamConfigurations: Optional<ModelStringInput?> = Optional.Absent,
  val innovatricsMatchScore1: Optional<ModelFloatInput?> = Optional.Absent,
  val innovatricsMatchScore2: Optional<ModelFloatInput?> = Optional.Absent,
  val innovatricsMatchScore3: Optional<ModelFloatInput?> = Optional.Absent,
  val innovatricsMatchScore4: Optional<ModelFloatInput?> = Optional.Absent,
  val matcherNETMatchScore1: Optional<ModelFloatInput?> = Optional.Absent,
  val matcherNETMatchScore2: Optional<ModelFloatInput?> = Optional.Absent,
  val matcherNETMatchScore3: Optional<ModelFloatInput?> = Optional.Absent,
  val matcherNETMatchScore4: Optional<ModelFloatInput?> = Optional.Absent,
  val sourceAFISMatchScore1: Optional<ModelFloatInput?> = Optional.Absent,
  val sourceAFISMatchScore2: Optional<ModelFloatInput?> = Optional.Absent,
  val sourceAFISMatchScore3: Optional<ModelFloatInput?> = Optional.Absent,
  val sourceAFISMatchScore4: Optional<ModelFloatInput?> = Optional.Absent,
  val and: Optional<List<ModelOnyxSdkMetricFilterInput?>?> = Optional.Absent,
  val or: Optional<List<ModelOnyxSdkMetricFilterInput?>?> = Optional.Absent,
  val not: Optional<ModelOnyxSdkMetricFilterInput?> = Optional.Absent,
)
