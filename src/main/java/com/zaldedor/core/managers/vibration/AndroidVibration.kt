package com.zaldedor.core.managers.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.zaldedor.core.data.AppContext

fun vibrateFeedback(type: VibrationFeedback) {
    // From API 31 (S) the vibrator comes from VibratorManager; older levels only offer the
    // deprecated VIBRATOR_SERVICE.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = AppContext.context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        AppContext.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // Check if the device has vibration capabilities
    if (!vibrator.hasVibrator()) {
        return
    }

    // Entries alternate off and on durations in milliseconds, starting with off, so the leading 0
    // starts at once; SUCCESS runs 50+50+50 = 150 ms.
    val vibrationPattern: LongArray =  when (type) {
        VibrationFeedback.SUCCESS -> {
            longArrayOf(0,  50, 50, 50) // Example: [wait, vibrate, pause, vibrate]
        }
        VibrationFeedback.WARNING -> {
            longArrayOf(0, 150) // Example: [wait, vibrate]
        }

        VibrationFeedback.ERROR -> {
            longArrayOf(0, 200, 50, 50, 50, 50) // Example: [wait, vibrate, pause, vibrate, pause, vibrate]
        }
    }

    // The '-1' at the end means the pattern will NOT repeat.
    val repeatIndex = -1

    // VibrationEffect exists only from API 26 (O).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Use VibrationEffect for modern Android versions
        vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, repeatIndex))
    } else {
        // Use the deprecated vibrate method for older versions
        @Suppress("DEPRECATION")
        vibrator.vibrate(vibrationPattern, repeatIndex)
    }

}
