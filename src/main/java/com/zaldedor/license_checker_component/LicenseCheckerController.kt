package com.zaldedor.license_checker_component

import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.license_checker_component.data.LicenseError
import com.zaldedor.license_checker_component.process.LicenseCoreManager
import com.zaldedor.license_checker_component.utils.initializeLicenseManagerContext
import io.github.aakira.napier.Napier
import kotlin.reflect.KClass

/**
 * The manager can be supplied by the caller. The default starts with no internal license manager.
 */
class LicenseCheckerController(
    private val licenseCoreManager: LicenseCoreManager = LicenseCoreManager(),
) {

    init {
        // Runs on every construction, before any check on this instance can be made.
        initializeLicenseManagerContext()
    }

    /**
     * Checks that the component and the license passed by parameter are correct, and it returns the [LicenseCheckerResult]
     * with the checked data, or error.
     * @param component component of the license to be checked.
     * @param license License that we want to be verified.
     * @param kClass KClass (T) with the format of the data that we want to receive from the component. It could be a own
     * data class, JsonObject, JsonElemet, String.
     * @return [LicenseCheckerResult] with the checked data, or the error detected.
     */
    fun <T : Any> checkComponentLicense(
        component: String,
        license: String?,
        kClass: KClass<T>,
    ): LicenseCheckerResult<T> {
        // An empty component, or a null or empty license, never reaches the core manager. Both
        // give COMPONENT_DATA_ERROR, the same code several license statuses map to.
        if (component.isNotEmpty() && !license.isNullOrEmpty()) {
            return licenseCoreManager.getEnabledComponentByName(license, component, kClass)
        } else {
            return LicenseCheckerResult.Error(LicenseError.COMPONENT_DATA_ERROR)
        }
    }

    /**
     * Checks if a license is valid or not in libraries level.
     * @param license License that we want to be verified.
     * @return [LicenseCheckerResult] with a String, empty if the license is valid, or with a error detected.
     */
    fun isValidLicense(license: String): LicenseCheckerResult<String> {
        // An empty license is rejected before building a license manager.
        if (license.isEmpty()) {
            return LicenseCheckerResult.Error(LicenseError.COMPONENT_DATA_ERROR)
        } else {
            return licenseCoreManager.isValidLicense(license)
        }
    }

    /**
     *
     * Checks the internal license with the component, and only extract the boolean data that the component want to check.
     * @param key name of an object in internal license.
     * @return Boolean value in the field [key] extract from the internal license. Null if an error.
     */
    fun checkInternalLicenseBoolean(key: String): Boolean? {
        // With the default manager this is null until createWidgetLicenseManager has been called.
        return licenseCoreManager.checkInternalLicenseBoolean(key)
    }

    /**
     *
     * Checks the internal license with the component, and only extract the array data that the component want to check.
     * @param key name of an object in internal license.
     * @return A String list with the elements in the  array extract from the internal license. Null if an error.
     */
    fun checkInternalLicenseArray(key: String): Array<String>? {
        // Also null before createWidgetLicenseManager, or when the value is not an array.
        return licenseCoreManager.checkInternalLicenseArray(key)
    }

    /**
     *
     * Creates the internal licenseManager needed to verify licenses in widget level.
     * @param license License needed to verify the licenses
     * @param product Product the internal license is checked for
     */
    fun createWidgetLicenseManager(license: String, product: String) {
        // Replaces any internal manager created by an earlier call.
        licenseCoreManager.createWidgetLicenseManager(license, product)
    }

    /**
     * Prints the version of the component in the console.
     */
    fun printComponentInfo() {
        // Logged at debug level through Napier, so nothing is printed unless an antilog is set up.
        Napier.d("\n" +
                 "COMPONENT INFO: \n" +
                 "Component name: ${BuildKonfig.LIBRARY_NAME} \n" +
                 "Component version: ${BuildKonfig.LIBRARY_VERSION} \n" +
                 "Widget name: ${BuildKonfig.WIDGET_NAME} \n" +
                 "Widget version: ${BuildKonfig.WIDGET_VERSION}")
    }
}
