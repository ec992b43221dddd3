/*
 * Draws a full-screen diagnostic page for one DiagnosticType: logo, picture, title, description
 * and one button. Images, texts and the button colour come from diagnosticTypes, and test tags
 * come from diagnosticTestTags. Only the button's click behaves differently per type. The
 * ErrorStateManager is injected by Koin unless a caller passes one.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.core.constants.PLAY_STORE_APP_INTENT
import com.zaldedor.selphi.demo.infrastructure.core.constants.PLAY_STORE_WEB_ROUTE
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoAuthDark
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import org.koin.compose.koinInject

/**
 * Replaces the whole app while the error state holds an error. On a deprecated app the button opens
 * the app's store page; on a network error it clears the error, so the navigation shows again.
 */
@Composable
fun DiagnosticScreen(
    diagnosticType: DiagnosticType,
    errorStateManager: ErrorStateManager = koinInject()
) {
    // getValue throws NoSuchElementException for a missing key, so every DiagnosticType needs an
    // entry in both diagnosticTypes and diagnosticTestTags.
    val ui = diagnosticTypes.getValue(diagnosticType)
    val tags = diagnosticTestTags.getValue(diagnosticType)
    // The context is read during composition because the click lambda runs outside it and cannot
    // read a CompositionLocal.
    val context = LocalContext.current

    // The page fills the screen inside a 16dp margin, with 24dp between children, all centred
    // horizontally.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ZaldedorLogoAuthDark(
            modifier = Modifier.padding(top = 32.dp).testTag(stringResource(tags.diagnosticLogoTestTag))
        )
        Image(
            painter = painterResource(ui.diagnosticImage),
            contentDescription = null,
            modifier = Modifier.size(160.dp).testTag(stringResource(tags.diagnosticImageTestTag))
        )
        Text(
            text = stringResource(ui.diagnosticTitleText),
            modifier = Modifier.testTag(stringResource(tags.diagnosticTitleTestTag)),
            textAlign = TextAlign.Center,
            style = typography.headlineLarge
        )
        Text(
            text = stringResource(ui.diagnosticDescriptionText),
            modifier = Modifier.testTag(stringResource(tags.diagnosticDescriptionTestTag)),
            textAlign = TextAlign.Center,
            style = typography.titleLarge
        )
        CustomizableColorButton(
            text = stringResource(ui.diagnosticButtonText),
            containerColor = ui.diagnosticButtonColor,
            modifier = Modifier.fillMaxWidth().height(48.dp)
                .testTag(stringResource(tags.diagnosticButtonTestTag)),
            onClick = {
                when (diagnosticType) {
                    // Opens the store app first, with the package name appended to the app intent
                    // prefix. If no Activity can handle that intent, the same package name is
                    // appended to the web route and opened instead.
                    DiagnosticType.APP_DEPRECATED_VERSION -> try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_INTENT + context.packageName)))
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_WEB_ROUTE + context.packageName)))
                    }
                    // Only the shared error state changes here; the screen keeps no state of its
                    // own.
                    DiagnosticType.NETWORK_ERROR -> errorStateManager.errorState.value = null
                }
            }
        )
    }
}
