/*
 * Permissions callers can request. Each entry needs a manifest mapping.
 */
package com.zaldedor.design_system_kmp.managers.permissions

enum class PermissionType {
    CAMERA,
    RECORD_AUDIO
}
