/*
 * Renders a profile header row: a 60dp rounded, cropped picture on the left and two stacked lines
 * of text to its right, positioned by ConstraintLayout constraints. The picture comes from the
 * given bitmap, or from a bundled drawable when the bitmap is null. The upper line shows a string
 * resource, and the lower line shows the caller's text, carries a test tag and exposes the name
 * argument as its content description.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.profileComponent

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * Composable function for displaying a profile component with an image and a text.
 *
 * @param bitmap The bitmap for the profile image.
 * @param text The text to be displayed.
 * @param name The name exposed through the semantics of the text.
 */
@Composable
fun ProfileComponent(
    bitmap: Bitmap?,
    text: String,
    name: String
) {
    // The layout fills the width, inset 16dp horizontally and 8dp vertically, and places its
    // children only through the constraints below.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            )
            .fillMaxWidth(),
    ) {
        // Each child needs its own reference, since every constrainAs call below links against
        // these three.
        val (imageRef, nameRef, textRef) = createRefs()
        // A null bitmap falls back to the unknown-user drawable, so the image slot is always
        // filled.
        val painter: Painter =
            bitmap?.let {
                // asImageBitmap converts the Android bitmap into a form Compose can draw.
                BitmapPainter(bitmap.asImageBitmap())
            } ?: painterResource(
                R.drawable.ic_unknown_user
            )

        // ContentScale.Crop fills the 60dp square and trims any overflow, so pictures of any
        // aspect ratio keep the same footprint.
        Image(
            painter = painter,
            contentDescription = stringResource(id = R.string.content_description_private_account_user_image),
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(12.dp))
                .constrainAs(imageRef) {
                    // The image is pinned to the top-start corner, and both texts position
                    // themselves relative to it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .testTag(stringResource(id = R.string.test_private_account_header_user_image)),
            contentScale = ContentScale.Crop,
        )

        Text(
            text = stringResource(id = R.string.private_account_user_name_text),
            modifier = Modifier
                .constrainAs(nameRef) {
                    top.linkTo(imageRef.top)
                    // There is no margin, so the text starts flush against the image's end edge.
                    start.linkTo(imageRef.end)
                },
            style = typography.headlineSmall,
        )

        Text(
            text = text,
            modifier = Modifier
                .constrainAs(textRef) {
                    // The second line hangs below the first line rather than below the image, so
                    // both lines stack beside the picture.
                    top.linkTo(nameRef.bottom)
                    start.linkTo(imageRef.end)
                }
                .testTag(stringResource(id = R.string.test_private_account_user_name_text))
                .semantics {
                    // Accessibility services receive name as this text's description, separately
                    // from the visible text value.
                    contentDescription = name
                },
            style = typography.headlineLarge,
        )
    }
}
