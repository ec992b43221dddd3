/*
 * Resolves display text by key through the resource manager, falling back to the bundled string
 * resource when the manager returns null for that key.
 */
package com.zaldedor.design_system_kmp.utils

import androidx.compose.runtime.Composable
import com.zaldedor.design_system_kmp.Managers
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun resOrFallback(key: String, fallback: StringResource): String {
    return Managers.resourceManager.getString(key) ?: stringResource(fallback)
}
