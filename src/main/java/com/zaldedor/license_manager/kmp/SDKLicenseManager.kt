/*
 * Wraps a native SDK license manager built from the stored context and a license, exposing its
 * status and wrapping any component found by key.
 */
package com.zaldedor.license_manager.kmp

class SDKLicenseManager
{
    constructor(license: String)
    {
        // Throws if LicenseManagerContext was not set beforehand.
        native = com.zaldedor.license_manager.SDKLicenseManager(LicenseManagerContext.get(), license)
    }

    var native: com.zaldedor.license_manager.SDKLicenseManager

    val status: LicenseStatus
        get() = LicenseStatus.entries[native.status.ordinal]

    fun getComponent(key: String): SDKLicenseComponent?
    {
        val comp = native.getComponent(key)
        // A key with no native component yields null.
        return if(comp != null)
        {
            SDKLicenseComponent(comp)
        }
        else
        {
            null
        }
    }

    companion object {
        val version: String
            get() = com.zaldedor.license_manager.SDKLicenseManager.getVersion()
    }

}
