/*
 * Lists the failure categories carried by LicensingResult.Error, one constant per licensing
 * problem.
 */
package com.zaldedor.licensing_component.data.result

enum class LicensingError {
    UNKNOWN_ERROR,
    LICENSING_ERROR_PACKAGE_NAME,
    LICENSING_ERROR_APPID_INVALID,
    LICENSING_ERROR_APIKEY_FORBIDDEN,
    LICENSING_ERROR_LICENSE_NOT_FOUND,
    LICENSING_ERROR_NETWORK_CONNECTION,
}
