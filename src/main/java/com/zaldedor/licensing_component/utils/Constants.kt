/*
 * Shared timeout and error codes: negative codes mark internal failures, the rest are HTTP
 * statuses.
 */
package com.zaldedor.licensing_component.utils

object Constants {
    const val TIMEOUT: Long = 15000
    const val EXCEPTION_ERROR = -1
    const val ERROR_CODE_PACKAGE_NAME = -2
    const val ERROR_CODE_NETWORK = -3
    const val ERROR_CODE_400 = 400
    const val ERROR_CODE_403 = 403
    const val ERROR_CODE_404 = 404
}
