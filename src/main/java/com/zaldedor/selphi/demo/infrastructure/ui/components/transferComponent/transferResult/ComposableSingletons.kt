/*
 * Provides one shared composable that draws the left-arrow icon in white, labelled with the
 * failure screen's back-button description.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.White

internal object ComposableSingletons
{
    // Modifier is passed empty only so that the fourth positional argument, the icon tint, can be
    // set to White.
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_left),
            stringResource(R.string.content_description_transfer_result_failure_back_button),
            Modifier,
            White
        )
    }
}
