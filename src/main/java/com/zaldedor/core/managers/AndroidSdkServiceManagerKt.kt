package com.zaldedor.core.managers

/**
 * Android side of the expected factory; each call returns a fresh instance.
 */
actual fun getSdkServiceManager(): SdkServiceManager = AndroidSdkServiceManager()
