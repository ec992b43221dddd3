package com.zaldedor.core.utils

/**
 * Multiplatform implementation of Android's Parcelable.
 *
 * This annotation mimics the functionality of Android's `@Parcelize`,
 * allowing you to define Parcelable classes in a multiplatform project.
 *
 * **Usage:**
 * 1. Apply the `@CommonParcelize` annotation to your Parcelable class.
 * 2. Make the class implement the `android.os.Parcelable` interface.
 *
 * **Example:**
 * ```
 * @CommonParcelize
 * data class MyData(val id: Int, val name: String) : Parcelable
 * ```
 */
annotation class CommonParcelize()
