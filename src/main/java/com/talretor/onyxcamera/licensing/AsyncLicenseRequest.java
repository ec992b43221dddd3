/*
 * Sends a license validation request for a key and device id, then reports the outcome through
 * LicenseValidationCallback. validateLicenseUsage reads the stored usage count, decides whether a
 * request is needed, builds the URL from the remote-config base or the fallback constant, and
 * starts a thread that checks connectivity through NetworkUtil. When the network is up,
 * JSONAsyncTask issues a GET with OkHttp and parses the JSON reply. On a VALID status it stores
 * the result, the next sync time and a usage count reset to zero in LicenseSharedPrefs. Without
 * network, or if starting the task throws, the callback gets false with a message.
 */
package com.talretor.onyxcamera.licensing;

import android.content.Context;
import android.os.AsyncTask;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigHelper;
import com.talretor.onyxcamera.licensing.util.GenerateUDID;
import com.talretor.onyxcamera.licensing.util.LicenseStatus;
import com.talretor.onyxcamera.licensing.util.LicenseUtil;
import com.talretor.onyxcamera.util.NetworkUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

// Validates the license against the licensing server on a background thread and reports the result via a callback.
public class AsyncLicenseRequest {

    // takes license key, udid, use_count, onyx_init bool
    private static final String LICENSE_VALIDATION_URL = "https://validation.vendor.example/api/v1/validate?";

    /**
     * Invoked without a null check on several paths, so the constructor must be given a non-null
     * callback.
     */
    private LicenseValidationCallback licenseValidationCallback;

    /**
     * Kept from the last validateLicenseUsage call so the background task can write preferences
     * and load the no-internet message.
     */
    private Context context;


    /**
     * The current time is held in whole seconds as an int, the same unit as the stored validation
     * time.
     */
    public synchronized void validateLicenseUsage(Context context, String licenseKey){
        this.context = context;
        final LicenseSharedPrefs licenseSharedPrefs = new LicenseSharedPrefs();
        final String current_usage_count_str = licenseSharedPrefs.getCurrentUsageCount(context);
        final int current_epoch_time_in_seconds = (int)(System.currentTimeMillis() / 1000);

        final int last_license_validation_time_in_seconds = licenseSharedPrefs.getLastLicenseValidationInSeconds();
        // A missing count is treated as 0, and a stored non-numeric string would throw
        // NumberFormatException here.
        final int current_usage_count = StringUtils.isNotEmpty(current_usage_count_str) ? Integer.parseInt(current_usage_count_str) :  0;

        // A negative count skips the network and reports valid at once.
        if(current_usage_count >= 0) {


            if(!licenseSharedPrefs.isProcessingLicenseValidation()) {
                licenseSharedPrefs.setProcessingLicenseValidation(true);
                runAsyncTaskOnNewThread(getUrl(context, licenseKey, current_usage_count));
            }
            else if(current_epoch_time_in_seconds  > (last_license_validation_time_in_seconds + 30)){
                licenseSharedPrefs.setProcessingLicenseValidation(true);
                runAsyncTaskOnNewThread(getUrl(context, licenseKey, current_usage_count));
            }
            else{
                licenseValidationCallback.onLicenseValidated(true, null);
            }
        }
        else{
            licenseValidationCallback.onLicenseValidated(true, null);
        }
    }


    /**
     * The query is appended as is, so the base URL must already end with the query separator, as
     * the fallback constant does.
     */
    private String getUrl(Context context, String licenseKey, int current_usage_count){

        String url = RemoteConfigHelper.getLicensingUrl(context);

        if(url ==null){
            url = LICENSE_VALIDATION_URL;
        }

        url += LicenseUtil.encodeLicenseQuery(licenseKey, GenerateUDID.getID(context), current_usage_count, "false");

        return url;
    }

    /**
     * Requires a non-null callback, since several paths call it directly.
     */
    public AsyncLicenseRequest(LicenseValidationCallback licenseValidationCallback){
        this.licenseValidationCallback = licenseValidationCallback;
    }

    /**
     * Call back interface
     */
    public interface LicenseValidationCallback {
        /**
         * reportToUser is null on the paths that report valid without a request, and carries a
         * message for network and exception failures.
         */
        void onLicenseValidated(boolean isValid, String reportToUser);
    }

