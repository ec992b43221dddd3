package com.zaldedor.voice_component

import com.zaldedor.voice_component.data.configuration.custom.VoiceCustomViews

/**
 * Custom views of the running capture: InternalVoiceController sets them before the activity
 * starts and clears them once the result is back.
 */
internal object CustomViewsHolder {
    var customViews: VoiceCustomViews? = null
}
