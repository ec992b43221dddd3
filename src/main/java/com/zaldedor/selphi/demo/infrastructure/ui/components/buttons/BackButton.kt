/*
 * Draws a left-arrow icon that pops the navigation back stack when tapped, with a test tag and an
 * optional content description taken from string resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R

@Composable
fun BackButton(
    modifier: Modifier,
    navController: NavController,
    @StringRes testTagResId: Int,
    @StringRes contentDescriptionResId: Int? = null
) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_left),
        contentDescription = contentDescriptionResId?.let { resId ->
            stringResource(resId)
        },
        modifier = modifier
            .clickable {
                // If there is nothing to pop, popBackStack returns false, and that result is
                // ignored here.
                navController.popBackStack()
            }.testTag(stringResource(testTagResId))
    )
}
