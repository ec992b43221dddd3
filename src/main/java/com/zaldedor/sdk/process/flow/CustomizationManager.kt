/*
 * Saves and clears an SdkCustomization, stored as a JSON string under the SDK_CUSTOMIZATION key.
 * That key lives in the private SDK_PREFERENCES file, reached through the context from AppContext.
 */
package com.zaldedor.sdk.process.flow

import android.content.Context
import androidx.core.content.edit
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.customization.SdkCustomization
import kotlinx.serialization.json.Json

object CustomizationManager {

    fun clearCustomization() {
        // If no preferences object comes back, the method returns early and nothing is removed.
        val sdkPreferences = AppContext.getContext()
            .getSharedPreferences("SDK_PREFERENCES", Context.MODE_PRIVATE) ?: return

        // The androidx edit helper applies changes asynchronously unless commit is requested.
        sdkPreferences.edit {
            remove("SDK_CUSTOMIZATION")
        }
    }

    fun saveCustomization(customization: SdkCustomization) {
        // ignoreUnknownKeys only affects decoding, so here it does not change the encoded string.
        val json = Json {
            ignoreUnknownKeys = true
        }
        val sdkPreferences = AppContext.getContext()
            .getSharedPreferences("SDK_PREFERENCES", Context.MODE_PRIVATE) ?: return

        sdkPreferences.edit {
            putString(
                "SDK_CUSTOMIZATION",
                json.encodeToString(SdkCustomization.serializer(), customization)
            )
        }
    }
}
