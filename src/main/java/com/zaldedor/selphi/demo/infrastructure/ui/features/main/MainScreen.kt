/*
 * Builds the main screen: it takes the user image, full name and a pending destination from a
 * MainViewModel supplied by Koin, and stacks a logo, a body and a footer over a cropped
 * background. The footer's delete button only sets a local flag that opens a confirmation dialog.
 * Deletion is handed to the view model only when the user confirms. Whenever the view model sets a
 * destination, the screen navigates and clears the back stack.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.core.extensions.navigateAndClearBackStack
import com.zaldedor.selphi.demo.infrastructure.ui.components.dialogs.SimpleAlertDialog
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoAuthLight
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreen (navController: NavController){

    // koinViewModel resolves the instance for the current ViewModelStoreOwner, so recompositions
    // reuse the same view model.
    val viewModel: MainViewModel = koinViewModel()

    // These are property delegates over Compose State, so any change to the image, name or
    // destination recomposes this screen.
    val userImage by viewModel.userImage
    val fullName by viewModel.fullName
    val destination by viewModel.navigateTo

    // Plain remember keeps the flag across recompositions but not across configuration changes.
    val showConfirmDeleteAccountDialog = remember { mutableStateOf(false) }

    // Navigates once per destination the view model emits, then clears it.
    LaunchedEffect(destination) { destination?.let {
        // Resetting to null means a later emission of the same destination changes the effect key
        // again and still triggers navigation.
        viewModel.navigateTo.value = null
        navController.navigateAndClearBackStack(it.route)
    } }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(id = R.drawable.bg_main),
                contentScale = ContentScale.Crop
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ZaldedorLogoAuthLight(
            modifier = Modifier
                .testTag(stringResource(R.string.test_main_logo_image))
        )

        // weight(1f) gives the body all the height left between logo and footer; without a bitmap
        // it shows the ic_unknown_user drawable.
        MainBody(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            painter = userImage?.let { BitmapPainter(it.asImageBitmap()) } ?: painterResource(R.drawable.ic_unknown_user),
            fullName = fullName,
            navController = navController
        )

        MainFooter(
            onScanQRButtonClick = {},
            onDeleteAccountButtonClick = { showConfirmDeleteAccountDialog.value = true },
        )
    }

    // The confirm callback asks the view model to delete the account and then hides the dialog,
    // while dismiss only hides it; remember keeps each lambda's identity stable across
    // recompositions.
    SimpleAlertDialog(
        show = showConfirmDeleteAccountDialog.value,
        onConfirmRequest = remember(viewModel) {
            { viewModel.onConfirmDeleteAccountButtonClick()
                showConfirmDeleteAccountDialog.value = false }
        },
        onDismissRequest = remember {
            { showConfirmDeleteAccountDialog.value = false }
        },
        dialogTitle = stringResource(R.string.text_main_remove_account),
        dialogBodyText = stringResource(R.string.text_main_remove_account_message),
        acceptButtonText = stringResource(id = R.string.text_main_remove_account_positive_button)
    )
}

@Preview
@Composable
fun MainScreenPreview(){
    // The preview creates its own NavController because MainScreen needs one for navigation.
    val controller = rememberNavController()
    MainScreen(controller)
}
