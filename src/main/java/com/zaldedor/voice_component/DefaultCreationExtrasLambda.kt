/*
 * Returns the held activity's default view-model creation extras each time it is invoked, acting
 * as a no-argument supplier.
 */
package com.zaldedor.voice_component

import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldedor.voice_component.ui.VoiceMainActivity

internal class DefaultCreationExtrasLambda(val activity: VoiceMainActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
