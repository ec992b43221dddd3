/*
 * Describes a filter condition over device, camera and match-score metrics that a GraphQL request
 * can carry as an Apollo input value. Each field wraps a per-type comparison input in Apollo's
 * Optional, so a caller sets only the fields it wants to test and leaves every other field Absent.
 * Conditions nest through the and, or and not fields, which hold further instances of this same
 * class, so one value can describe a whole boolean tree of tests.
 */
package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, which Apollo omits from the serialized input, while
 * Optional.Present(null) sends an explicit null, so the two are not interchangeable when building
 * a condition. The and and or fields take lists whose elements may themselves be null, and not
 * takes a single nested condition. For example, and = Optional.Present(listOf(a, b)) groups
 * conditions a and b, and either of them may again use and, or or not. Because the class is a data
 * class, equality and copy work field by field, including the nested conditions.
 */
@Suppress("unused")
data class ModelOnyxSdkMetricConditionInput(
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
    val and: Optional<List<ModelOnyxSdkMetricConditionInput?>?> = Optional.Absent,
    val or: Optional<List<ModelOnyxSdkMetricConditionInput?>?> = Optional.Absent,
    val not: Optional<ModelOnyxSdkMetricConditionInput?> = Optional.Absent
)
