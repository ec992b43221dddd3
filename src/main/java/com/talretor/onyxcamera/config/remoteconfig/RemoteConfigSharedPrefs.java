/*
 * Stores remote configuration as strings in one private preferences file, and missing keys read
 * back as the empty string. It also keeps the next-update time in epoch seconds, which
 * RemoteConfigClient compares against the current time to decide whether a refresh is due.
 */
package com.talretor.onyxcamera.config.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("all")
public class RemoteConfigSharedPrefs {
    public static final String PREF_REMOTE_CONFIG_NEXT_UPDATE_TIME = "pref_remote_config_next_update_time";

    public static final long NUM_SECS_PER_DAY = 86400;

    public boolean isNextUpdateTimeIntervalExceeded(Context context) {
        // Compares whole epoch seconds: a stored 1000 with a current 1001 gives true, while equal
        // values give false.
        return ((int)(System.currentTimeMillis() / 1000)) > getNextUpdateTime(context);
    }

    public void setNextUpdateTime(Context context, int nextUpdateTime) {
        setKeyValuePair(context, PREF_REMOTE_CONFIG_NEXT_UPDATE_TIME, String.valueOf(nextUpdateTime));
    }

    public int getNextUpdateTime(Context context) {
        if (StringUtils.isNotEmpty(getValue(context, PREF_REMOTE_CONFIG_NEXT_UPDATE_TIME))) {
            // Integer.valueOf throws NumberFormatException if the stored text is not an integer.
            return Integer.valueOf(getValue(context, PREF_REMOTE_CONFIG_NEXT_UPDATE_TIME));
        }
        return 0;
    }

    private SharedPreferences getRemoteConfigPrefs(Context context) {
        return context.getSharedPreferences("shared_prefs_remote_config", Context.MODE_PRIVATE);
    }

    public void setKeyValuePair(Context context, String key, String value) {
        SharedPreferences.Editor editor = getRemoteConfigPrefs(context).edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following getValue already sees the new value.
        editor.apply();
    }

    public String getValue(Context context, String key) {
        // Missing keys read as "", which the callers treat as unset.
        return getRemoteConfigPrefs(context).getString(key, "");
    }
}
