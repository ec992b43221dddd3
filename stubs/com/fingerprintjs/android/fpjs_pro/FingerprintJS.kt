// Stand-in for FingerprintJS Pro for Android (com.fingerprintjs.android.fpjs_pro), which Maven Central does not
// serve: the factory, configuration, getVisitorId and the response fields the tracking widget reads. The visitor id
// is a SHA-256 of the device's own facts (ANDROID_ID, build fingerprint, model, package); there is no IP geolocation
// service, so ipLocation is null.
package com.fingerprintjs.android.fpjs_pro

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.UUID

class Configuration(
    val apiKey: String,
    val region: Region = Region.US,
    val extendedResponseFormat: Boolean = false
) {
    enum class Region { US, EU, AP }
}

open class Error(val description: String? = null) {
    override fun toString(): String = "Error(description=$description)"
}

class ConfidenceScore(val score: Double)

class City(val name: String)

class Country(val code: String, val name: String)

class Continent(val code: String, val name: String)

class IpLocation(
    val accuracyRadius: Int,
    val latitude: Double,
    val longitude: Double,
    val postalCode: String,
    val timezone: String,
    val city: City,
    val country: Country,
    val continent: Continent
)

class FingerprintJSProResponse(
    val requestId: String,
    val visitorId: String,
    val confidenceScore: ConfidenceScore,
    val ipAddress: String?,
    val ipLocation: IpLocation?,
    val osName: String,
    val osVersion: String
)

interface FingerprintJS {
    fun getVisitorId(listener: (FingerprintJSProResponse) -> Unit, errorListener: (Error) -> Unit = {})
}

class FingerprintJSFactory(private val context: Context) {

    fun createInstance(configuration: Configuration): FingerprintJS = object : FingerprintJS {
        override fun getVisitorId(listener: (FingerprintJSProResponse) -> Unit, errorListener: (Error) -> Unit) {
            if (configuration.apiKey.isEmpty()) {
                errorListener(Error("Empty API key"))
                return
            }
            val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val facts = listOf(androidId.orEmpty(), Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, context.packageName)
            val digest = MessageDigest.getInstance("SHA-256").digest(facts.joinToString("|").toByteArray())
            val visitorId = digest.take(10).joinToString("") { "%02x".format(it) }
            val ipAddress = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress }?.hostAddress
            listener(
                FingerprintJSProResponse(
                    requestId = UUID.randomUUID().toString(),
                    visitorId = visitorId,
                    // Facts without an ANDROID_ID identify the device less surely.
                    confidenceScore = ConfidenceScore(if (androidId.isNullOrEmpty()) 0.5 else 1.0),
                    ipAddress = ipAddress,
                    ipLocation = null,
                    osName = "Android",
                    osVersion = Build.VERSION.RELEASE
                )
            )
        }
    }
}
