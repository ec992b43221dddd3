package com.zaldedor.license_manager;

import android.content.Context;

public class SDKLicenseManager {
    static{
        // Loads the native license manager library.
        System.loadLibrary("license_manager");
    }

    private final long nativeHandle;

    /**
     * Creates the native license manager from the given license string and
     * the package name of the app.
     *
     * @param context  needed to get the package name of the app using the SDK
     * @param NMSLicense vendor-specific credential validation string
     */
    public SDKLicenseManager(Context context, String NMSLicense) {

        // The status is decided here, once; getStatus only reports it. The package name ties the
        // license check to this app.
        nativeHandle = getLicenseManager(NMSLicense, context.getPackageName());
    }

    /**
     * releases the native LicenseManager object before garbage collection.
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable {
        // finalize is the only release path, so the native manager lasts until this object is
        // collected.
        eraseLicenseManager(nativeHandle);
        super.finalize();
    }

    /**
     * gets the status value returned when the SDKLicenseManager object was created.
     *
     * @return the status
     */
    public LicenseStatus getStatus(){
        return  LicenseStatus.fromValue(nativeGetStatus(nativeHandle));
    }

    /**
     * Retrieves the requested license component.
     *
     * @param componentName Component Name
     * @return SDKLicenseComponent
     */
    public SDKLicenseComponent getComponent(String componentName) {
        // The returned component owns its own handle and erases it when it is collected,
        // independently of this manager.
        return nativeGetComponent(nativeHandle, componentName);
    }

    /**
     * Retrieves the version of the native library
     * @return the version
     */
    public static String getVersion() {
        return nativeGetVersion();
    }

    private native void eraseLicenseManager(long licenseManagerHandle);

    private native long getLicenseManager(String sdkLicense, String packageName);

    private native SDKLicenseComponent nativeGetComponent(long sdkLicenseHandle, String componentName);

    private native int nativeGetStatus(long licenseManagerHandle);

    private static native String nativeGetVersion();


}
