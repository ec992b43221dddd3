package com.zaldedor.license_checker_component.process

import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.license_checker_component.data.LicenseError
import com.zaldedor.license_manager.kmp.LicenseManager
import com.zaldedor.license_manager.kmp.LicenseStatus
import com.zaldedor.license_manager.kmp.SDKLicenseManager
import io.github.aakira.napier.Napier
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class LicenseCoreManager {

    /**
     * Null until createWidgetLicenseManager runs. Until then both internal-license reads return
     * null.
     */
    private var internalLicenseManager: LicenseManager? = null

    /**
     * Checks the component and the License received by incoming parameter and returns a checker result with the requested
     * information, or an error if any problem has been found.
     * @param license License String result that we want to be validated.
     * @param componentName String with the component that we want to check in our hall of components.
     * @param kClass KClass (T) with the format of the data that we want to receive from the component. It could be a own
     * data class, JsonObject, JsonElemet, String.
     */
    @OptIn(InternalSerializationApi::class)
    fun <T : Any> getEnabledComponentByName(
        license: String,
        componentName: String,
        kClass: KClass<T>,
    ): LicenseCheckerResult<T> {
        // A new SDKLicenseManager is built on every call, so nothing is cached between checks.
        val licenseManager = SDKLicenseManager(license)
        val component = try {
            // A null component returns COMPONENT_LICENSE_ERROR straight from the function. An
            // exception gives INTERNAL_LIBRARY_ERROR instead.
            licenseManager.getComponent(componentName)
                ?: return LicenseCheckerResult.Error(LicenseError.COMPONENT_LICENSE_ERROR)
        } catch (e: Exception) {
            Napier.d("LICENSE_CHECKER: License Validator enabled component ERROR: $e")
            return DataParser.getInternalError()
        }
        // Only an Ok component goes on to decoding. Other statuses are mapped by DataParser.
        if (component.status != LicenseStatus.Ok) {
            return DataParser.getCheckerError(component.status)
        }
        // A String request gets the raw vendor license without JSON parsing. The cast holds
        // because T is String here.
        if (kClass == String::class) {
            return LicenseCheckerResult.Success(component.vendorLicense as T)
        }
        return try {
            val json = Json {
                // Lets the target class declare only the fields it needs. Extra keys in the vendor
                // license are skipped.
                ignoreUnknownKeys = true
            }
            // serializer() throws for a class that is not serializable. That is caught below along
            // with malformed JSON.
            val data = json.decodeFromString(
                kClass.serializer(),
                component.vendorLicense
            )
            LicenseCheckerResult.Success(data)
        } catch (e: Exception) {
            Napier.d("LICENSE_CHECKER: checkComponentLicense $kClass Exception: $e")
            LicenseCheckerResult.Error(LicenseError.LICENSE_PARSING_JSON_ERROR)
        }
    }

    /**
     * Get status of the license received by incoming parameter
     * @param license License String result that we want to be validated.
     */
    fun isValidLicense(license: String): LicenseCheckerResult<String> {
        val licenseManager = SDKLicenseManager(license)
        val licenseStatus = try {
            licenseManager.status.also { status ->
                Napier.d("LICENSE_CHECKER: License result: $status")
            }
        } catch (e: Exception) {
            Napier.d("LICENSE_CHECKER: License Validator is valid ERROR: $e")
            // A status that cannot be read is treated as Corrupted, which maps to
            // PARSING_LICENSE_ERROR.
            LicenseStatus.Corrupted
        }
        return if (licenseStatus == LicenseStatus.Ok) {
            // Success carries an empty string; only the variant matters.
            LicenseCheckerResult.Success("")
        } else LicenseCheckerResult.Error(DataParser.getParsedLicenseError(licenseStatus))
    }

    /**
     * Creates an custom instance of LicenseManager with requested data. This instance is used to read values of the
     * internal license.
     * @param license Data from widget, necessary to access the license file and check the component data of the present
     * widget.
     * @param product Product the internal license is checked for.
     */
    fun createWidgetLicenseManager(license: String, product: String) {
        // Overwrites any earlier instance; the status is logged once at creation.
        internalLicenseManager = LicenseManager(license, product)
        Napier.i { "LicenseChecker: Internal license status ${internalLicenseManager?.status}" }
    }

    /**
     * Get a boolean value from a certain key in the internal license.
     * @param key key in the json of the license.
     * @return Boolean from the certain key searched.
     */
    fun checkInternalLicenseBoolean(key: String): Boolean? {
        return internalLicenseManager?.getValue(key) as Boolean?
    }

    /**
     * Get a array value from a certain key in the internal license; elements that are not strings are skipped.
     * @param key key in the json of the license.
     * @return Array<String> from the certain key searched.
     */
    fun checkInternalLicenseArray(key: String): Array<String>? {
        // A non-array value gives null, and non-string elements are dropped: ["a", 1, "b"] becomes
        // ["a", "b"].
        return (internalLicenseManager?.getValue(key) as? Array<*>)?.filterIsInstance<String>()
            ?.toTypedArray()
    }
}
