/*
 * Turns the shared PermissionType values into Android manifest permissions, asks for them through
 * Accompanist's multiple-permissions state, and reports the result through two callbacks.
 * AskForMultiplePermission runs two effects: one sends the request once, and the other reports the
 * outcome after the user answers. LaunchSettings opens the app's settings page.
 * isPermissionGranted checks a permission right away, without asking, and works outside
 * composition. createPermissionsManager remembers one manager for each call site.
 */
package com.zaldedor.design_system_kmp.managers.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.zaldedor.design_system_kmp.DesignContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.ImmutableList

class AndroidPermissionManager : PermissionManager {

    /**
     * Only CAMERA and RECORD_AUDIO map back to a type. Any other string gives null, and the caller
     * then skips the revoked callback.
     */
    private fun parseAndroidPermissionToType(permission: String): PermissionType? {
        return when (permission) {
            Manifest.permission.CAMERA -> PermissionType.CAMERA
            Manifest.permission.RECORD_AUDIO -> PermissionType.RECORD_AUDIO
            else -> null
        }
    }

    @OptIn(ExperimentalPermissionsApi::class, ExperimentalPermissionsApi::class)
    @Composable
    override fun AskForMultiplePermission(
        permissionList: ImmutableList<PermissionType>,
        allPermissionsGranted: () -> Unit,
        revokedPermission: (PermissionType, PermissionStatus) -> Unit
    ) {
        Napier.d { "Permission: askForMultiplePermission" }
        // Before the request, every permission looks not granted. This flag stays false until
        // onPermissionsResult fires, so a denial is reported only after the user has answered.
        var permissionsAnswered by remember { mutableStateOf(false) }
        val permissionState = rememberMultiplePermissionsState(
            permissions = permissionList.map {
                // This when covers every PermissionType case, so a new enum entry needs a branch
                // here and in isPermissionGranted. parseAndroidPermissionToType uses else, so it
                // would just return null for the new entry.
                when (it) {
                    PermissionType.CAMERA -> Manifest.permission.CAMERA
                    PermissionType.RECORD_AUDIO -> Manifest.permission.RECORD_AUDIO
                }
            },
            onPermissionsResult = { permissionsAnswered = true }
        )

        // Keyed on Unit, the request runs once each time this enters composition. Recomposing does
        // not ask again.
        LaunchedEffect(Unit) {
            permissionState.launchMultiplePermissionRequest()
        }

        // Both callbacks run in an effect, once when the state changes: right away when all are
        // granted, otherwise after the user answers the request. An empty permissionList counts
        // as all granted.
        LaunchedEffect(permissionState.allPermissionsGranted, permissionState.shouldShowRationale, permissionsAnswered) {
            if (permissionState.allPermissionsGranted) {
                Napier.d { "Permission: allPermissionsGranted" }
                allPermissionsGranted.invoke()
            } else if (permissionsAnswered) {
                // This branch runs only when not all permissions are granted, so
                // revokedPermissions has at least one entry. Only its first entry is reported. For
                // example, if both CAMERA and RECORD_AUDIO are denied, one callback fires. Its
                // status comes from the group-wide shouldShowRationale.
                parseAndroidPermissionToType(permissionState.revokedPermissions.first().permission)?.let { permissionType ->
                    Napier.d { "Permission: permissionRevoked ${permissionType.name} shouldShowRationale " + permissionState.shouldShowRationale }
                    revokedPermission.invoke(
                        permissionType,
                        if (permissionState.shouldShowRationale)
                            PermissionStatus.SHOW_RATIONAL
                        else
                            PermissionStatus.DENIED
                    )
                }
            }
        }
    }

    @Composable
    override fun LaunchSettings() {
        // The context is read here, during composition, because a composition local can't be read
        // inside the effect.
        val context = LocalContext.current
        // Opens this app's system details page, where the user can change its permissions. This
        // runs once when this enters composition.
        LaunchedEffect(Unit) {
            context.startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            ))
        }
    }

    /**
     * Uses the context from DesignContext.get(). It reads the current grant state and never shows
     * a prompt.
     */
    override fun isPermissionGranted(permission: PermissionType): Boolean {
        return when (permission) {
            PermissionType.CAMERA -> ContextCompat.checkSelfPermission(DesignContext.get(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            PermissionType.RECORD_AUDIO -> ContextCompat.checkSelfPermission(DesignContext.get(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        }
    }
}

@Composable
fun createPermissionsManager(): PermissionManager {
    // remember keeps the same manager across recompositions at this call site.
    return remember { AndroidPermissionManager() }
}
