/*
 * Wraps one native licensed component, forwarding value, vendor-license and status reads, and maps
 * status by matching enum ordinal.
 */
package com.zaldedor.license_manager.kmp

class SDKLicenseComponent(
    var native: com.zaldedor.license_manager.SDKLicenseComponent
)
{
    fun getValue(key: String): Any?
    {
        return native.getValue(key)
    }

    val vendorLicense: String
        get() = native.getVendorLicense()

    val status: LicenseStatus
        get() = LicenseStatus.entries[native.status.ordinal]
}
