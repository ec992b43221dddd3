package com.zaldedor.core.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.BundleCompat

import java.io.Serializable

/**
 * Extension functions for handling [Parcelable] and [Serializable] objects in [Bundle] and [Intent],
 * adapting to the behavior of [Build.VERSION.SDK_INT].
 *
 * These functions provide a more convenient and type-safe way to retrieve such objects
 * from Bundles and Intents, while also handling API level differences.
 */

/**
 * Retrieves a [Parcelable] object from the [Bundle] with the specified key.
 *
 * This function automatically selects the appropriate method based on the Android API level:
 * - For API level 33 (Tiramisu) and above, it uses [BundleCompat.getParcelable] with explicit type.
 * - For API levels below 33, it uses the deprecated [Bundle.getParcelable] method.
 *
 * @param key The key to retrieve the parcelable object.
 * @return The [Parcelable] object associated with the key, or `null` if not found or the type doesn't match.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    // T is reified, so its runtime class is available here; on API 33+ the class is passed to the
    // typed getter.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        BundleCompat.getParcelable(this, key, T::class.java)
    } else {
        // The untyped getter is used below API 33; as? T turns a value of another type into null
        // instead of throwing.
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
}

/**
 * Retrieves a [Parcelable] object from the [Intent] with the specified key.
 *
 * This function automatically selects the appropriate method based on the Android API level:
 * - For API level 33 (Tiramisu) and above, it uses [Intent.getParcelableExtra] with explicit type.
 * - For API levels below 33, it uses the deprecated [Intent.getParcelableExtra] method.
 *
 * @param key The key to retrieve the parcelable object.
 * @return The [Parcelable] object associated with the key, or `null` if not found or the type doesn't match.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // This typed Intent overload exists only from API 33, hence the version check.
        getParcelableExtra(key, T::class.java)
    } else {
        // The explicit Parcelable type argument gives the deprecated generic call a type to return
        // before the safe cast to T.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

/**
 * Retrieves a [Serializable] object from the [Bundle] with the specified key.
 *
 * This function automatically selects the appropriate method based on the Android API level:
 * - For API level 33 (Tiramisu) and above, it uses [Bundle.getSerializable] with explicit type.
 * - For API levels below 33, it uses the deprecated [Bundle.getSerializable] method.
 *
 * @param key The key to retrieve the serializable object.
 * @return The [Serializable] object associated with the key, or `null` if not found or the type doesn't match.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed Bundle overload is only available from API 33.
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }

/**
 * Retrieves a [Serializable] object from the [Intent] with the specified key.
 *
 * This function automatically selects the appropriate method based on the Android API level:
 * - For API level 33 (Tiramisu) and above, it uses [Intent.getSerializableExtra] with explicit type.
 * - For API levels below 33, it uses the deprecated [Intent.getSerializableExtra] method.
 *
 * @param key The key to retrieve the serializable object.
 * @return The [Serializable] object associated with the key, or `null` if not found or the type doesn't match.
 */
inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The typed Intent overload is only available from API 33; older levels fall back to the
        // untyped call with a safe cast.
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
