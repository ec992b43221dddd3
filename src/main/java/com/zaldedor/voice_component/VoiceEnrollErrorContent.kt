/*
 * Draws the enrollment screen shown after a rejected voice sample as one full-size vertical
 * column. From top to bottom, it shows the count of accepted recordings, a read prompt, the quoted
 * phrase, an illustration and an error notice. Each text first asks Managers.resourceManager for a
 * string by key. It falls back to a bundled compose resource only when that lookup returns null.
 * The illustration box and the bottom row each take a weight of 1f, so they split the height left
 * over after the texts equally.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText
import com.zaldedor.design_system_kmp.views.texts.TitleSmallText

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * recordedCount and totalCount are only shown as text, so no range is enforced; values such as 5
 * and 3 display as given.
 */
class VoiceEnrollErrorContent(private val recordedCount: Int, private val totalCount: Int, private val phrase: String) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The elvis fallback applies only when getString returns null; an empty string from
            // the manager is shown as is.
            val successText =
                Managers.resourceManager.getString("voice_component_success_records_message") ?: stringResource(ComponentStringResources.successRecordsMessage)
            // With 2 recorded out of 3 this shows "2/3 " followed by the success message, all in
            // one text.
            BodyLargeText(
                text = "$recordedCount/$totalCount $successText",
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
            )
            TitleMediumText(
                text = Managers.resourceManager.getString("voice_component_read_message") ?: stringResource(ComponentStringResources.readMessage),
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
            )
            // The phrase is wrapped in literal double quotes and limited to two lines, drawn in
            // the theme's primary color.
            TitleMediumText(
                text = "\"$phrase\"",
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                maxLines = 2,
                color = MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // weight comes from ColumnScope and sizes the box from space left in the column; the
            // 80dp side padding narrows the image area.
            Box(
                modifier = Modifier.weight(weight = 1.0f).padding(start = 80.dp, top = 16.dp, end = 80.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(ImageResources.enrollErrorImage),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
            // The weight here decides the row's height, and the 80dp bottom padding keeps the
            // notice clear of the screen's lower edge.
            Row(
                modifier = Modifier.fillMaxSize().weight(weight = 1.0f).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 80.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The 8dp spacer sits before the text inside the centered row, so the notice is
                // shifted slightly right of true center.
                Spacer(modifier = Modifier.width(8.dp))
                TitleSmallText(
                    text = Managers.resourceManager.getString("voice_component_speech_noisy_message") ?: stringResource(ComponentStringResources.speechNoisyMessage),
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}
