/*
 * Returns the activity's default view-model factory each time it is invoked, for APIs that take a
 * factory-producing function.
 */
package com.zaldedor.voice_component

import androidx.lifecycle.ViewModelProvider
import com.zaldedor.voice_component.ui.VoiceMainActivity

internal class DefaultViewModelFactoryLambda(private val activity: VoiceMainActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
