/*
 * Platform-neutral contract: two composables that request permissions or open settings, and one
 * plain check that can run outside composition.
 */
package com.zaldedor.design_system_kmp.managers.permissions

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

interface PermissionManager {
    @Composable
    fun AskForMultiplePermission(permissionList: ImmutableList<PermissionType>, allPermissionsGranted: () -> Unit, revokedPermission: (PermissionType, PermissionStatus) -> Unit)

    @Composable
    fun LaunchSettings()

    fun isPermissionGranted(permission: PermissionType): Boolean
}
