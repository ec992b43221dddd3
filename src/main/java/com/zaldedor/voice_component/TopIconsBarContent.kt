/*
 * Renders the top icon bar as a composable function object, passing the given click handler first,
 * a no-op function second, a full-width modifier and false.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.views.topIcons.TopIconsView

internal class TopIconsBarContent(private val onClick: () -> Unit) : @Composable () -> Unit{
    @Composable
    override fun invoke(){
        TopIconsView(
            onClick,
            ::doNothing,
            Modifier.fillMaxWidth(),
            false
        )
    }

    companion object {
        fun doNothing() {}
    }
}
