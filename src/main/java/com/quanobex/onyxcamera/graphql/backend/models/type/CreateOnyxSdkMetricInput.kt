package com.quanobex.onyxcamera.graphql.backend.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Model to create a new onyx sdk metric
 */
data class CreateOnyxSdkMetricInput(
  val id: Optional<String?> = Optional.Absent,
  val deviceUDID: Optional<String?> = Optional.Absent,
  val onyxLicense: Optional<String?> = Optional.Absent,
  val onyxVersion: Optional<String?> = Optional.Absent,
  val os: Optional<OS?> = Optional.Absent,
  val osSdkInt: Optional<Int?> = Optional.Absent,
  val make: Optional<String?> = Optional.Absent,
  val model: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val cropFactor: Optional<Double?> = Optional.Absent,
  val firstNFIQ: Optional<Int?> = Optional.Absent,
  val secondNFIQ: Optional<Int?> = Optional.Absent,
  val thirdNFIQ: Optional<Int?> = Optional.Absent,
  val fourthNFIQ: Optional<Int?> = Optional.Absent,
  val cameraCalibration: Optional<CameraCalibration?> = Optional.Absent,
  val cameraHardwareLevel: Optional<CameraHardwareLevel?> = Optional.Absent,
  val manualSensor: Optional<ManualSensor?> = Optional.Absent,
  val cropSizeHeight: Optional<Double?> = Optional.Absent,
  val cropSizeWidth: Optional<Double?> = Optional.Absent,
  val isCamera2: Optional<Int?> = Optional.Absent,
  val rawImageCapable: Optional<RawImageCapable?> = Optional.Absent,
  val lensDistMin: Optional<Double?> = Optional.Absent,
  val lensDistActual: Optional<Double?> = Optional.Absent,
  val lensDistortion: Optional<String?> = Optional.Absent,
  val lensFocalLengths: Optional<String?> = Optional.Absent,
  val lensIntrinsicCalibration: Optional<String?> = Optional.Absent,
  val metricSourceClass: Optional<String?> = Optional.Absent,
  val previewFrameLatency: Optional<Double?> = Optional.Absent,
  val stillImageWidth: Optional<Int?> = Optional.Absent,
  val stillImageHeight: Optional<Int?> = Optional.Absent,
  val yuvImageWidth: Optional<Int?> = Optional.Absent,
  val yuvImageHeight: Optional<Int?> = Optional.Absent,
  val streamConfigurations: Optional<String?> = Optional.Absent,
  val innovatricsMatchScore1: Optional<Double?> = Optional.Absent,
  val innovatricsMatchScore2: Optional<Double?> = Optional.Absent,
  val innovatricsMatchScore3: Optional<Double?> = Optional.Absent,
  val innovatricsMatchScore4: Optional<Double?> = Optional.Absent,
  val matcherNETMatchScore1: Optional<Double?> = Optional.Absent,
  val matcherNETMatchScore2: Optional<Double?> = Optional.Absent,
  val matcherNETMatchScore3: Optional<Double?> = Optional.Absent,
  val matcherNETMatchScore4: Optional<Double?> = Optional.Absent,
  val sourceAFISMatchScore1: Optional<Double?> = Optional.Absent,
  val sourceAFISMatchScore2: Optional<Double?> = Optional.Absent,
  val sourceAFISMatchScore3: Optional<Double?> = Optional.Absent,
  val sourceAFISMatchScore4: Optional<Double?> = Optional.Absent
)
