/*
 * Shows a confirmation step with a captured image and two buttons, and draws nothing unless
 * visible is true. Each label is looked up by key through Managers.resourceManager first, and the
 * bundled Compose string resource is used only when that lookup returns null. The top bar receives
 * onClose as its first argument. The outlined button calls onReject and the filled button calls
 * onConfirm. The image can be mirrored before it is drawn.
 */
package com.zaldedor.design_system_kmp.screens.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fhi_confirmation_continue
import com.zaldedor.design_system_kmp.resources.fhi_confirmation_image_captured
import com.zaldedor.design_system_kmp.resources.fhi_confirmation_retry
import com.zaldedor.design_system_kmp.utils.flipHorizontally
import com.zaldedor.design_system_kmp.views.buttons.BaseButton
import com.zaldedor.design_system_kmp.views.buttons.OutlinedButton
import com.zaldedor.design_system_kmp.views.topIcons.TopIconsView
import org.jetbrains.compose.resources.stringResource

@Composable
fun ImageConfirmationScreen(
    visible: Boolean,
    onConfirm: () -> Unit,
    onReject: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    image: ImageBitmap? = null,
    flipHorizontalImage: Boolean = false
) {
    // When visible is false, no Scaffold or children are composed at all, so the screen leaves
    // composition instead of being hidden.
    if (visible) {
        val background = MaterialTheme.colorScheme.background
        // The Scaffold container and the inner Column both use the theme background color, so the
        // area behind the top bar and the content match.
        Scaffold(
            topBar = {
                TopIconsView(
                    onClose,
                    {},
                    Modifier.fillMaxWidth(),
                    false,
                    true
                )
            },
            containerColor = background,
            content = { paddings ->

                Column(
                    modifier = modifier
                        .padding(paddings)
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .testTag("mainLayout"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With a null image, only the two buttons are laid out, stacked from the top
                    // because of Arrangement.Top.
                    if (image != null) {
                        // Mirroring happens only when flipHorizontalImage is true, and it is
                        // recomputed on every recomposition of this block because the result is
                        // not remembered.
                        val shownImage = if (flipHorizontalImage) image.flipHorizontally() else image

                        // weight(1f) gives the box the height left over after the buttons,
                        // aspectRatio(1f) keeps it square, and the 32.dp padding insets the image
                        // inside that square.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .padding(32.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The key passed to getString matches the resource name used in the
                            // fallback, so both sources resolve the same label.
                            val imageCaptured = Managers.resourceManager.getString("fhi_confirmation_image_captured")
                                ?: stringResource(Res.string.fhi_confirmation_image_captured)
                            // Crop fills the square box without distortion, and the CircleShape
                            // clip then trims the image to a circle.
                            Image(
                                bitmap = shownImage,
                                contentDescription = imageCaptured,
                                modifier = Modifier
                                    .testTag("imageView")
                                    .fillMaxSize()
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }

                    }
                    // This uses the same lookup-then-fallback order as the image description, here
                    // for the retry label.
                    val retryText = Managers.resourceManager.getString("fhi_confirmation_retry")
                    ?: stringResource(Res.string.fhi_confirmation_retry)
                    OutlinedButton(
                        text = retryText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, end = 32.dp, top = 16.dp)
                            .testTag("rejectButton"),
                        enabled = true,
                        onClick = { onReject() }
                    )
                    // The continue label is resolved the same way, with the external resource
                    // manager taking priority over the bundled string.
                    val continueText = Managers.resourceManager.getString("fhi_confirmation_continue")
                    ?: stringResource(Res.string.fhi_confirmation_continue)
                    // The 32.dp bottom padding keeps the confirm button off the screen's lower
                    // edge, and the 8.dp top padding separates it from the retry button.
                    BaseButton(
                        text = continueText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, end = 32.dp, top = 8.dp, bottom = 32.dp)
                            .testTag("confirmButton"),
                        enabled = true,
                        onClick = { onConfirm() }
                    )
                }
            }
        )
    }
}
