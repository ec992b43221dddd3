/*
 * Shows composable content only once every requested runtime permission is granted, and otherwise
 * shows a diagnostic screen for the permission that was refused. Each composition asks a platform
 * permission manager whether all permissions are granted, and if not, it requests them. The
 * request callbacks write the overall status and the refused permission into remembered state. The
 * diagnostic button sets a flag. On the next composition that flag either opens system settings or
 * asks again, depending on whether the last status was SHOW_RATIONAL.
 */
package com.zaldedor.design_system_kmp.screens.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zaldedor.design_system_kmp.managers.permissions.PermissionManager
import com.zaldedor.design_system_kmp.managers.permissions.PermissionStatus
import com.zaldedor.design_system_kmp.managers.permissions.PermissionType
import com.zaldedor.design_system_kmp.managers.permissions.createPermissionsManager
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_permissions_camera
import com.zaldedor.design_system_kmp.resources.fphi_permissions_camera_alt
import com.zaldedor.design_system_kmp.resources.fphi_permissions_confirm
import com.zaldedor.design_system_kmp.resources.fphi_permissions_confirm_settings
import com.zaldedor.design_system_kmp.resources.fphi_permissions_microphone
import com.zaldedor.design_system_kmp.resources.fphi_permissions_microphone_alt
import com.zaldedor.design_system_kmp.resources.fphi_permissions_title
import com.zaldedor.design_system_kmp.screens.diagnostic.DiagnosticView
import com.zaldedor.design_system_kmp.screens.diagnostic.data.DiagnosticData
import com.zaldedor.design_system_kmp.views.BackHandler
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource

@Composable
fun RequestMultiplePermissionScreen(
    permissions: ImmutableList<PermissionType>,
    onClose: () -> Unit,
    onScreenChange: () -> Unit,
    content: @Composable () -> Unit
) {

    //region RESOURCES

    BackHandler().OnBackPressed {
        // A back press leaves the flow through the same callback as the diagnostic close button.
        onClose()
    }

    //endregion

    //region STATE

    val status: MutableState<PermissionStatus> =
        remember { mutableStateOf(PermissionStatus.DENIED) }

    // Set only by the diagnostic confirm button and consumed in the next composition, so each
    // press triggers one follow-up action.
    val launchSettings: MutableState<Boolean> =
        remember { mutableStateOf(false) }

    // Requires a non-empty list, since first() throws on an empty one. It is replaced by whichever
    // permission the manager reports as refused.
    val activePermission = remember { mutableStateOf(permissions.first()) }

    //endregion

    //region LOGIC

    val permissionsManager: PermissionManager = createPermissionsManager()

    // Recomputed on every recomposition, so a permission granted outside the app switches the
    // status to GRANTED the next time this runs.
    val hasPermission: Boolean = permissions.all {
        permissionsManager.isPermissionGranted(it)
    }


    if (hasPermission) {
        status.value = PermissionStatus.GRANTED
    } else {
        // The revokedPermission callback records both the permission and its status, which later
        // pick the diagnostic texts and the button action.
        permissionsManager.AskForMultiplePermission(
            permissions,
            allPermissionsGranted = {
                status.value = PermissionStatus.GRANTED
            },
            revokedPermission = { permissionType, status_ ->
                activePermission.value = permissionType
                status.value = status_
            }
        )
    }

    if (launchSettings.value && status.value != PermissionStatus.GRANTED) {
        // The flag is cleared before acting, so a later recomposition does not repeat the settings
        // launch or the request.
        launchSettings.value = false
        // For example, status SHOW_RATIONAL asks the system again, while DENIED opens the app
        // settings because the system prompt may no longer appear.
        if (status.value != PermissionStatus.SHOW_RATIONAL) {
            permissionsManager.LaunchSettings()
        } else {
            permissionsManager.AskForMultiplePermission(
                permissions,
                allPermissionsGranted = {
                    status.value = PermissionStatus.GRANTED
                },
                revokedPermission = { permissionType, status_ ->
                    activePermission.value = permissionType
                    status.value = status_
                }
            )
        }
    }

    when (status.value) {
        PermissionStatus.GRANTED -> {
            content()
        }
        else -> {
            // Keyed on Unit, so it fires once each time this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                onScreenChange()
            }

            // Texts and image follow the last refused permission, so with CAMERA and RECORD_AUDIO
            // both missing, the screen describes whichever one the manager reported.
            val diagnosticData = when (activePermission.value) {
                PermissionType.CAMERA -> DiagnosticData(
                    title = stringResource(Res.string.fphi_permissions_title),
                    imageName = "ic_fphi_camera_permission",
                    description = stringResource(Res.string.fphi_permissions_camera),
                    accessibilityDescription = stringResource(Res.string.fphi_permissions_camera_alt),
                    buttonText = getButtonText(status.value),
                    internalImageResName = "ic_fphi_camera_permission",
                )

                PermissionType.RECORD_AUDIO -> DiagnosticData(
                    title = stringResource(Res.string.fphi_permissions_title),
                    imageName = "ic_fphi_mic_permission",
                    description = stringResource(Res.string.fphi_permissions_microphone),
                    accessibilityDescription = stringResource(Res.string.fphi_permissions_microphone_alt),
                    buttonText = getButtonText(status.value),
                    internalImageResName = "ic_fphi_mic_permission",
                )
            }


            // Confirm only raises the flag. The action itself runs in the following composition.
            DiagnosticView(
                data = diagnosticData,
                onConfirm = {
                    launchSettings.value = true
                },
                onClose = onClose
            )


        }
    }

    //endregion
}

@Composable
private fun getButtonText(status: PermissionStatus): String {
    return if (status == PermissionStatus.SHOW_RATIONAL) {
        stringResource(Res.string.fphi_permissions_confirm)
    } else {
        stringResource(Res.string.fphi_permissions_confirm_settings)
    }
}
