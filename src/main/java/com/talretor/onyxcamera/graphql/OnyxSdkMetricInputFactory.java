/*
 * Builds the device and camera metrics record assembled for upload, merging values read from the
 * back-facing Camera2 characteristics with capture results already held in a caller-supplied
 * OnyxSdkMetricInput. The public entry point delegates to one builder, which queries CameraManager
 * only when metric upload is enabled and the activity uses the Camera2 path; otherwise it returns
 * a bare record. Each camera-derived field starts at an ERROR value and is overwritten only when
 * the matching characteristic can be read, so a failed or partial query still yields a complete
 * record. Float-array characteristics are flattened to comma-separated text by a shared helper,
 * and the hardware level is ranked by a second helper.
 */
package com.talretor.onyxcamera.graphql;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.licensing.util.GenerateUDID;
import com.talretor.onyxcamera.ui.util.Camera2Util;
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration;
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel;
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor;
import com.quanobex.onyxcamera.graphql.backend.models.type.OS;
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, so one instance can build any number of records.
 */
public class OnyxSdkMetricInputFactory {

    /**
     * Sentinel strings for text fields: NOT_SUPPORTED when a characteristic is unavailable on the
     * device or OS level, ERROR when it could not be read; convertToCommaSeparatedString also
     * compares against ERROR to decide whether to replace or append.
     */
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";
    public static final String ERROR = "ERROR";

    public OnyxSdkMetricInputFactory() {}

    /**
     * Returns a new record rather than modifying the argument; the argument only supplies
     * capture-time values such as NFIQ scores, match scores, image sizes and latency, which are
     * copied across unchanged.
     */
    public OnyxSdkMetricInput getOnyxSdkMetricInput(OnyxConfiguration onyxConfig, OnyxSdkMetricInput onyxSdkMetricInput) {

        return buildOnyxSdkMetricInput(onyxConfig, onyxSdkMetricInput);
    }

