/*
 * Previews the permission screen for camera and microphone with no-op callbacks. The preview's
 * Android context is stored in DesignContext first, before the screen and its permission manager
 * are composed.
 */
package com.zaldedor.design_system_kmp.screens.permissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.managers.permissions.PermissionType
import kotlinx.collections.immutable.toImmutableList

@Preview
@Composable
fun RequestMultiplePermissionScreenPreview() {
    val context = LocalContext.current
    DesignContext.set(context)
    val permissions = listOf(
        PermissionType.CAMERA, PermissionType.RECORD_AUDIO
    ).toImmutableList()
    RequestMultiplePermissionScreen(
        permissions = permissions,
        onClose = {},
        onScreenChange = {},
        content = {}
    )
}
