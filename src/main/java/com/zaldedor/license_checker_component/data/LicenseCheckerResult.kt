/*
 * Outcome of a license check: either the requested data or a LicenseError.
 */
package com.zaldedor.license_checker_component.data

sealed class LicenseCheckerResult<out DATA> {

    data class Success<out DATA>(val data: DATA) :
        LicenseCheckerResult<DATA>()

    /**
     * Error is typed with Nothing, so through out variance it fits any LicenseCheckerResult type.
     */
    data class Error(val error: LicenseError) :
        LicenseCheckerResult<Nothing>()
}
