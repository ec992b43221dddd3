/*
 * Status strings a widget reports. Moshi maps each constant by its @Json name, which for the
 * license constant differs from the Kotlin name.
 */
package com.zaldedor.selphi.demo.infrastructure.api

import com.squareup.moshi.Json

enum class WidgetStatusType(val value: String) {
    @Json(name = "CANCELLED") CANCELLED("CANCELLED"),
    @Json(name = "TIMEOUT") TIMEOUT("TIMEOUT"),
    @Json(name = "OK_READ") OK_READ("OK_READ"),
    @Json(name = "LICENSE_CHECKER_ERROR_INVALID_LICENSE") LICENSE_CHECKER_TYPE_INVALID_LICENSE("LICENSE_CHECKER_ERROR_INVALID_LICENSE");
}
