/*
 * Shows the continue button for the user data register screen, wired to a Koin-provided
 * UserDataRegisterViewModel. The button's enabled flag comes from the view model. A click hands
 * the view model's current name and surname to onClickButton, then navigates to the biometry
 * register route. The user data register route is appended to that route as a path segment.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.koin.androidx.compose.koinViewModel

@Composable
fun UserDataRegisterFooter(
    modifier: Modifier,
    navController: NavController
) {
    ConstraintLayout(modifier = modifier) {

        // koinViewModel resolves the instance from the current ViewModelStoreOwner, so this reads
        // the same name and surname state as other callers under that owner.
        val viewModel: UserDataRegisterViewModel = koinViewModel()

        CustomizableColorButton(
            text = stringResource(id = R.string.user_data_register_continue_button_text),
            enabled = viewModel.isButtonEnabled.value,
            modifier = Modifier
                .height(40.dp)
                .testTag(stringResource(id = R.string.test_user_data_register_button)),
            fontSize = 14.sp,
            onClick = {
                viewModel.onClickButton(
                    name = viewModel.name.value,
                    surname = viewModel.surname.value
                )
                val navigateTo = Destinations.BiometryScreenRegister.route + "/" +
                        Destinations.UserDataRegisterScreen.route
                navController.navigate(navigateTo)
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun UserDataRegisterFooterPreview() {
    // rememberNavController gives the preview a controller with no graph set.
    UserDataRegisterFooter(Modifier, rememberNavController())
}
