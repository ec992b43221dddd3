/*
 * Maps integer error codes to licensing error results: negative codes are local failures, 400, 403
 * and 404 map to specific server errors, and every other code becomes an unknown error.
 */
package com.zaldedor.licensing_component

import com.zaldedor.licensing_component.data.result.LicensingError
import com.zaldedor.licensing_component.data.result.LicensingResult

import io.github.aakira.napier.Napier

internal object ErrorParser {

    fun getLicensingResult(errorCode: Int): LicensingResult {
        Napier.d("---> getLicensingResult errorCode: $errorCode")
        // For example, -1 (sent for API exceptions) and 500 both fall through to UNKNOWN_ERROR.
        return when (errorCode) {
            -3 -> LicensingResult.Error(
                LicensingError.LICENSING_ERROR_NETWORK_CONNECTION
            )

            -2 -> LicensingResult.Error(
                LicensingError.LICENSING_ERROR_PACKAGE_NAME
            )

            400 -> LicensingResult.Error(
                LicensingError.LICENSING_ERROR_APPID_INVALID
            )

            403 -> LicensingResult.Error(
                LicensingError.LICENSING_ERROR_APIKEY_FORBIDDEN
            )

            404 -> LicensingResult.Error(
                LicensingError.LICENSING_ERROR_LICENSE_NOT_FOUND
            )

            else -> LicensingResult.Error(
                LicensingError.UNKNOWN_ERROR
            )
        }
    }
}
