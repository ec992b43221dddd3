/*
 * Registers an activity result contract with the registry of the hosting context and returns one
 * remembered launcher that forwards to the current registration. Registration happens inside a
 * DisposableEffect keyed on registry, key and contract, so a change to any of them unregisters the
 * old launcher and registers a new one. Results go through rememberUpdatedState, so the latest
 * onResult lambda is called.
 */
package com.zaldedor.selphi_component.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityOptionsCompat

@Composable
internal inline fun <I, O> registerForActivityResult(
    context: Context,
    contract: ActivityResultContract<I, O>,
    noinline onResult: (O) -> Unit,
): ActivityResultLauncher<I> {
    // The unchecked cast throws ClassCastException if the context does not implement
    // ActivityResultRegistryOwner.
    val registry = (context as ActivityResultRegistryOwner).activityResultRegistry
    val currentOnResult by rememberUpdatedState(onResult)
    // Every call uses this same fixed key.
    val key = "widget"

    var launcher by mutableStateOf<ActivityResultLauncher<I>?>(null)

    // Stable launcher that forwards to whatever launcher is currently registered
    val rememberedActivityLauncher = remember {
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I, options: ActivityOptionsCompat?) {
                // While no registration exists, launcher is null, and launch and unregister do
                // nothing.
                launcher?.launch(input, options)
            }

            // Local declarations take precedence, so this is the function's parameter
            override val contract: ActivityResultContract<I, *>
                get() = contract

            override fun unregister() {
                launcher?.unregister()
            }
        }
    }

    DisposableEffect(registry, key, contract) {
        launcher = registry.register(key, contract) {
            currentOnResult(it)
        }

        onDispose {
            // Unregisters when the effect leaves composition or its keys change.
            launcher?.unregister()
        }
    }

    return rememberedActivityLauncher
}
