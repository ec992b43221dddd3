/*
 * Reads remote configuration values from RemoteConfigSharedPrefs and converts them to typed
 * settings. Each getter falls back to a fixed default when the stored string is empty, which
 * includes a key that was never written. Every getter builds its own RemoteConfigSharedPrefs and
 * reads the value twice, once for the emptiness test and once to convert it, so no state is kept
 * between calls. Numeric conversions use Float.valueOf or Integer.valueOf and throw
 * NumberFormatException on non-numeric text.
 */
package com.talretor.onyxcamera.config.remoteconfig;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("all")
public class RemoteConfigHelper {
    public static float getLensFocusDistance(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LENS_FOCUS_DISTANCE.key()))) {
            // For example, a stored "7.5" returns 7.5f, and an unset value returns 0.0f.
            return Float.valueOf(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LENS_FOCUS_DISTANCE.key()));
        }
        return 0.0f;
    }

    public static float getReticleScaleMultiplier(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.RETICLE_SCALE_MULTIPLIER.key()))) {
            return Float.valueOf(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.RETICLE_SCALE_MULTIPLIER.key()));
        }
        // The default of 1.0f leaves any value it multiplies unchanged.
        return 1.0f;
    }

    public static int getBrightness(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.BRIGHTNESS.key()))) {
            // Integer.valueOf rejects decimals, so a stored "0.5" throws NumberFormatException.
            return Integer.valueOf(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.BRIGHTNESS.key()));
        }
        return -1;
    }

    public static boolean isUseAutofocus(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        // True only for the text "true" in any letter case, such as "TRUE"; "1", "yes" or an empty
        // value give false.
        return StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.USE_AUTOFOCUS.key())) && remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.USE_AUTOFOCUS.key()).equalsIgnoreCase("true");
    }

    public static boolean isCam2Blacklist(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        // Follows the same rule as isUseAutofocus: only a case-insensitive "true" gives true.
        return StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.CAM2_BLACKLIST.key())) && remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.CAM2_BLACKLIST.key()).equalsIgnoreCase("true");
    }

    public static String getLicensingUrl(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LICENSING_URL.key()))) {
            return remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LICENSING_URL.key());
        }
        // Returns null instead of the empty string, so callers test for null to detect an unset
        // URL.
        return null;
    }

    public static String getLivenessUrl(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LIVENESS_URL.key()))) {
            return remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LIVENESS_URL.key());
        }
        return null;
    }

    public static Integer getRemoteConfigUpdateIntervalTimeInSeconds(Context context) {
        // Read from the nextUpdateTimeInSeconds key, which is separate from the next-update-time
        // preference that RemoteConfigSharedPrefs keeps.
        Integer defaultUpdateTime = 0;
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.REMOTE_CONFIG_UPDATE_INTERVAL_TIME_IN_SECONDS.key()))) {
            return Integer.valueOf(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.REMOTE_CONFIG_UPDATE_INTERVAL_TIME_IN_SECONDS.key()));
        }
        return defaultUpdateTime;
    }

    public static Integer getLicenseSyncIntervalTimeInSeconds(Context context) {
        Integer defaultUpdateTime = 0;
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LICENSE_SYNC_INTERVAL_TIME_IN_SECONDS.key()))) {
            return Integer.valueOf(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LICENSE_SYNC_INTERVAL_TIME_IN_SECONDS.key()));
        }
        return defaultUpdateTime;
    }

    /**
     * Returned as text rather than a number, or null when unset, so callers parse it themselves.
     */
    public static String getMaxUsageCountBeforeSyncRequired(Context context) {
        RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();
        if (StringUtils.isNotEmpty(remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LICENSE_MAX_USAGE_COUNT_BEFORE_SYNC.key()))) {
            return remoteConfigSharedPrefs.getValue(context, RemoteConfigClient.RemoteCollectionKeys.LICENSE_MAX_USAGE_COUNT_BEFORE_SYNC.key());
        }
        return null;
    }
}
