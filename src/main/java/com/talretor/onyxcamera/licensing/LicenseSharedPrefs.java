/*
 * Persists license state as strings in a private SharedPreferences file, parsing numbers back on
 * read and using an empty string for missing keys. The processing flag and last validation time
 * live only in instance fields, not in the file, so they start at false and 0 on each new
 * instance.
 */
package com.talretor.onyxcamera.licensing;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.lang3.StringUtils;

public class LicenseSharedPrefs {

    public static final String PREF_LICENSE_CURRENT_USAGE_COUNT = "pref_license_current_usage_count";
    public static final String PREF_LICENSE_NEXT_SYNC_TIME = "pref_license_next_sync_time";
    public static final String PREF_LICENSE_MAX_USAGE_COUNT_BEFORE_SYNC_REQUIRED = "pref_license_max_usage_count_before_sync_required";

    public static final String ONYX_LICENSE_KEY_PREF = "onyx_license_key_pref";
    public static final String PREF_LAST_LICENSE_STATUS_RESULT = "last_license_status_result";

    /**
     * Volatile so the value is visible across threads without extra locking.
     */
    public volatile boolean isProcessingLicenseValidation = false;
    public volatile int lastLicenseValidationInSeconds = 0;


    public synchronized boolean isProcessingLicenseValidation() {
        return isProcessingLicenseValidation;
    }

    public synchronized void setProcessingLicenseValidation(boolean processingLicenseValidation) {
        isProcessingLicenseValidation = processingLicenseValidation;
    }

    public int getLastLicenseValidationInSeconds() {
        return lastLicenseValidationInSeconds;
    }

    public synchronized void setLastLicenseValidationInSeconds(int lastLicenseValidationInSeconds) {
        this.lastLicenseValidationInSeconds = lastLicenseValidationInSeconds;
    }

    /**
     * With no stored time, getNextSyncTime returns 0, so this is true.
     */
    public boolean isNextSyncTimeIntervalExceeded(Context context){
        int current_epoch_time_in_seconds = (int)(System.currentTimeMillis() / 1000);
        return current_epoch_time_in_seconds  > getNextSyncTime(context);
    }


    /**
     * Stored as a decimal string and parsed back by getNextSyncTime.
     */
    public void setNextSyncTime(Context context, int next_sync_try_in_seconds){
        setKeyValuePair(context, PREF_LICENSE_NEXT_SYNC_TIME, String.valueOf(next_sync_try_in_seconds));
    }

    /**
     * The empty default means nothing stored and gives 0, while a non-numeric value would throw
     * NumberFormatException.
     */
    public int getNextSyncTime(Context context){

        if(StringUtils.isNotEmpty(getValue(context, PREF_LICENSE_NEXT_SYNC_TIME))){
            return Integer.parseInt(getValue(context, PREF_LICENSE_NEXT_SYNC_TIME));
        }
        return 0;

    }


    /**
     * Stored exactly as passed, with no parsing or range check.
     */
    public void setMaxUsageCountBeforeSyncRequired(Context context, String maxUsageCountBeforeSyncRequired){
        setKeyValuePair(context, PREF_LICENSE_MAX_USAGE_COUNT_BEFORE_SYNC_REQUIRED, maxUsageCountBeforeSyncRequired);
    }


    /**
     * A stored "4" becomes "5", while an empty count becomes "0" rather than "1".
     */
    public void incrementUsageCount(Context context){
        final String current_usage_count_str = getCurrentUsageCount(context);

        // an empty count starts at 0
        final int new_usage_count_value = StringUtils.isNotEmpty(current_usage_count_str) ? Integer.parseInt(current_usage_count_str) + 1 :  0;
        final String new_usage_count = String.valueOf(new_usage_count_value);

        setCurrentUsageCount(context, new_usage_count);
    }

    /**
     * AsyncLicenseRequest sets this to "0" after a VALID response.
     */
    public void setCurrentUsageCount(Context context, String current_usage_count){
        setKeyValuePair(context, PREF_LICENSE_CURRENT_USAGE_COUNT, current_usage_count);
    }

    public String getCurrentUsageCount(Context context){
        return getValue(context, PREF_LICENSE_CURRENT_USAGE_COUNT);
    }


    public void setLicenseKey(Context context, String licenseKey){
        setKeyValuePair(context, ONYX_LICENSE_KEY_PREF, licenseKey);
    }

    public String getLicenseKey(Context context){
        return getValue(context, ONYX_LICENSE_KEY_PREF);
    }


    /**
     * All license keys share this one file, opened in private mode so only this app reads it.
     */
    private SharedPreferences getLicensePrefs(final Context context){
        return context.getSharedPreferences("shared_prefs_license", Context.MODE_PRIVATE);
    }

    private void setKeyValuePair(final Context context, final String key, final String value){

        final SharedPreferences.Editor editor = getLicensePrefs(context).edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk asynchronously.
        editor.apply();
    }

    private String getValue(final Context context, final String key){
        // Missing keys yield an empty string rather than null, which is why callers test with
        // isNotEmpty.
        return getLicensePrefs(context).getString(key, "");

    }


    /**
     * Callers store the strings "true" or "false" here.
     */
    void setLastLicenseStatusResult(Context context, String isValidKey){
        setKeyValuePair(context, PREF_LAST_LICENSE_STATUS_RESULT, isValidKey);
    }

    private String getLastLicenseStatusResult(Context context){
        return getValue(context, PREF_LAST_LICENSE_STATUS_RESULT);
    }

    public boolean lastResponseStatusWasInvalid(Context context){

        // The comparison ignores case, so "TRUE" also counts as valid.
        if(getLastLicenseStatusResult(context).equalsIgnoreCase("true")){
            // valid
            return false;
        }
        else if(getLastLicenseStatusResult(context).equalsIgnoreCase("false")){
            // invalid
            return true;
        }
        return false; // no result stored yet
    }


}
