/*
 * Draws a full-width clickable card with rounded corners that serves as a selector row: an
 * optional leading icon, a text label and a trailing down-arrow. A ConstraintLayout places the
 * three pieces, and the text stretches between its start anchor (the card edge or the icon) and
 * the arrow. When the text value changes, the old and new text crossfade. Test tags come from
 * string resource ids, so tests can find the card, the icon and the text.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.selectors

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.defaultTextColor
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * Passes iconResource = -1, so the preview takes the no-icon branch and never resolves the -1
 * iconTestTagRes.
 */
@Preview
@Composable
fun CardSelectorComponentPreview() {
    CardSelectorComponent(
        modifier = Modifier,
        onCardClick = { },
        iconResource = -1,
        text = "Lorem ipsum",
        cardTestTagRes = android.R.string.ok,
        iconTestTagRes = -1,
        textTestTagRes = android.R.string.ok
    )
}

/**
 * onCardClick fires on a tap anywhere on the card. cardTestTagRes and textTestTagRes are always
 * passed to stringResource, so they must be real string ids. iconTestTagRes is only resolved when
 * an icon is shown.
 */
@Composable
fun CardSelectorComponent(
    modifier: Modifier,
    onCardClick: () -> Unit,
    @DrawableRes iconResource: Int = -1,
    text: String,
    @StringRes cardTestTagRes: Int,
    @StringRes iconTestTagRes: Int = -1,
    @StringRes textTestTagRes: Int
) {
    // The card has a 12dp corner radius and a 4dp resting elevation.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCardClick() }
            .testTag(stringResource(cardTestTagRes)),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
        ) {

            // Both branches below assign textModifier, so it is always set before Crossfade reads
            // it.
            var textModifier: Modifier
            // All three references are always created, but imageDescription gets constraints only
            // when an icon is present.
            val (imageDescription, textRef, downArrow) = createRefs()

            // -1 means no icon: the text is anchored to the card's start edge
            if (iconResource == -1) {
                textModifier = Modifier.constrainAs(textRef) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    end.linkTo(downArrow.start, margin = 16.dp)

                    // With fillToConstraints, the text takes exactly the space between its start
                    // anchor and the arrow, minus margins. Long text therefore wraps instead of
                    // running under the arrow.
                    width = Dimension.fillToConstraints
                }
            } else {
                Image(
                    painter = painterResource(id = iconResource),
                    contentDescription = null,
                    modifier = Modifier
                        .height(40.dp)
                        .width(60.dp)
                        .constrainAs(imageDescription) {
                            // The icon is 60dp wide and starts 8dp in, and the text starts 4dp
                            // after it. So with an icon, the text begins 8 + 60 + 4 = 72dp from
                            // the card's start.
                            start.linkTo(parent.start, margin = 8.dp)
                            top.linkTo(parent.top, margin = 16.dp)
                            bottom.linkTo(parent.bottom, margin = 16.dp)
                        }
                        .testTag(stringResource(iconTestTagRes))
                )

                textModifier = Modifier.constrainAs(textRef) {
                    start.linkTo(imageDescription.end, margin = 4.dp)
                    // Linking to the icon's top and bottom, rather than the parent's, keeps the
                    // text vertically centred on the 40dp-tall icon.
                    top.linkTo(imageDescription.top, margin = 16.dp)
                    bottom.linkTo(imageDescription.bottom, margin = 16.dp)
                    end.linkTo(downArrow.start, margin = 16.dp)

                    width = Dimension.fillToConstraints
                }
            }


            // When text changes, the previous and new strings fade into each other. The lambda's
            // it is the value being shown.
            Crossfade(targetState = text, modifier = textModifier, label = "") {
                Text(
                    text = it,
                    modifier = textModifier.testTag(stringResource(textTestTagRes)),
                    color = defaultTextColor,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.headlineSmall
                )
            }

            // The arrow is a fixed 24dp, sits 16dp from the end and is centred vertically. It has
            // no content description, click handler or test tag.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(downArrow) {
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    },
                contentScale = ContentScale.Fit,
            )

        }
    }
}
