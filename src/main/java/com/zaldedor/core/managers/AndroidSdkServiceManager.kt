/*
 * Checks for and stops two SDK background services by scanning the ActivityManager's
 * running-service list and matching each entry's full class name against two fixed strings. Each
 * method gets the manager through AppContext.context, which must be ready before any call. The
 * check methods return true if any entry matches. The stop methods send stopService for every
 * matched entry's own component and do nothing when none is running.
 */
package com.zaldedor.core.managers

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.zaldedor.core.data.AppContext
import io.github.aakira.napier.Napier

class AndroidSdkServiceManager: SdkServiceManager {

    /**
     * Matched by exact equality with the running entry's class name, so renaming either service
     * class breaks both detection and stopping.
     */
    private val videoRecordingService = "com.zaldedor.video_recording_component.process.recording.VideoRecordingIntentService"
    private val videoCallService = "com.zaldedor.videocall_component.process.recording.VideoCallRecordingIntentService"

    override fun isVideoCallActive(): Boolean {
        var exists = false
        val manager = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Int.MAX_VALUE puts no cap on the entries returned, and the loop keeps scanning after a
        // match instead of returning early.
        manager.getRunningServices(Int.MAX_VALUE).forEach {
            if (it.service.className == videoCallService) {
                Napier.d("SDK: Active service ${it.service.className.split(".").last()}")
                exists = true
            }
        }

        return exists
    }

    override fun isVideoRecordingActive(): Boolean {
        var exists = false
        val manager = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        manager.getRunningServices(Int.MAX_VALUE).forEach {
            if (it.service.className == videoRecordingService) {
                Napier.d("SDK: Active service ${it.service.className.split(".").last()}")
                exists = true
            }
        }

        return exists
    }

    override fun stopSdkServices() {
        val manager = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getRunningServices(Int.MAX_VALUE).forEach {
            if (listOf(videoRecordingService, videoCallService).contains(it.service.className)) {
                Napier.d("SDK: Stop SDK service ${it.service.className.split(".").last()}")
                // The intent targets the running entry's own component, so no class has to be
                // resolved from the string.
                val serviceIntent = Intent().setComponent(it.service)
                AppContext.context.stopService(serviceIntent)
            }
        }
    }

    override fun stopVideoRecordingService() {
        val manager = AppContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getRunningServices(Int.MAX_VALUE).forEach {
            if (it.service.className == videoRecordingService) {
                Napier.d("SDK: Stop SDK service ${it.service.className.split(".").last()}")
                val serviceIntent = Intent().setComponent(it.service)
                AppContext.context.stopService(serviceIntent)
            }
        }
    }
}
