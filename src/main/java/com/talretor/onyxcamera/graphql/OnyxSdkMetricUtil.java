/*
 * Converts a filled OnyxSdkMetricInput into the generated GraphQL CreateOnyxSdkMetricInput by
 * wrapping every field in Apollo's Optional.Present, so each value is marked as provided rather
 * than left absent. A fresh random UUID becomes the first field on every call, and numeric values
 * are passed through Double.valueOf wherever the target field is Double.
 */
package com.talretor.onyxcamera.graphql;

import com.apollographql.apollo3.api.Optional;
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration;
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel;
import com.quanobex.onyxcamera.graphql.backend.models.type.CreateOnyxSdkMetricInput;
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor;
import com.quanobex.onyxcamera.graphql.backend.models.type.OS;

import java.util.UUID;

/**
 * Holds no state, so the single method can be called on any instance.
 */
public class OnyxSdkMetricUtil {

    public OnyxSdkMetricUtil() {}

    /**
     * Each call generates a new id even for identical input, so building twice for one capture
     * produces two distinct records.
     */
    public CreateOnyxSdkMetricInput buildCreateOnyxSdkMetricInput(OnyxSdkMetricInput onyxSdkMetricInput) {

        // Arguments are positional and must follow the generated constructor's parameter order
        // exactly; many neighbours share a type, such as the String and Double runs, so a swapped
        // pair would still compile and send values under the wrong field names.
        CreateOnyxSdkMetricInput createOnyxSdkMetricInput = new CreateOnyxSdkMetricInput(
                new Optional.Present<String>(UUID.randomUUID().toString()),
                new Optional.Present<String>(onyxSdkMetricInput.getDeviceUDID()),
                new Optional.Present<String>(onyxSdkMetricInput.getOnyxLicense()),
                new Optional.Present<String>(onyxSdkMetricInput.getOnyxVersion()),
                new Optional.Present<OS>(onyxSdkMetricInput.getOs()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getOsSdkInt()),
                new Optional.Present<String>(onyxSdkMetricInput.getMake()),
                new Optional.Present<String>(onyxSdkMetricInput.getModel()),
                new Optional.Present<String>(onyxSdkMetricInput.getCountry()),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getCropFactor())),
                new Optional.Present<Integer>(onyxSdkMetricInput.getFirstNFIQ()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getSecondNFIQ()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getThirdNFIQ()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getFourthNFIQ()),
                new Optional.Present<CameraCalibration>(onyxSdkMetricInput.getCameraCalibration()),
                new Optional.Present<CameraHardwareLevel>(onyxSdkMetricInput.getCameraHardwareLevel()),
                new Optional.Present<ManualSensor>(onyxSdkMetricInput.getManualSensor()),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getCropSizeHeight())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getCropSizeWidth())),
                new Optional.Present<Integer>(onyxSdkMetricInput.getIsCamera2()),
                new Optional.Present<>(onyxSdkMetricInput.getRawImageCapable()),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getLensDistMin())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getLensDistActual())),
                new Optional.Present<String>(onyxSdkMetricInput.getLensDistortion()),
                new Optional.Present<String>(onyxSdkMetricInput.getLensFocalLengths()),
                new Optional.Present<String>(onyxSdkMetricInput.getLensIntrinsicCalibration()),
                new Optional.Present<String>(onyxSdkMetricInput.getMetricSourceClass()),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getPreviewFrameLatency())),
                new Optional.Present<Integer>(onyxSdkMetricInput.getStillImageWidth()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getStillImageHeight()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getYuvImageWidth()),
                new Optional.Present<Integer>(onyxSdkMetricInput.getYuvImageHeight()),
                new Optional.Present<String>(onyxSdkMetricInput.getStreamConfigurations()),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getInnovatricsMatchScore1())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getInnovatricsMatchScore2())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getInnovatricsMatchScore3())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getInnovatricsMatchScore4())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getMatcherNETMatchScore1())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getMatcherNETMatchScore2())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getMatcherNETMatchScore3())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getMatcherNETMatchScore4())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getSourceAFISMatchScore1())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getSourceAFISMatchScore2())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getSourceAFISMatchScore3())),
                new Optional.Present<Double>(Double.valueOf(onyxSdkMetricInput.getSourceAFISMatchScore4())));

        // A new object is built and returned on every call; nothing is cached or shared between
        // calls.
        return createOnyxSdkMetricInput;
    }
}
