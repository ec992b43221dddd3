/*
 * Shows the dark logo drawable with a localized description, so accessibility services can
 * announce it. Size and position come entirely from the modifier, which callers must pass.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zaldedor.selphi.demo.R

@Composable
fun ZaldedorLogoAuthDark(
    modifier: Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.img_zaldedor_logo_dark),
        contentDescription = stringResource(id = R.string.logo_description),
        modifier = modifier
    )
}
