/*
 * Renders a full-screen result page with a close-only top bar, a media area, a text block and one
 * or two action buttons, all driven by a DiagnosticData value. DiagnosticView picks the media,
 * preferring an image over an animation. It falls back on bundled strings for button labels when
 * the data leaves them null. SuccessFinishScreen builds a fixed success DiagnosticData, reports
 * the screen change once, and hands it to DiagnosticView with both close paths wired to one
 * callback.
 */
package com.zaldedor.design_system_kmp.screens.diagnostic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_finish
import com.zaldedor.design_system_kmp.resources.fphi_retry
import com.zaldedor.design_system_kmp.resources.ic_fphi_error
import com.zaldedor.design_system_kmp.screens.diagnostic.data.DiagnosticData
import com.zaldedor.design_system_kmp.utils.getDrawableByName
import com.zaldedor.design_system_kmp.views.BackHandler
import com.zaldedor.design_system_kmp.views.animation.AnimationView
import com.zaldedor.design_system_kmp.views.buttons.BaseButton
import com.zaldedor.design_system_kmp.views.buttons.OutlinedButton
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleSmallText
import com.zaldedor.design_system_kmp.views.topIcons.TopIconsView

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Callers that pass no onRetry get a single confirm button. Back presses and the top-bar close
 * icon both end in onClose.
 */
@Composable
fun DiagnosticView(
    data: DiagnosticData,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifierDiagnosticView: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {

    // Routes the system back action to onClose, so going back behaves the same as tapping the
    // close icon.
    BackHandler().OnBackPressed {
        onClose.invoke()
    }

    // Read before the Scaffold so the container colour follows the current theme background.
    val backgroundColor = MaterialTheme.colorScheme.background
    Scaffold(
        modifier = modifierDiagnosticView,
        topBar = {
            TopIconsView(
                onExitClick = onClose,
                onInfoClick = { },
                modifier = Modifier.fillMaxWidth(),
                showInfoButton = false,
                showCloseButton = true,
            )
        },
        containerColor = backgroundColor,
        content = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Weights split the height left over after the unweighted buttons, 1 to 0.8. The
                // media column gets 1/1.8, about 56%, and the text column about 44%.
                Column(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(32.dp))
                    // An image wins over an animation. With a non-blank imageName, the animation
                    // branch is never reached, even when animationName is set.
                    if (!data.imageName.isNullOrBlank()) {
                        // The painter is looked up in three steps. First the resource manager by
                        // imageName, then a bundled drawable by internalImageResName, and finally
                        // ic_fphi_error when both lookups return null.
                        val finalImage = Managers.resourceManager.getImage(data.imageName)
                            ?: getDrawableByName(data.internalImageResName).let {
                                painterResource(it ?: Res.drawable.ic_fphi_error)
                            }

                        Image(
                            painter = finalImage,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 48.dp),
                            contentScale = ContentScale.Fit
                        )
                        // Leaves the column lambda early so the animation check below is skipped.
                        // When both names are blank, the column holds only the spacer.
                        return@Column
                    }

                    // The animation's content description is animationDescription, or the title
                    // when that is null.
                    if (data.animationName.isNullOrBlank().not()) {
                        AnimationView(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(32.dp),
                            animationName = data.animationName,
                            contentDescription = data.animationDescription
                                ?: data.title,
                            false,
                        )
                        return@Column
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth().weight(.8f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title is always shown, whatever media branch ran above.
                    TitleSmallText(
                        text = data.title,
                        modifier = Modifier.padding(horizontal = 32.dp)
                    )

                    // The description block appears only for a non-null description, so an empty
                    // string still takes its padding. accessibilityDescription is passed as the
                    // spoken description.
                    data.description?.let {
                        BodyLargeText(
                            text = data.description,
                            modifier = Modifier.padding(
                                start = 32.dp,
                                top = 16.dp,
                                end = 32.dp,
                                bottom = 48.dp
                            ).testTag("descriptionText"),
                            contentDescription = data.accessibilityDescription
                        )
                    }
                }
                // The retry button exists only when a callback is given. Its label is
                // secondaryButtonText, or the bundled retry string when that is null.
                if(onRetry != null) {
                    OutlinedButton(
                        text = data.secondaryButtonText ?: stringResource(Res.string.fphi_retry),
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp,
                                bottom = 12.dp
                            )
                            .fillMaxWidth()
                            .testTag("retryButton"),
                        onClick = onRetry
                    )
                }
                // The confirm button is always present and enabled. Its label is buttonText, or
                // the bundled finish string when that is null.
                BaseButton(
                    text = data.buttonText ?: stringResource(Res.string.fphi_finish),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 32.dp,
                        )
                        .fillMaxWidth()
                        .testTag("confirmButton"),
                    enabled = true,
                    onClick = onConfirm)
            }
        }
    )
}

/**
 * A fixed success screen with an animation, a title, retry and finish buttons, and no description.
 */
@Composable
fun SuccessFinishScreen(
    title: String,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onScreenChange: () -> Unit,
    modifier: Modifier = Modifier,
    retryText: String? = null,
) {
    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition. So onScreenChange fires once per appearance.
    LaunchedEffect(Unit) {
        onScreenChange()
    }
    // Since imageName is not set, the success animation branch is used. Because onRetry is
    // non-null, the retry button is always shown, and both the finish button and the close paths
    // call onClose.
    DiagnosticView(
        modifierDiagnosticView = modifier,
        data = DiagnosticData(
            title = title,
            animationName = "fphi_anim_success",
            secondaryButtonText = retryText ?: stringResource(Res.string.fphi_retry),
            buttonText = stringResource(Res.string.fphi_finish)
        ),
        onConfirm = onClose,
        onClose = onClose,
        onRetry = onRetry
    )
}
