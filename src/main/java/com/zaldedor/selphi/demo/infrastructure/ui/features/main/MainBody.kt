/*
 * Shows the signed-in user's identity and the entry point to biometric access. MainBody stacks a
 * circular photo, the full name and an access button in a centered column, with 16dp gaps between
 * them. The caller supplies the image, name and modifier, and MainBody never changes them. Each
 * element gets a test tag read from string resources, so UI tests locate it by the same
 * resource-backed identifiers. MainBodyPreview renders the body with a bundled placeholder image
 * and filler name.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.White

@Composable
fun MainBody(modifier: Modifier, painter: Painter, fullName: String, navController: NavController) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // With a null contentDescription, accessibility services skip this image.
        // ContentScale.Crop fills the 140dp square before the circular clip, so a non-square photo
        // is cut rather than letterboxed.
        Image(painter = painter, contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .clip(CircleShape)
                .testTag(stringResource(id = R.string.test_main_user_image)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(16.dp))
        TitleText(text = fullName, color = White,
            modifier = Modifier.testTag(stringResource(id = R.string.test_main_user_name)))
        Spacer(Modifier.height(16.dp))
        // The route joins two destination routes with a slash, so the main screen's route travels
        // as a path segment of the biometry destination. NavController.navigate throws if no
        // destination in the graph matches this string.
        CustomizableColorButton(text = stringResource(id = R.string.text_main_access), fontColor = Blue400, containerColor = White,
            modifier = Modifier.testTag(stringResource(id = R.string.test_main_access_button)),
            onClick = {
                navController.navigate("${Destinations.BiometryScreenAuth.route}/${Destinations.MainScreen.route}")
            })
    }
}

@Preview
@Composable
fun MainBodyPreview() {
    // The controller is remembered across recompositions of the preview; nothing here attaches a
    // navigation graph to it.
    val navController = rememberNavController()
    MainBody(modifier = Modifier,
        painter = painterResource(id = R.drawable.ic_unknown_user), fullName = "Lorem ipsum", navController)
}
