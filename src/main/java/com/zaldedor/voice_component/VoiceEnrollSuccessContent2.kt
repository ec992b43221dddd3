/*
 * Shows the confirmation screen after a voice sample is recorded. It shows a progress counter with
 * a message, an instruction, the phrase in quotes, an illustration, and a success icon with a
 * label. Each visible text first asks Managers.resourceManager for a string by key and falls back
 * to a bundled string resource only when that lookup returns null. The index, total and phrase are
 * fixed when the instance is built, and the caller renders it by invoking it with the padding to
 * apply.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText
import com.zaldedor.design_system_kmp.views.texts.TitleSmallText

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The constructor values are read-only and are used on each recomposition, so showing a different
 * count or phrase needs a new instance.
 */
internal class VoiceEnrollSuccessContent2(
    private val currentIndex: Int,
    private val totalCount: Int,
    private val phrase: String
) {

    /**
     * As the invoke operator, an instance is called like a composable function, for example
     * content(padding).
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The elvis fallback runs only when getString returns null, so any non-null string
            // from the manager replaces the bundled text.
            val recordsMessage = Managers.resourceManager.getString("voice_component_success_records_message")
                ?: stringResource(ComponentStringResources.recordsMessage)
            // No range check is applied: currentIndex 2 and totalCount 3 give "2/3", so the line
            // reads "2/3 " followed by the records message.
            val counter = "$currentIndex/$totalCount"

            BodyLargeText(
                text = "$counter $recordsMessage",
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            )

            val readMessage = Managers.resourceManager.getString("voice_component_read_message")
                ?: stringResource(ComponentStringResources.readMessage)

            // The template only turns the already-resolved string into the displayed text and adds
            // nothing to it.
            TitleMediumText(
                text = "$readMessage",
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            )

            // The phrase gets literal double quotes and the primary theme colour, and it is cut
            // off after two lines.
            TitleMediumText(
                text = "\"$phrase\"",
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(8.dp))

            // The Box and the Row below both use weight(1f), so they split the column height left
            // after the texts and spacer equally.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 80.dp, top = 16.dp, end = 80.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Fit scales the illustration to stay within the Box and keeps its aspect ratio
                // inside the 80dp side insets.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(ImageResources.backgroundImage),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }

            // The large 80dp bottom padding lifts the centred icon and label away from the lower
            // edge of their half.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 80.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is tinted with the same palette success colour as the label beside it,
                // so the two match.
                Image(
                    painter = painterResource(ImageResources.successIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(32.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(LocalDesignColorsPalette.current.success)
                )
                Spacer(modifier = Modifier.width(8.dp))

                val successMessage = Managers.resourceManager.getString("voice_component_success_message")
                    ?: stringResource(ComponentStringResources.successMessage)
                TitleSmallText(
                    text = successMessage,
                    color = LocalDesignColorsPalette.current.success
                )
            }
        }
    }
}
