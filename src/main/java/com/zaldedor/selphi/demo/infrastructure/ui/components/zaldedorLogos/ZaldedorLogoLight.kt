package com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zaldedor.selphi.demo.R

/**
 * Uses the same drawable and description as ZaldedorLogoAuthLight. The modifier is required, so
 * callers control layout.
 */
@Composable
fun ZaldedorLogoLight(
    modifier: Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.img_zaldedor_logo_light),
        contentDescription = stringResource(R.string.logo_description),
        modifier = modifier
    )
}