    private OnyxSdkMetricInput buildOnyxSdkMetricInput(OnyxConfiguration onyxConfig, OnyxSdkMetricInput onyxSdkMetricInput) {

        // The activity serves the Camera2 check and the camera service lookup here, and further
        // down the device id and the locale country.
        Activity activity = onyxConfig.getActivityForRunningConfiguredOnyx();

        OnyxSdkMetricInput input = new OnyxSdkMetricInput();

        // When either condition fails, none of the camera work runs and the bare object built
        // above is returned, so the caller's capture values are not carried over in that case.
        if (onyxConfig.uploadMetrics() && Camera2Util.isCamera2Fragment(activity)) {
            CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

            CameraCharacteristics characteristics = null;

            String backFacingCameraId = Camera2Util.getCamera2CapableBackFacingCameraId(activity);

            // If this lookup throws, the exception is only printed and characteristics stays null,
            // which leaves every camera field below at its ERROR default.
            try {
                characteristics = cameraManager.getCameraCharacteristics(backFacingCameraId);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

            // Defaults kept when characteristics are unavailable; each is replaced only by a
            // successful read, so ERROR in the output means the value could not be obtained.
            CameraCalibration cameraCalibration = CameraCalibration.ERROR;
            CameraHardwareLevel cameraHardwareLevel = CameraHardwareLevel.ERROR;
            ManualSensor manualSensor = ManualSensor.ERROR;
            RawImageCapable rawImageCapable = RawImageCapable.ERROR;
            String streamConfigurations = ERROR;
            StringBuilder lensFocalLengths = new StringBuilder(ERROR);
            StringBuilder lensIntrinsicCalibration = new StringBuilder(ERROR);
            StringBuilder lensDistortion = new StringBuilder(ERROR);
            // -1.0 marks an unknown minimum focus distance and is kept whenever that
            // characteristic is absent.
            float lensDistMin = (float) -1.0;

            if (characteristics != null) {
                Integer lensDistCal = characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION) != null ? characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION) : null;

                // Maps the Camera2 focus-distance calibration constants: 1 becomes APPROXIMATE, 2
                // becomes CALIBRATED, and any other value, including 0 (uncalibrated), becomes
                // NOT_CALIBRATED; a null read leaves ERROR.
                if (lensDistCal != null)
                    switch (lensDistCal) {
                        case 1: {
                            cameraCalibration = CameraCalibration.APPROXIMATE;
                            break;
                        }
                        case 2: {
                            cameraCalibration = CameraCalibration.CALIBRATED;
                            break;
                        }
                        default: {
                            cameraCalibration = CameraCalibration.NOT_CALIBRATED;
                            break;
                        }
                    }


                // Boxed into a list so contains can test for single capability constants further
                // down.
                int[] capabilities = Camera2Util.getCameraCapabilities(characteristics);
                List<Integer> capabilitiesList = new ArrayList<>(capabilities.length);
                for (int capability : capabilities) {
                    capabilitiesList.add(capability);
                }

                // The single reported level is wrapped in a one-element list, empty when null, so
                // the ranking helper can be reused; an empty list keeps ERROR.
                Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                List<Integer> hardwareLevelList = new ArrayList<>(1);
                if (hardwareLevel != null) hardwareLevelList.add(hardwareLevel);
                cameraHardwareLevel = getHighestSupportedCameraHardwareLevel(cameraHardwareLevel, hardwareLevelList);
                // Decided only by membership in the capability list, so a missing capability gives
                // FALSE rather than ERROR.
                manualSensor = capabilitiesList.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR) ? ManualSensor.TRUE : ManualSensor.FALSE;
                rawImageCapable = capabilitiesList.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW) ? RawImageCapable.TRUE : RawImageCapable.FALSE;
                // Focal lengths are flattened only when present; a single-lens device yields one
                // number such as "4.38", several lenses give a comma-separated list.
                if (characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS) != null) {
                    lensFocalLengths = convertToCommaSeparatedString(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS), lensFocalLengths);
                }
                // No null check here because the helper returns the ERROR builder unchanged when
                // the characteristic is null.
                lensIntrinsicCalibration = convertToCommaSeparatedString(characteristics.get(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION), lensIntrinsicCalibration);

                // Default for devices below API 29, replaced only when the per-stream size query
                // succeeds.
                streamConfigurations = NOT_SUPPORTED;

                // LENS_DISTORTION exists from API 28; below that lensDistortion stays ERROR, while
                // on 28 and up a null read is reported as NOT_SUPPORTED.
                if (Build.VERSION.SDK_INT >= 28) {
                    float[] returnedFloatArray = characteristics.get(CameraCharacteristics.LENS_DISTORTION);
                    if (returnedFloatArray != null) {
                        lensDistortion = convertToCommaSeparatedString(returnedFloatArray, lensDistortion);
                    }else{
                        lensDistortion = new StringBuilder(NOT_SUPPORTED);
                    }
                }

                // Any exception from the stream size query is printed and streamConfigurations
                // keeps NOT_SUPPORTED.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        OnyxSdkMetric onyxSdkMetric = new OnyxSdkMetric();
                        streamConfigurations = onyxSdkMetric.getMaxSizeForEachStream(characteristics);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Float minDist = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) != null ? characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) : null;
                if (minDist != null) {
                    lensDistMin = minDist;
                }
            }

            // Crop factor is rounded half-up to six decimals, e.g. 0.83333333 becomes 0.833333;
            // the StringBuilder fields are turned into strings only here, after every append is
            // done.
            return OnyxSdkMetricInput.builder()
                    .deviceUDID(GenerateUDID.getID(onyxConfig.getActivityForRunningConfiguredOnyx()))
                    .onyxLicense(onyxConfig.getLicenseKey())
                    .onyxVersion("8.4.1")
                    .onyxLicense(onyxConfig.getLicenseKey())
                    .onyxVersion("8.4.1")
                    .os(OS.ANDROID)
                    .osSdkInt(Build.VERSION.SDK_INT)
                    .make(Build.MANUFACTURER)
                    .model(Build.MODEL)
                    .country(onyxConfig.getActivityForRunningConfiguredOnyx().getResources().getConfiguration().locale.getCountry())
                    .cropFactor(BigDecimal.valueOf(onyxConfig.getCropFactor()).setScale(6, RoundingMode.HALF_UP).doubleValue())
                    .firstNFIQ(onyxSdkMetricInput.getFirstNFIQ())
                    .secondNFIQ(onyxSdkMetricInput.getSecondNFIQ())
                    .thirdNFIQ(onyxSdkMetricInput.getThirdNFIQ())
                    .fourthNFIQ(onyxSdkMetricInput.getFourthNFIQ())
                    .cameraCalibration(cameraCalibration)
                    .cameraHardwareLevel(cameraHardwareLevel)
                    .manualSensor(manualSensor)
                    .cropSizeHeight((float) onyxConfig.getCropSize().height)
                    .cropSizeWidth((float) onyxConfig.getCropSize().width)
                    .isCamera2(onyxSdkMetricInput.getIsCamera2())
                    .rawImageCapable(rawImageCapable)
                    .lensDistMin(lensDistMin)
                    .lensDistActual(onyxSdkMetricInput.getLensDistActual())
                    .lensDistortion(lensDistortion.toString())
                    .lensFocalLengths(lensFocalLengths.toString())
                    .lensIntrinsicCalibration(lensIntrinsicCalibration.toString())
                    .metricSourceClass(onyxSdkMetricInput.getMetricSourceClass())
                    .previewFrameLatency(onyxSdkMetricInput.getPreviewFrameLatency())
                    .stillImageWidth(onyxSdkMetricInput.getStillImageWidth())
                    .stillImageHeight(onyxSdkMetricInput.getStillImageHeight())
                    .yuvImageWidth(onyxSdkMetricInput.getYuvImageWidth())
                    .yuvImageHeight(onyxSdkMetricInput.getYuvImageHeight())
                    .streamConfigurations(streamConfigurations)
                    .innovatricsMatchScore1(onyxSdkMetricInput.getInnovatricsMatchScore1())
                    .innovatricsMatchScore2(onyxSdkMetricInput.getInnovatricsMatchScore2())
                    .innovatricsMatchScore3(onyxSdkMetricInput.getInnovatricsMatchScore3())
                    .innovatricsMatchScore4(onyxSdkMetricInput.getInnovatricsMatchScore4())
                    .matcherNETMatchScore1(onyxSdkMetricInput.getMatcherNETMatchScore1())
                    .matcherNETMatchScore2(onyxSdkMetricInput.getMatcherNETMatchScore2())
                    .matcherNETMatchScore3(onyxSdkMetricInput.getMatcherNETMatchScore3())
                    .matcherNETMatchScore4(onyxSdkMetricInput.getMatcherNETMatchScore4())
                    .sourceAFISMatchScore1(onyxSdkMetricInput.getSourceAFISMatchScore1())
                    .sourceAFISMatchScore2(onyxSdkMetricInput.getSourceAFISMatchScore2())
                    .sourceAFISMatchScore3(onyxSdkMetricInput.getSourceAFISMatchScore3())
                    .sourceAFISMatchScore4(onyxSdkMetricInput.getSourceAFISMatchScore4())
                    .build();
        }

        // Reached only when metric upload is off or the activity is not on the Camera2 path.
        return input;
    }

    /**
     * Tests levels from highest to lowest so the first match wins: LEVEL_3, FULL, LIMITED, then
     * LEGACY; a list holding none of these, such as an empty one, returns the passed-in default
     * unchanged.
     */
    private CameraHardwareLevel getHighestSupportedCameraHardwareLevel(CameraHardwareLevel cameraHardwareLevel, List<Integer> capabilitiesList) {
        if (capabilitiesList.contains(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3)) {
            cameraHardwareLevel = CameraHardwareLevel.LEVEL_3;
        } else if (capabilitiesList.contains(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)) {
            cameraHardwareLevel = CameraHardwareLevel.FULL;
        } else if (capabilitiesList.contains(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)) {
            cameraHardwareLevel = CameraHardwareLevel.LIMITED;
        } else if (capabilitiesList.contains(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)) {
            cameraHardwareLevel = CameraHardwareLevel.LEGACY;
        }
        return cameraHardwareLevel;
    }

    /**
     * Convert float array of camera characteristics to comma separated string with null check
     * @param returnedFloatArray - values returned from camera characteristics
     * @param stringBuilder - current value, replaced if it still holds ERROR
     * @return StringBuilder - comma separated string representation of float array
     */
    private StringBuilder convertToCommaSeparatedString(float[] returnedFloatArray, StringBuilder stringBuilder) {
        // A null array leaves the current text as it is, so ERROR survives a missing
        // characteristic.
        if (returnedFloatArray == null) return stringBuilder;

        for (float value : returnedFloatArray) {
            // The first value replaces an ERROR placeholder (compared ignoring case) and later
            // values are appended after a comma; for {4.38f, 6.0f} starting from ERROR the text
            // becomes "4.38", then "4.38, 6.0". An empty array returns ERROR unchanged.
            if (stringBuilder.toString().equalsIgnoreCase(ERROR)) {
                stringBuilder = new StringBuilder(value + "");
            } else {
                stringBuilder.append(", ").append(value);
            }
        }

        return stringBuilder;
    }
}
