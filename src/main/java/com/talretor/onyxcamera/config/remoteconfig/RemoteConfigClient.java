/*
 * Decides at construction whether stored remote configuration is due for a refresh, and maps
 * fetched per-device and per-license values into shared preferences. The constructor starts a
 * network check. Its callback records availability, and if the stored next-update time has passed,
 * it initializes the remote database when online or reports a configuration failure when offline;
 * otherwise it calls RemoteConfigCallback at once. Fetched entries are matched against
 * RemoteCollectionKeys by name, ignoring case, and written through RemoteConfigSharedPrefs, where
 * RemoteConfigHelper later reads them.
 */
package com.talretor.onyxcamera.config.remoteconfig;

import android.content.Context;
import android.os.Build;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.config.OnyxSetup;
import com.talretor.onyxcamera.util.NetworkUtil;

import java.util.Map;

import timber.log.Timber;

@SuppressWarnings("all")
/**
 * Client for remote configuration settings, which are stored in shared preferences.
 */
public class RemoteConfigClient {
    private static final String TAG = "RemoteConfig";

    /**
     * Default focus distance for the focus lens on the camera
     */
    public static final float DEFAULT_LENS_FOCUS_DISTANCE = 10.0f;

    /**
     * Keys of the remote configuration values
     */
    public enum RemoteCollectionKeys {
        /**
         * Each constant's string is both the attribute name matched in fetched data and the
         * shared-preferences key its value is stored under.
         */
        LENS_FOCUS_DISTANCE("lensFocusDistance"),
        RETICLE_SCALE_MULTIPLIER("reticleScaleMultiplier"),
        BRIGHTNESS("brightness"),
        USE_AUTOFOCUS("useAutofocus"),
        CAM2_BLACKLIST("cam2Blacklist"),
        LICENSING_URL("licensingUrl"),
        LIVENESS_URL("livenessUrl"),
        REMOTE_CONFIG_UPDATE_INTERVAL_TIME_IN_SECONDS("nextUpdateTimeInSeconds"),
        LICENSE_SYNC_INTERVAL_TIME_IN_SECONDS("licenseSyncIntervalTimeInSeconds"),
        LICENSE_MAX_USAGE_COUNT_BEFORE_SYNC("licenseMaxUsageCountBeforeSync");

        private String key;

        RemoteCollectionKeys(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }
    }

    private RemoteConfigSharedPrefs remoteConfigSharedPrefs = new RemoteConfigSharedPrefs();

    public Context getContext() {
        return context;
    }

    private Context context;

    private OnyxConfiguration onyxConfig;

    public OnyxConfiguration getOnyxConfig() {
        return onyxConfig;
    }

    private RemoteConfigCallback remoteConfigCallback;

    public RemoteConfigCallback getRemoteConfigCallback() {
        return remoteConfigCallback;
    }

    private OnyxSetup.OnyxSetupErrorCallback onyxSetupErrorCallback;

    public OnyxSetup.OnyxSetupErrorCallback getOnyxSetupErrorCallback() {
        return onyxSetupErrorCallback;
    }

    /**
     * False until the network check reports back.
     */
    private boolean internetIsAvailable = false;

    public RemoteConfigClient(Context context, OnyxConfiguration onyxConfiguration, OnyxSetup.OnyxSetupErrorCallback onyxSetupErrorCallback, RemoteConfigCallback remoteConfigCallback) {
        this.context = context;
        this.onyxConfig = onyxConfiguration;
        this.onyxSetupErrorCallback = onyxSetupErrorCallback;
        this.remoteConfigCallback = remoteConfigCallback;
        // Starts the refresh decision from inside the constructor, so both callbacks must be ready
        // before the client is created.
        checkInternetAccess(onyxSetupErrorCallback);
    }

    public RemoteConfigSharedPrefs getRemoteConfigSharedPrefs() {
        return remoteConfigSharedPrefs;
    }

    public boolean isInternetIsAvailable() {
        return internetIsAvailable;
    }

