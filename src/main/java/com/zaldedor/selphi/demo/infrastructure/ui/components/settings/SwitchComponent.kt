/*
 * Wraps a Material 3 Switch in the theme's white, blue and grey colours with a small bottom
 * padding, plus a preview that renders it unchecked in light and dark modes.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue100
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

/**
 * Shows only the checked value it is given and forwards each requested new state to
 * onSwitchChanged, so the caller must update checked for the thumb to move.
 */
@Composable
fun SwitchComponent(
    modifier: Modifier,
    checked: Boolean,
    onSwitchChanged: (Boolean) -> Unit,
) {
    // The 4 dp bottom padding is chained after the caller's modifier, so it is added on top of
    // whatever the caller already set.
    Switch(
        checked = checked,
        onCheckedChange = {
            onSwitchChanged(it)
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = white,
            checkedTrackColor = blue400,
            uncheckedThumbColor = grey500,
            uncheckedTrackColor = blue100
        ),
        modifier = modifier.padding(bottom = 4.dp)
    )
}

/**
 * The empty callback means tapping the previewed switch changes nothing, because checked stays
 * false.
 */
@Preview("SwitchComponentPreview")
@PreviewLightDark()
@Composable
fun SwitchComponentPreview() {
    SwitchComponent(
        Modifier,
        false,
        {})
}
