package com.zaldedor.license_checker_component.process

import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.license_checker_component.data.LicenseError
import com.zaldedor.license_manager.kmp.LicenseStatus
import io.github.aakira.napier.Napier

object DataParser {

    /**
     * Creates an error checker result when the license library fails internally.
     */
    fun <T : Any> getInternalError(): LicenseCheckerResult<T> =
        LicenseCheckerResult.Error(LicenseError.INTERNAL_LIBRARY_ERROR)

    /**
     * Creates an error checker result based on the status of the internal LicenseManager
     * @param licenseStatus status from the LicenseStatus received  in LicenseManager
     */
    fun <T : Any> getCheckerError(licenseStatus: LicenseStatus): LicenseCheckerResult<T> =
        LicenseCheckerResult.Error(getParsedLicenseError(licenseStatus))

    /**
     * Creates an error checker result when an error occurs in libraries level.
     */
    fun <T : Any> getInternalLicenseResultError(): LicenseCheckerResult<T> =
        LicenseCheckerResult.Error(LicenseError.INTERNAL_LICENSE_RESULT_ERROR)

    /**
     * Gets the corresponding LicenseError from the status of the internal LicenseManager
     * @param licenseStatus status from the LicenseStatus received  in LicenseManager
     */
    fun getParsedLicenseError(licenseStatus: LicenseStatus): LicenseError {
        // Logs at error level on every mapping, including failures reported by isValidLicense.
        Napier.e { "LICENSE_CHECKER: Status ERROR: ${licenseStatus.name}" }
        // Any status not listed, including Ok, falls to UNKNOWN_ERROR, so call this only for
        // failed statuses.
        return when (licenseStatus) {
            LicenseStatus.Corrupted -> LicenseError.PARSING_LICENSE_ERROR
            LicenseStatus.ParseError -> LicenseError.PARSING_COMPONENTS_ERROR
            LicenseStatus.PackageMismatch -> LicenseError.SIGNATURE_NOT_VALID_ERROR
            LicenseStatus.Expired -> LicenseError.LICENSE_EXPIRED_ERROR
            // Platform, product, version and unknown-component statuses all share
            // COMPONENT_DATA_ERROR. That is also the code for empty input, so callers cannot tell
            // these cases apart.
            LicenseStatus.InvalidPlatform -> LicenseError.COMPONENT_DATA_ERROR
            LicenseStatus.InvalidProduct -> LicenseError.COMPONENT_DATA_ERROR
            LicenseStatus.VersionError -> LicenseError.COMPONENT_DATA_ERROR
            LicenseStatus.UnknownComponent -> LicenseError.COMPONENT_DATA_ERROR
            else -> LicenseError.UNKNOWN_ERROR
        }
    }
}