    private void checkInternetAccess(final OnyxSetup.OnyxSetupErrorCallback onyxSetupErrorCallback) {
        new NetworkUtil().isInternetAvailable(new NetworkUtil.InternetAvailableCallback() {
            @Override
            public void onInternetAvailable(boolean isInternetAvailable, Exception exception) {
                internetIsAvailable = isInternetAvailable;
                // With no stored next-update time, getNextUpdateTime returns 0, so a first run
                // counts as exceeded.
                if (remoteConfigSharedPrefs.isNextUpdateTimeIntervalExceeded(getContext())) {
                    if (isInternetAvailable) {
                        initializeRemoteConfigDatabase();
                    } else {
                        // In this branch remoteConfigCallback is not called, so the caller hears
                        // only the error.
                        onyxSetupErrorCallback.onOnyxError(OnyxConfiguration.ErrorCallback.Error.ONYX_CONFIGURATION_FAILURE, "Internet not available.", exception);
                    }
                } else {
                    callRemoteConfigCallback();
                }
            }
        });
    }

    /**
     * Logs the failure and continues as if remote config had been requested, leaving whatever
     * values are already stored.
     */
    private void skipRemoteConfigDueToError(Exception e) {
        Timber.e(e, "RemoteConfig not initialized due to exception.  Proceeding for now...");
        callRemoteConfigCallback();
    }

    private void callRemoteConfigCallback() {
        remoteConfigCallback.onRemoteConfigRequested();
    }

    private void createDynamoDBClient() {}

    private void initializeRemoteConfigDatabase() {}

    private void fetchRemoteConfigValues() {}

    /**
     * Writes an empty string for every key; the helper treats empty values as unset and returns
     * its defaults.
     */
    private void clearRemoteCollectionKeysFromSharedPreferences() {
        for (int i = 0; i < RemoteCollectionKeys.values().length; i++) {
            Map.Entry<String, String> nullEntry = null;
            setRemoteConfigMapValues(nullEntry, i);
        }
    }

    private void parseBuildModelCollectionKeys(final Map<String, Map<String, String>> attributeValues) {
        for (final Map.Entry<String, Map<String, String>> buildModelValues : attributeValues.entrySet()) {
            if (Build.MODEL != null && buildModelValues.getKey() != null) {
                // Substring match: an entry keyed "ABC" applies to a model named "ABC-12".
                if (Build.MODEL.contains(buildModelValues.getKey())) {
                    retrieveRemoteConfigValues(buildModelValues);
                }
                // Entries whose key contains "all" apply to every device, and an entry passing
                // both tests is applied twice with the same values. Later entries overwrite
                // earlier ones for the same setting, so map iteration order decides which wins.
                if (buildModelValues.getKey().contains("all")) {
                    retrieveRemoteConfigValues(buildModelValues);
                }
            }
        }
    }

    private void parseLicenseCollectionKeys(final Map<String, Map<String, String>> attributeValues) {
        for (final Map.Entry<String, Map<String, String>> licenseValues : attributeValues.entrySet()) {
            if (licenseValues.getKey() != null) {
                // The entry key only needs to appear somewhere inside the license key.
                if (onyxConfig.getLicenseKey().contains(licenseValues.getKey())) {
                    retrieveRemoteConfigValues(licenseValues);
                }
            }
        }

    }

    private void retrieveRemoteConfigValues(Map.Entry<String, Map<String, String>> buildModelValues) {
        for (final Map.Entry<String, String> configValue : buildModelValues.getValue().entrySet()) {
            for (int j = 0; j < RemoteCollectionKeys.values().length; j++) {
                // Names not in RemoteCollectionKeys are ignored; for example "LensFocusDistance"
                // matches index 0 and is stored under lensFocusDistance.
                if (RemoteCollectionKeys.values()[j].key().equalsIgnoreCase(configValue.getKey())) {
                    setRemoteConfigMapValues(configValue, j);
                }
            }
        }
    }

    private void setRemoteConfigMapValues(Map.Entry<String, String> configValue, int j) {
        //If configValue is null, clear sharedpreference value
        if (configValue == null) {
            // A null entry means clear: the key is kept but set to an empty string rather than
            // removed.
            remoteConfigSharedPrefs.setKeyValuePair(context, RemoteCollectionKeys.values()[j].key(), "");
        } else {
            remoteConfigSharedPrefs.setKeyValuePair(context, RemoteCollectionKeys.values()[j].key(), configValue.getValue());
        }
    }

    private void printDebugOutput() {}

    public interface RemoteConfigCallback {
        void onRemoteConfigRequested();
    }
}
