/*
 * Sends a metric record to a GraphQL backend through a create mutation, and separately builds a
 * text summary of a camera's mandatory stream combinations. doOnyxSdkMetric wraps the private
 * suspending send in a CompletableFuture so callers without coroutines can wait on it. Each send
 * builds its own Apollo client, adds the API-key header, executes, closes the client and logs the
 * returned field. The stream summary shares no state with the metric path.
 */
package com.talretor.onyxcamera.graphql

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MandatoryStreamCombination
import com.apollographql.apollo3.ApolloClient
import com.talretor.onyxcamera.BuildConfig
import com.quanobex.onyxcamera.graphql.backend.models.CreateOnyxSdkMetricMutation
import com.quanobex.onyxcamera.graphql.backend.models.type.CreateOnyxSdkMetricInput
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import timber.log.Timber
import java.util.concurrent.CompletableFuture

class OnyxSdkMetric {

    fun doOnyxSdkMetric(createOnyxSdkMetricInput: CreateOnyxSdkMetricInput): CompletableFuture<Unit> {
        // The future runs on GlobalScope, so it is tied to no lifecycle; if the send throws, the
        // future completes exceptionally instead of the caller seeing the exception.
        return GlobalScope.future {
            createOnyxSdkMetric(createOnyxSdkMetricInput)
        }
    }

    private suspend fun createOnyxSdkMetric(createOnyxSdkMetricInput: CreateOnyxSdkMetricInput) {
        //with the ApolloClient builder, point the URL towards the desired endpoint (the build's
        // setting, overridable with the onyx.backendApiUrl system property)
        val apolloClient = ApolloClient.Builder()
            .serverUrl(System.getProperty("onyx.backendApiUrl") ?: BuildConfig.ONYX_CAMERA_BACKEND_API_URL)
            .build()

        val createOnyxSdkMetricToMutate = CreateOnyxSdkMetricMutation(createOnyxSdkMetricInput)

        val preExecutionMutation = apolloClient.mutation(createOnyxSdkMetricToMutate)

        preExecutionMutation.addHttpHeader("x-api-key", BuildConfig.ONYX_CAMERA_BACKEND_API_KEY)

        val onyxSdkMetricMutation =
            try {
                preExecutionMutation
                    .execute()
            } finally {
                // Closing in finally releases the client even when execute throws; the exception
                // still propagates to the future.
                apolloClient.close()
            }

        // data is null when the server returns only errors, so the log then shows null.
        val createOnyxSdkMetric = onyxSdkMetricMutation.data?.createOnyxSdkMetric

        Timber.i("ApolloResponse createOnyxSdkMetricMutation: %s", createOnyxSdkMetric)
    }

    /**
     * characteristics must be non-null and must report SCALER_MANDATORY_STREAM_COMBINATIONS,
     * otherwise the !! operators throw NullPointerException.
     */
    fun getMaxSizeForEachStream(characteristics: CameraCharacteristics?): String {
        val mandatoryStreamCombinations = characteristics!!.get(CameraCharacteristics.SCALER_MANDATORY_STREAM_COMBINATIONS)
        var result = ""
        for (streamCombination in mandatoryStreamCombinations!!) {
            // Produces text such as "desc A: max size [0]: 1920x1080max size [1]: 640x480, desc B:
            // ...", with ", " only between combinations.
            if(result.isNotEmpty()){
                result += ", ";
            }
            result += streamCombination.description.toString() + ": ";
            var streamsMaxSize = "";
            val streamsInformation = streamCombination.streamsInformation
            for ((i, streamInfo) in streamsInformation.withIndex()) {
                val availableSizes = streamInfo.availableSizes
                // Compares by pixel area, so 1920x1080 (2073600) beats 1280x720 (921600); the
                // result is null when a stream lists no sizes.
                var maxSizeForStream = availableSizes.maxWithOrNull { a, b -> a.width * a.height - b.width * b.height };
                streamsMaxSize += "max size [" + i + "]: " + maxSizeForStream;
            }
            result += streamsMaxSize;
        }
        return result;
    }
}
