/*
 * Wraps a native license manager built from the stored context, license and product, forwarding
 * every value, vendor-license and status read to it.
 */
package com.zaldedor.license_manager.kmp

class LicenseManager constructor(
    license: String,
    product: String
)
{
    /**
     * Built during construction, so constructing throws unless LicenseManagerContext was set
     * first.
     */
    var native: com.zaldedor.license_manager.LicenseManager = com.zaldedor.license_manager.LicenseManager(
        LicenseManagerContext.get(),
        license,
        product
    )

    fun getValue(key: String): Any?
    {
        return native.getValue(key)
    }

    val vendorLicense: String
        get() = native.getVendorLicense()

    val status: LicenseStatus
        get() = LicenseStatus.entries[native.status.ordinal]

    companion object {
        val version: String
            get() = com.zaldedor.license_manager.LicenseManager.getVersion()
    }

}
