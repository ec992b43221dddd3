package com.zaldedor.license_manager.kmp

@Suppress("ACTUAL_WITHOUT_EXPECT")
actual class SDKLicenseComponent(
    var native: com.zaldedor.license_manager.SDKLicenseComponent
)
{
    actual fun getValue(key: String): Any?
    {
        return native.getValue(key)
    }

    actual val vendorLicense: String
        get() = native.getVendorLicense()

    /**
     * Assumes native statuses share LicenseStatus order; an extra native entry would index out of
     * bounds.
     */
    actual val status: LicenseStatus
        get() = LicenseStatus.entries[native.status.ordinal]
}
