/*
 * Draws the voice main screen inside the design-system theme, passing the activity and a result
 * holder to the screen content. The holder starts as null and is created once, so recompositions
 * see the same holder.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.zaldedor.design_system_kmp.theme.Theme
import com.zaldedor.voice_component.ui.VoiceMainActivity

internal class VoiceMainComposable(private val activity: VoiceMainActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Screen state kept across configuration changes
        val state = rememberSaveable { mutableStateOf<VoiceResult2?>(null) }

        Theme().FphiTheme {
            VoiceMainScreenContent(
                activity,
                state
            )
        }
    }
}
