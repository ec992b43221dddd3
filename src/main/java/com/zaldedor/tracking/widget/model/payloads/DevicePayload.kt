package com.zaldedor.tracking.widget.model.payloads

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Every field defaults, so a decoded payload with missing keys still builds. Only deviceType has a
 * non-null default; type stays null unless set.
 */
@Serializable
data class DevicePayload(
    override val type: String? = null,

    /**     * The device model
     */
    val model: String? = null,

    /**     * The operative system version
     */
    val osVersion: String? = null,

    /**
     * The operative system name.
     */
    val osName: String? = null,

    /**
     * The device brand.
     */
    val brand: String? = null,

    /**
     * The device identifier.
     */
    val deviceId: String? = null,

    /**
     * The type of the device.
     */
    val deviceType: String? = "MOBILE",

    /**
     * If the device is rooted.
     */
    val isRooted: Boolean? = null,

    /**
     * If the device is an emulator.
     */
    val isEmulated: Boolean? = null,

    /**     * If the device has a SIM card
     */
    val hasSIMCard: Boolean? = null,

    /**
     * The package id of the app.
     */
    val packageId: String? = null
) : Payload() {

    /**
     * Use this constructor for the running device. It fixes type to "DEVICE", osName to "Android"
     * and deviceType to "MOBILE", and reads model from Build.MODEL when the payload is created.
     */
    constructor(osVersion: String?,
                brand: String?,
                deviceId: String?,
                isRooted: Boolean?,
                isEmulated: Boolean?,
                hasSIMCard: Boolean?,
                packageId: String?) :
            this(type = "DEVICE",
                model = Build.MODEL,
                osVersion = osVersion,
                osName = "Android",
                brand = brand,
                deviceId = deviceId,
                deviceType = "MOBILE",
                isRooted = isRooted,
                isEmulated = isEmulated,
                hasSIMCard = hasSIMCard,
                packageId = packageId)
}
