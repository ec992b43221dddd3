package com.zaldedor.core.data

import android.app.Application

/**
 * Host application handed to SDKController.initSdk.
 */
data class SdkApplication(
    val application: Application
)
