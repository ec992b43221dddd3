/*
 * Renders the main screen's two footer actions: scanning a QR code and removing the account. Each
 * is a bordered white 40dp icon button, blue for scanning and the error color for removal. Clicks
 * are forwarded to the caller's lambdas, so this file holds no state or logic of its own. It emits
 * its children without a wrapping layout, so the caller's container decides how they are arranged.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.IconTextButton
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Error400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.White

@Composable
fun MainFooter(onScanQRButtonClick: () -> Unit, onDeleteAccountButtonClick: () -> Unit){
    IconTextButton(modifier = Modifier
        .height(40.dp)
        .testTag(stringResource(id = R.string.test_main_scan_code_button)),
        text = R.string.text_main_scan_code,
        icon = R.drawable.ic_qr, containerColor = White,
        textColor = Blue400, hasBorder = true,
        onClick = { onScanQRButtonClick() })
    // This spacer only sets a height, so it separates the buttons only when the parent stacks them
    // vertically.
    Spacer(modifier = Modifier.height(16.dp))
    IconTextButton(modifier = Modifier
        .height(40.dp)
        .testTag(stringResource(id = R.string.test_main_remove_account_button)),
        text = R.string.text_main_remove_account,
        icon = R.drawable.ic_rubbish, containerColor = White,
        textColor = Error400, hasBorder = true,
        onClick = { onDeleteAccountButtonClick() })
}
