/*
 * Models a licensing outcome as either a license string or a single LicensingError.
 */
package com.zaldedor.licensing_component.data.result

sealed class LicensingResult {
    data class Success(val license: String) : LicensingResult()
    data class Error(val error: LicensingError) : LicensingResult()
}
