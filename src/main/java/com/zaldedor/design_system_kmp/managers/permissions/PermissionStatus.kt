/*
 * Outcome sent to callers. The Android manager passes only DENIED or SHOW_RATIONAL.
 */
package com.zaldedor.design_system_kmp.managers.permissions

enum class PermissionStatus {
    GRANTED,
    DENIED,
    SHOW_RATIONAL
}
