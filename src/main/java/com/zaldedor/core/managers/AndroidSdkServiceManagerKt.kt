/*
 * Factory that returns a new AndroidSdkServiceManager instance on every call.
 */
package com.zaldedor.core.managers

fun getSdkServiceManager(): SdkServiceManager = AndroidSdkServiceManager()
