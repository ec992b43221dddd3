/*
 * Renders a settings section that shows a user's name and surname as a bold title followed by two
 * labelled rows, each closed by a thin grey divider. The rows are stacked top to bottom in a
 * single column, and each value appears only when its argument is non-null. Some texts carry test
 * tags read from string resources, so UI tests can find them by the same resource IDs.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun UserDataComponent(modifier: Modifier = Modifier, name: String? = null, surname: String? = null) {
    // The caller's modifier is applied to the box only; the children below start from a fresh
    // Modifier. The box then adds 16.dp padding and full width on top of
    // it.
    Box(modifier = modifier.padding(16.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The test tag is itself a string resource rather than a literal, so tests that
            // resolve the same resource ID will match it.
            Text(text = stringResource(id = R.string.settings_screen_component_user_name_title_text), modifier = Modifier.testTag(stringResource(id = R.string.test_settings_user_name_section_title_text)), style = typography.titleLarge.copy(color = blue400, fontWeight = FontWeight.SemiBold))
            Text(text = stringResource(R.string.settings_screen_section_user_name_text),
                Modifier.padding(start = 16.dp, top = 20.dp),
                style = typography.titleLarge.copy(fontSize = 12.sp, color = blue400)
            )
            // A null name skips only the value Text; the label above and the divider below still
            // render, so the layout keeps its shape. An empty string is not null and renders an
            // empty Text.
            name?.let{
                Text(text = it,
                    Modifier
                        .padding(start = 16.dp)
                        .testTag(stringResource(id = R.string.test_settings_user_name_text)),
                    style = typography.headlineMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            // Each label and value pair ends with this 1.dp divider, set 4.dp below the value or
            // the label when the value is absent.
            HorizontalDivider(Modifier.fillMaxWidth().padding(top = 4.dp), thickness = 1.dp, color = grey500)
            Text(text = stringResource(R.string.settings_screen_section_user_surname_text),
                Modifier.padding(start = 16.dp, top = 24.dp),
                style = typography.titleLarge.copy(fontSize = 12.sp, color = blue400)
            )
            // Works like the name row, but the test tag comes from the last-name resource rather
            // than a surname-named one.
            surname?.let{
                Text(text = it,
                    Modifier
                        .padding(start = 16.dp)
                        .testTag(stringResource(id = R.string.test_settings_last_name_text)),
                    style = typography.headlineMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            HorizontalDivider(Modifier.fillMaxWidth().padding(top = 4.dp), thickness = 1.dp, color = grey500)
        }
    }
}

@Preview
@Composable
fun UserDataComponentPreview() {
    // Passes neither name nor surname, so the preview shows only the title, both labels and both
    // dividers.
    UserDataComponent(Modifier)
}
