/*
 * Returns a new AndroidPlatform on each call, and Java sees it in AndroidPlatformKt.
 */
@file:JvmName("AndroidPlatformKt")

package com.zaldedor.licensing_component

fun getPlatform(): Platform = AndroidPlatform()
