package com.zaldedor.license_manager;

import android.content.Context;

@SuppressWarnings("unused")
public class LicenseManager {
    static{
        // Loads the native license manager library.
        System.loadLibrary("license_manager");
    }

    /**
     * This object owns the handle, and finalize is the only place that erases it. The native
     * object therefore lives until this object is garbage-collected.
     */
    private final long nativeHandle;

    /**
     * Creates the native license manager from the given license strings and
     * the package name of the app.
     *
     * @param context  needed to get the package name of the app using the SDK
     * @param sdkLicense24B vendor-specific credential validation string
     * @param sdkLicense  vendor-specific credential validation string
     */
    public LicenseManager(Context context, String sdkLicense24B, String sdkLicense) {

        // The app's package name is passed in, so the result depends on which app runs it.
        // PackageMismatch is a possible status.
        nativeHandle = getLicenseManager(sdkLicense24B, sdkLicense, context.getPackageName());
    }

    /**
     * releases the native LicenseManager object before garbage collection.
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        eraseLicenseManager(nativeHandle);
        super.finalize();
    }

    /**
     * gets a vendor-specific license value
     *
     * @param valueName the name for which you want to get the corresponding value
     * @return the stored vendor-specific license value
     */
    public Object getValue(String valueName) {
        return nativeGetValue(nativeHandle, valueName);
    }

    /**
     * gets the vendor-specific validation string
     *
     * @return the returned string
     */
    public String getVendorLicense() {
        return nativeGetVendorLicense(nativeHandle);
    }

    /**
     * gets the status value returned when the LicenseManager object was created
     * @return the status
     */
    public LicenseStatus getStatus(){
        // Codes without a matching case, such as any new native code, are reported as Corrupted.
        return  LicenseStatus.fromValue(nativeGetStatus(nativeHandle));
    }

    /**
     * Retrieves the version of the native library
     * @return the version
     */
    public static String getVersion() {
        // Static and handle-free, so it can be called before any manager exists.
        return nativeGetVersion();
    }

    private native void eraseLicenseManager(long licenseManagerHandle);

    private native long getLicenseManager(String sdkLicense24B, String nmsLicense, String packageName);

    private native Object nativeGetValue(long licenseManagerHandle, String valueName);

    private native String nativeGetVendorLicense(long licenseManagerHandle);

    private native int nativeGetStatus(long licenseManagerHandle);

    private static native String nativeGetVersion();


}
