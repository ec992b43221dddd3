/*
 * Decides whether the Camera2 path is usable and finds the camera to use. A camera qualifies when
 * it is not front-facing, has a stream configuration map that supports YUV_420_888 output, and
 * passes at least one of four capability or hardware-level checks. The first qualifying id wins.
 * Each check queries CameraManager on its own, logs its result through Timber and returns false
 * when the characteristics cannot be read. isCamera2Fragment also requires that the device is not
 * blacklisted.
 */
package com.talretor.onyxcamera.ui.util;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import timber.log.Timber;

public class Camera2Util {
    /**
     * The camera scan runs first; because && short-circuits, the blacklist and its remote config
     * lookup are consulted only when a qualifying camera exists.
     */
    public static boolean isCamera2Fragment(Context context) {
        return isValidOnyxCamera2(context) && !Camera2Blacklist.isCamera2Broken(context);
    }

    private static boolean isValidOnyxCamera2(Context context) {
        return getCamera2CapableBackFacingCameraId(context) != null;
    }

    /**
     * Returns the first qualifying id in the order getCameraIdList gives, or null when none
     * qualifies. A CameraAccessException from any call ends the scan and also yields null, even if
     * a later camera would have qualified.
     */
    public static String getCamera2CapableBackFacingCameraId(Context context) {
        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] camids = cameraManager.getCameraIdList();
            for(String camid: camids) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(camid);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Front cameras are skipped, but external cameras and those with no facing value
                // are accepted. The null map check has to come before isOutputSupportedFor. The
                // four support checks short-circuit left to right, and each one re-fetches the
                // characteristics by id.
                if(!frontFacingCamera(characteristics.get(CameraCharacteristics.LENS_FACING)) && map != null && map.isOutputSupportedFor(ImageFormat.YUV_420_888) &&
                        (hasFullSupport(context, camid) || hasManualSensor(context, camid) || hasLevel3Support(context, camid) || hasLimitedSupport(context, camid))
                ) {
                    return camid;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null facing counts as not front-facing.
     */
    private static boolean frontFacingCamera(Integer facing) {
        return facing != null && facing == CameraMetadata.LENS_FACING_FRONT;
    }

    /**
     * Returns true when the capability list contains MANUAL_SENSOR, or when the model equals
     * "BND-L34" in any case and the list has at least one entry, because the model test sits
     * inside the loop. The loop does not stop at a match, so the debug line can be logged more
     * than once.
     */
    public static boolean hasFullSupport(Context context, String cameraId) {
        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        boolean hasFullSupport = false;
        if(characteristics != null) {
            int[] caps = getCameraCapabilities(characteristics);
            for (int capability : caps) {
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR
                        || Build.MODEL.equalsIgnoreCase("BND-L34")) {
                    Timber.d("Camera has FULL camera2 capability");
                    hasFullSupport = true;
                }
            }
        }
        Timber.d("hasFullSupport = " + hasFullSupport + ", Build.MODEL = " + Build.MODEL);
        return hasFullSupport;
    }

    /**
     * Applies the same test as hasFullSupport, with its own log messages.
     */
    public static boolean hasManualSensor(Context context, String cameraId) {
        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        boolean hasManualCam = false;
        if(characteristics != null) {
            int[] caps = getCameraCapabilities(characteristics);
            for (int capability : caps) {
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR
                        || Build.MODEL.equalsIgnoreCase("BND-L34")) {
                    Timber.d("Camera has manual focus capability");
                    hasManualCam = true;
                }
            }
        }
        Timber.d("hasManualCamera = " + hasManualCam + ", Build.MODEL = " + Build.MODEL);
        return hasManualCam;
    }

    /**
     * Only the exact LIMITED hardware level counts; FULL, LEVEL_3 and LEGACY all return false
     * here. Calling equals on the constant makes a missing level yield false instead of throwing.
     */
    public static boolean hasLimitedSupport(Context context, String cameraId) {
        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        boolean hasLimitedSupport = false;
        if(characteristics != null) {
            if (Integer.valueOf(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                    .equals(characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL))) {
                Timber.d("Camera has limited capability");
                hasLimitedSupport = true;
            }
        }
        Timber.d("hasLimitedSupport = " + hasLimitedSupport + ", Build.MODEL = " + Build.MODEL);
        return hasLimitedSupport;
    }

    /**
     * Same as hasLimitedSupport, but checks for hardware level 3.
     */
    public static boolean hasLevel3Support(Context context, String cameraId) {
        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        boolean hasLevel3Support = false;
        if(characteristics != null) {
            // Matches only LEVEL_3 exactly, so a FULL device returns false here.
            if (Integer.valueOf(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3)
                    .equals(characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL))) {
                Timber.d("Camera has level 3 capability");
                hasLevel3Support = true;
            }
        }
        Timber.d("hasLevel3Support = " + hasLevel3Support + ", Build.MODEL = " + Build.MODEL);
        return hasLevel3Support;
    }

    /**
     * Returns the array exactly as the characteristics report it, which is null when the key is
     * absent.
     */
    public static int[] getCameraCapabilities(CameraCharacteristics characteristics) {
        return characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
    }

    private static boolean backFacingCamera(Integer facing) {
        return facing != null && facing == CameraMetadata.LENS_FACING_BACK;
    }
}
