/*
 * Draws a full-width blue header bar with a 64dp back-arrow button at its start edge and a title
 * placed right after it. The caller supplies both the title and the click handler, so the bar
 * holds no state of its own. Test tags are read from string resources, so UI tests can look up the
 * button and title by the same resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.topNavigationBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue100
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun TopNavigationBar(
    onIconButtonClick: () -> Unit,
    navigationBarText: String
) {
    ConstraintLayout (
        modifier = Modifier
            .fillMaxWidth()
            .background(blue100)
    ) {
        // createRefs is destructured into one reference per child, and each reference is bound
        // once through constrainAs below.
        val (iconButton, text) = createRefs()

        // The bar has no fixed height, so it wraps its children and takes its height from the 64dp
        // button unless the title is taller.
        IconButton(
            modifier = Modifier
                .width(64.dp)
                .height(64.dp)
                .testTag(stringResource(R.string.test_transfer_back_button))
                .constrainAs(iconButton) {
                    // Linking top and bottom to the parent centers the button vertically within
                    // the bar.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            onClick = { onIconButtonClick() },
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                )
            }
        )
        Text(
            modifier = Modifier
                .testTag(stringResource(R.string.test_transfer_logo))
                .constrainAs(text) {
                    // The title is anchored to the button rather than the parent, so it starts at
                    // the button's end and centers within the button's height.
                    start.linkTo(iconButton.end)
                    top.linkTo(iconButton.top)
                    bottom.linkTo(iconButton.bottom)
                }.testTag(stringResource(R.string.test_transfer_logo)),
            text = navigationBarText,
            style = typography.headlineMedium.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * The preview renders the bar with a no-op click and a sample title.
 */
@Preview
@Composable
fun TopNavigationBarPreview() {
    TopNavigationBar(
        onIconButtonClick = {},
        navigationBarText = "Example",
    )
}