    /**
     * The connectivity check and task start run off the caller's thread.
     */
    private void runAsyncTaskOnNewThread(final String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkInternetAccess(url);


            }
        }).start();
    }

    private void checkInternetAccess(final String url){

        final NetworkUtil networkUtil = new NetworkUtil();
        networkUtil.isInternetAvailable(new NetworkUtil.InternetAvailableCallback() {
            @Override
            public void onInternetAvailable(boolean isInternetAvailable, Exception e) {
                if(isInternetAvailable){
                    try {

                        JSONAsyncTask jsonAsyncTask = new JSONAsyncTask();
                        jsonAsyncTask.execute(url);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any failure to start the task is turned into an invalid result carrying
                        // the exception message.
                        licenseValidationCallback.onLicenseValidated(false, e1.getMessage());


                    }
                }
                else{
                    licenseValidationCallback.onLicenseValidated(false, context.getString(R.string.internet_not_available_for_licensing));

                }
            }
        });
    }

    public class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        public static final int CONNECTION_TIMEOUT = 5000;
        public static final int READ_TIMEOUT = 5000;

        @Override
        protected Boolean doInBackground(String... urls) {

            // Stays false unless a successful response carries a VALID status, so every error path
            // reports invalid.
            boolean licenseRequestReturnedValid = false;
            String url = urls[0];

            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = null;
            try {
                response = client.newCall(request).execute();

                // The body is read before checking success because both success and error replies
                // are parsed as JSON.
                String responseStr = response.body().source().readUtf8();


                if(response.isSuccessful()){


                    JSONObject json = new JSONObject(responseStr);

                    JSONObject dataJsonObject = json.getJSONObject(DATA);
                    String licenseStatus = dataJsonObject.getString(LICENSE_STATUS);

                    // Missing data, license_status, cycle or interval keys throw JSONException,
                    // which ends in a false result with errorMessage set.
                    JSONObject cycleJsonObject = dataJsonObject.getJSONObject(LicenseUtil.CYCLE);

                    int syncIntervalInSeconds = cycleJsonObject.getInt(LicenseUtil.INTERVAL);
                    final LicenseSharedPrefs licenseSharedPrefs = new LicenseSharedPrefs();

                    int current_epoch_time_in_seconds = (int)(System.currentTimeMillis() / 1000);

                    if(LicenseStatus.VALID.toString().equalsIgnoreCase(licenseStatus)){
                        licenseRequestReturnedValid = true;

                        licenseSharedPrefs.setLastLicenseStatusResult(context, "true");

                        licenseSharedPrefs.setLastLicenseValidationInSeconds(current_epoch_time_in_seconds);
                        // Next sync is now plus the server interval, for example 1000 plus 3600
                        // gives 4600.
                        licenseSharedPrefs.setNextSyncTime(context, current_epoch_time_in_seconds + syncIntervalInSeconds);

                        // A valid reply restarts usage counting from zero.
                        licenseSharedPrefs.setCurrentUsageCount(context, "0");

                    }
                    else{
                        // A non-VALID status leaves errorMessage null, so the callback gets false
                        // with no message.
                        licenseSharedPrefs.setLastLicenseStatusResult(context, "false");
                        Timber.e("License not VALID " + dataJsonObject.toString());
                    }
                }
                else{

                    JSONObject json = new JSONObject(responseStr);
                    String message = json.getString(MESSAGE);

                    Timber.e("License error: " + message);
                    // Written on the background thread and read by onPostExecute after
                    // doInBackground returns.
                    errorMessage = message;


                }

                response.body().close();

            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = "IOException while doing JSONAsyncTask";

            } catch (JSONException e) {
                e.printStackTrace();
                errorMessage = "JSONException while doing JSONAsyncTask";

            }

            return licenseRequestReturnedValid;
        }

        /**
         * JSON keys read from the validation response.
         */
        final String DATA = "data";
        final String LICENSE_STATUS = "license_status";
        final String MESSAGE = "message";

        private String errorMessage = null;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Passes on the background result together with whatever errorMessage was set.
            if(licenseValidationCallback !=null) {
                licenseValidationCallback.onLicenseValidated(result, errorMessage); // true or false of result
            }


        }

    }


}
