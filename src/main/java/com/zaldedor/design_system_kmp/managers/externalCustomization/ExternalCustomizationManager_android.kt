/*
 * Stores, reads and removes the external customization as JSON text under one key in private
 * shared preferences obtained from DesignContext. Writes use apply, so they are committed
 * asynchronously. Each function returns quietly when no preferences object is available.
 */
package com.zaldedor.design_system_kmp.managers.externalCustomization

import android.content.Context

import com.zaldedor.design_system_kmp.DesignContext

import io.github.aakira.napier.Napier

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun saveExternalCustomization(customization: ExternalCustomizationData) {
    // ignoreUnknownKeys affects only decoding, so it changes nothing about the text written here.
    val json = Json {
        ignoreUnknownKeys = true
    }
    val editor = DesignContext.get().getSharedPreferences(
        "FPHI_DESIGN_PREFERENCES",
        Context.MODE_PRIVATE
    )?.edit() ?: return
    editor.putString(
        "FPHI_EXTERNAL_CUSTOMIZATION",
        json.encodeToString(customization)
    )
    editor.apply()
}

fun getExternalCustomization(): ExternalCustomizationData? {
    val preferences = DesignContext.get().getSharedPreferences(
        "FPHI_DESIGN_PREFERENCES",
        Context.MODE_PRIVATE
    ) ?: return null
    // An absent key yields the default empty string, which the check below treats the same as no
    // customization.
    val customization = preferences.getString("FPHI_EXTERNAL_CUSTOMIZATION", "")
    try {
        if(customization != null && customization.isNotEmpty()) {
            val json = Json {
                ignoreUnknownKeys = true
            }

            return json.decodeFromString<ExternalCustomizationData>(customization)
        }
    } catch (e: Exception) {
        Napier.d("SDK_COMPOSABLES: CustomizationManager ERROR " + e)
    }
    return null
}

fun deleteExternalCustomization() {
    val editor = DesignContext.get().getSharedPreferences(
        "FPHI_DESIGN_PREFERENCES",
        Context.MODE_PRIVATE
    )?.edit() ?: return
    // Only the customization key is removed; other keys in the same preferences are left
    // untouched.
    editor.remove("FPHI_EXTERNAL_CUSTOMIZATION")
    editor.apply()
}
