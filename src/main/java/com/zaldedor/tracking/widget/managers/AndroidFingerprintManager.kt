/*
 * Requests a visitor ID from the FingerprintJS Pro SDK and reports the outcome through a callback.
 * A non-Context argument yields null at once. An SDK error is logged and yields null. A success is
 * mapped into FingerprintData with an optional FingerprintIpLocation.
 */
package com.zaldedor.tracking.widget.managers

import android.content.Context
import com.zaldedor.tracking.widget.data.FingerprintData
import com.zaldedor.tracking.widget.data.FingerprintIpLocation
import com.fingerprintjs.android.fpjs_pro.Configuration
import com.fingerprintjs.android.fpjs_pro.Error
import com.fingerprintjs.android.fpjs_pro.FingerprintJSFactory
import com.fingerprintjs.android.fpjs_pro.FingerprintJSProResponse
import io.github.aakira.napier.Napier

class AndroidFingerprintManager {

    fun fetchVisitorId(context: Any?, output: (FingerprintData?) -> Unit) {
        if(context !is Context) {
            output(null)
            return
        }
        // A new SDK instance is created on every call, set to the EU region and asking for the
        // extended response format.
        val fpjs = FingerprintJSFactory(context as Context)
            .createInstance(
                Configuration(
                    "YOUR_FINGERPRINT_API_KEY",
                    Configuration.Region.EU,
                    extendedResponseFormat = true
                )
            )
        // The first lambda handles success and the second handles failure, and each reports
        // through output.
        fpjs.getVisitorId(
            { result ->
            onFingerprintResponse(output, result)
        },
            { error ->
                onFingerprintError(output, error)
            })
    }

    companion object {
        private fun onFingerprintResponse(
            output: (FingerprintData?) -> Unit,
            visitorIdResponse: FingerprintJSProResponse
        ) {
            val visitorId = visitorIdResponse.visitorId
            val osName = visitorIdResponse.osName
            val osVersion = visitorIdResponse.osVersion
            val requestId = visitorIdResponse.requestId
            val ipAddress = visitorIdResponse.ipAddress
            // Only the numeric confidence score is kept, not the whole confidence object.
            val score = visitorIdResponse.confidenceScore.score
            val loc = visitorIdResponse.ipLocation
            // Stays null when the response carries no IP location, and FingerprintData then gets a
            // null location.
            var ipLocation: FingerprintIpLocation? = null
            loc?.let {
                ipLocation = FingerprintIpLocation(
                    it.accuracyRadius,
                    it.latitude,
                    it.longitude,
                    it.postalCode,
                    it.timezone,
                    it.city.name,
                    it.country.name,
                    it.country.code,
                    it.continent.name,
                    it.continent.code
                )
            }
            val fingerprintData = FingerprintData(
                visitorId,
                osName,
                ipAddress,
                osVersion,
                requestId,
                score,
                ipLocation
            )
            output(fingerprintData)
        }

        private fun onFingerprintError(
            output: (FingerprintData?) -> Unit,
            error: Error
        ) {
            Napier.d("TRACKING: Fingerprint error: ${error}")
            output(null)
        }
    }
}
