package com.zaldedor.license_manager;

/**
 * This class loads no library itself. Its native methods resolve only after LicenseManager or
 * SDKLicenseManager has loaded license_manager.
 */
public class SDKLicenseComponent {
    private final long nativeHandle;

    /**
     * Wraps a native license component handle.
     *
     * @param sdkLicenseComponentHandle
     */
    public SDKLicenseComponent(long sdkLicenseComponentHandle) {
        // The new object takes ownership of the handle and erases it in finalize. Wrapping the
        // same handle twice erases it twice.
        nativeHandle = sdkLicenseComponentHandle;
    }

     /**
     * releases the native license component before garbage collection.
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        eraseLicenseComponent(nativeHandle);
        super.finalize();
    }

    /**
     * gets the status of this license component.
     *
     * @return the status
     */
    public LicenseStatus getStatus() {
        return LicenseStatus.fromValue(nativeGetStatus(nativeHandle));
    }

    /**
     * Retrieves the vendor license string of this component.
     *
     * @return string containing the validation information
     */
    public String getVendorLicense() {
        return nativeGetVendorLicense(nativeHandle);
    }

    /**
     * Get the parsed value from the supplied license.
     *
     * @param sName name that identifies the parsed value being requested
     * @return value of the requested name
     */
    public Object getValue(String sName) {
        return nativeGetValue(nativeHandle, sName);
    }

    private native void eraseLicenseComponent(long sdkLicenseComponentHandle);

    private native Object nativeGetValue(long sdkLicenseComponentHandle, String valueName);

    private native int nativeGetStatus(long sdkLicenseComponentHandle);

    private native String nativeGetVendorLicense(long sdkLicenseComponentHandle);
}
