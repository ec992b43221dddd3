/*
 * Kinds of failure a license check can report; DataParser maps LicenseStatus values onto them, and
 * any status it does not match becomes UNKNOWN_ERROR.
 */
package com.zaldedor.license_checker_component.data

enum class LicenseError {
    /**
     * Returned for empty component or license input, and for invalid platform, product, version or
     * unknown component statuses.
     */
    COMPONENT_DATA_ERROR,
    INTERNAL_LIBRARY_ERROR,
    INTERNAL_LICENSE_RESULT_ERROR,
    LICENSE_EXPIRED_ERROR,
    EMPTY_LICENSE_ERROR,
    PARSING_LICENSE_ERROR,
    SIGNATURE_NOT_VALID_ERROR,
    COMPONENTS_EMPTY_ERROR,
    COMPONENT_LICENSE_ERROR,
    PARSING_COMPONENTS_ERROR,
    LICENSE_PARSING_JSON_ERROR,
    UNKNOWN_ERROR
}
