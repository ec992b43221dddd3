/*
 * Returns the held activity's view-model store each time it is invoked, acting as a no-argument
 * store supplier.
 */
package com.zaldedor.voice_component

import androidx.lifecycle.ViewModelStore
import com.zaldedor.voice_component.ui.VoiceMainActivity

internal class ViewModelStoreLambda(val activity: VoiceMainActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
