/*
 * Provides one shared composable that draws the left-arrow icon with the back-button content
 * description, so top bars can reuse a single lambda instance.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.topNavigationBar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldedor.selphi.demo.R

internal object ComposableSingletons {

    /**
     * Created once with the object, so every caller passes the same instance rather than a fresh
     * lambda.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_left),
            stringResource(R.string.content_description_transfer_button_back)
        )
    }
}
