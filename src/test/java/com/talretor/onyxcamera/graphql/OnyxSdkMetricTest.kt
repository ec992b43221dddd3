/*
 * Checks the metrics upload end to end against a local OnyxMetricsServer that records each
 * received mutation with its API key.
 */
package com.talretor.onyxcamera.graphql

import com.talretor.onyxcamera.BuildConfig
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import servers.OnyxMetricsServer
import java.util.concurrent.TimeUnit

/** The capture's metrics upload: the CreateOnyxSdkMetric mutation reaches the GraphQL endpoint. */
class OnyxSdkMetricTest {
    private val server = OnyxMetricsServer()

    /**
     * The server starts first, so its graphqlUrl can be put in onyx.backendApiUrl before the
     * upload is made.
     */
    @Before
    fun setUp() {
        server.start()
        System.setProperty("onyx.backendApiUrl", server.graphqlUrl)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps the local URL out of other tests.
        System.clearProperty("onyx.backendApiUrl")
        server.stop()
    }

    @Test
    fun metricMutationReachesTheEndpointWithTheCaptureValues() {
        val input = OnyxSdkMetricInput()
        input.setOnyxVersion(BuildConfig.ONYX_VERSION)
        input.setFirstNFIQ(2)
        input.setFourthNFIQ(5)
        input.setCropFactor(0.8)

        // Blocks for up to 20 seconds, so the server has recorded the request before the
        // assertions run.
        OnyxSdkMetric().doOnyxSdkMetric(OnyxSdkMetricUtil().buildCreateOnyxSdkMetricInput(input)).get(20, TimeUnit.SECONDS)

        assertEquals(1, server.metrics.size)
        val (apiKey, stored) = server.metrics[0]
        assertEquals(BuildConfig.ONYX_CAMERA_BACKEND_API_KEY, apiKey)
        assertEquals(BuildConfig.ONYX_VERSION, stored["onyxVersion"]!!.jsonPrimitive.content)
        assertEquals(2, stored["firstNFIQ"]!!.jsonPrimitive.int)
        assertEquals(5, stored["fourthNFIQ"]!!.jsonPrimitive.int)
        // cropFactor is parsed from the JSON text and compared with a 1e-6 tolerance.
        assertEquals(0.8, stored["cropFactor"]!!.jsonPrimitive.content.toDouble(), 1e-6)
    }
}
