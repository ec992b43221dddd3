/*
 * Sends a bitmap as a PNG in an HTTP POST to a liveness endpoint and reports the confidence from
 * the JSON reply through LivenessCallback. doLivenessCheck stores the bitmap, then starts a plain
 * thread that resolves the URL and launches JSONAsyncTask. The task compresses the bitmap, posts
 * it and parses the "liveness" double into the shared livenessConfidence field. onPostExecute
 * hands that value, or -1 when the request did not succeed, to the callback.
 */
package com.talretor.onyxcamera.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AsyncLivenessRequest {
    public interface LivenessCallback{
        /**
         * confidence is the parsed liveness value, or -1 when no value was obtained.
         */
        void onLivenessResult(double confidence);
    }//end interface

    private static final String LIVENESS_URL = "https://liveness-api.example/testing/predict";

    private Bitmap bitmap;
    /**
     * Written in the task's doInBackground and read in its onPostExecute; every task this instance
     * launches uses this one field.
     */
    double livenessConfidence = 0;

    private LivenessCallback livenessCallback;

    public AsyncLivenessRequest(LivenessCallback livenessCallback){
        this.livenessCallback = livenessCallback;
    }
    /**
     * The bitmap is captured for this request before the worker starts, so a later call does not
     * replace the image the first request sends.
     */
    public void doLivenessCheck(Context context, Bitmap bitmap){
        this.bitmap = bitmap;

        runAsyncTaskOnNewThread(context);
    }
    private void runAsyncTaskOnNewThread(final Context context){
        final Bitmap requestBitmap = bitmap;
        new Thread(new Runnable() {
            public void run() {
                String url = RemoteConfigHelper.getLivenessUrl(context);

                if(url == null){
                    //fall back to the built-in URL when remote config has none
                    url = LIVENESS_URL;
                }

                try{
                    JSONAsyncTask task = new JSONAsyncTask();
                    // Overrides the field initializer's read of the outer bitmap, which may by now
                    // hold the image of a later doLivenessCheck call.
                    task.bitmap = requestBitmap;
                    task.execute(url);
                }catch (Exception e){
                    e.printStackTrace();
                    // This -1 is reported from the worker thread, unlike the result delivered by
                    // onPostExecute.
                    livenessCallback.onLivenessResult(-1d);
                }
            }
        }).start();
    }
    public class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        public final MediaType PNG
                = MediaType.get("image/png; charset=utf-8");
        //JSON key of the confidence value in the response
        final String LIVENESS = "liveness";
        /**
         * Default read from the outer instance; runAsyncTaskOnNewThread replaces it with its
         * captured copy right after construction.
         */
        private Bitmap bitmap = AsyncLivenessRequest.this.bitmap;

        public static final int READ_TIMEOUT = 5000;
        public static final int CONNECTION_TIMEOUT = 5000;

        @Override
        protected Boolean doInBackground(String... urls) {
            Boolean result = false;
            // Only the first URL is used; execute is called with exactly one.
            final String urlString = urls[0];


            OkHttpClient client = new OkHttpClient();

            byte[] bitmapBytes = convertBitmapToByteArray();

            try {
                RequestBody body = RequestBody.create(PNG, bitmapBytes);
                okhttp3.Request.Builder tmpUrlBuilder = new okhttp3.Request.Builder();
                tmpUrlBuilder.url(urlString).post(body);
                okhttp3.Request request = tmpUrlBuilder.build();
                // try-with-resources closes the response even when reading or parsing throws.
                try (Response jsonResponse = client.newCall(request).execute()) {
                if(jsonResponse.isSuccessful()){
                    String json = jsonResponse.body().source().readUtf8();
                    jsonResponse.body().close();
                    if(json != null) {
                        // Parses the response and reads the liveness confidence
                        JSONObject jsonObject = new JSONObject(json);
                        // getDouble throws JSONException when the key is missing or its value
                        // cannot be read as a number, which leaves result false.
                        livenessConfidence = jsonObject.getDouble(LIVENESS);
                        result = true;
                    }
                }
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
                Timber.e("IOException while doing JSONAsyncTask");
            } catch (final JSONException jsone) {
                jsone.printStackTrace();
                Timber.e("JSONException while doing JSONAsyncTask");
            }
            // false for a status outside 200-299, an I/O error or a JSON error; onPostExecute
            // turns false into -1.
            return result;
        }//end doInBackground

        private byte[] convertBitmapToByteArray(){
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();
            return bytes;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            //report the liveness confidence to the callback
            if(livenessCallback != null){
                // The callback gets livenessConfidence when the request succeeded, and -1 otherwise.
                livenessCallback.onLivenessResult(result ? livenessConfidence : -1d);
            }
        }
    }
}
