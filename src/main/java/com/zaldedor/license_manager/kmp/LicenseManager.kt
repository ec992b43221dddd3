package com.zaldedor.license_manager.kmp

actual class LicenseManager actual constructor(
    license: String,
    @kotlin.Suppress("ACTUAL_WITHOUT_EXPECT")
    product: String
)
{
    /**
     * Created eagerly, so construction throws if LicenseManagerContext is unset.
     */
    var native: com.zaldedor.license_manager.LicenseManager = com.zaldedor.license_manager.LicenseManager(
        LicenseManagerContext.get(),
        license,
        product
    )

    actual fun getValue(key: String): Any?
    {
        return native.getValue(key)
    }

    actual val vendorLicense: String
        get() = native.getVendorLicense()

    /**
     * Maps by ordinal, so native status order must match LicenseStatus declaration order.
     */
    actual val status: LicenseStatus
        get() = LicenseStatus.entries[native.status.ordinal]

    actual companion object {
        actual val version: String
            get() = com.zaldedor.license_manager.LicenseManager.getVersion()
    }

}
