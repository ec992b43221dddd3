/*
 * Mutable Lombok data holder for one metrics record: device and license identity, SDK and OS
 * versions, camera hardware and lens properties, image sizes, four NFIQ values and twelve match
 * scores. Fields stay package-private because @Data does not make them private.
 */
package com.talretor.onyxcamera.graphql;

import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration;
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel;
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor;
import com.quanobex.onyxcamera.graphql.backend.models.type.OS;
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates getters, setters, equals, hashCode, toString, a builder and both constructors;
 * unset primitives stay 0 and objects null, so a zero score looks the same as a missing one.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public
class OnyxSdkMetricInput {
    String id;
    String deviceUDID;
    String onyxLicense;

    String onyxVersion;
    OS os;
    int osSdkInt;
    String make;
    String model;
    String country;
    double cropFactor;

    int firstNFIQ;
    int secondNFIQ;
    int thirdNFIQ;
    int fourthNFIQ;

	CameraCalibration cameraCalibration;
	CameraHardwareLevel cameraHardwareLevel;
	ManualSensor manualSensor;
	float cropSizeHeight;
	float cropSizeWidth;
	/**
	 * Held as an int rather than a boolean, so any integer value is accepted.
	 */
	int isCamera2;
	RawImageCapable rawImageCapable;
	float lensDistMin;
	float lensDistActual;
	String  lensDistortion;
	String lensFocalLengths;
	String  lensIntrinsicCalibration;
    String metricSourceClass;
    float previewFrameLatency;
    int stillImageWidth;
    int stillImageHeight;
    int yuvImageWidth;
    int yuvImageHeight;
    String streamConfigurations;
    /**
     * Match scores form three groups of four floats, numbered 1 to 4 like the NFIQ fields.
     */
    float innovatricsMatchScore1;
	float innovatricsMatchScore2;
	float innovatricsMatchScore3;
	float innovatricsMatchScore4;
	float matcherNETMatchScore1;
	float matcherNETMatchScore2;
	float matcherNETMatchScore3;
	float matcherNETMatchScore4;
	float sourceAFISMatchScore1;
	float sourceAFISMatchScore2;
	float sourceAFISMatchScore3;
	float sourceAFISMatchScore4;
}
