/*
 * Builds a form with a name title and field, then a surname title and field, stacked top to bottom
 * in a ConstraintLayout. Field values are read from a UserDataRegisterViewModel obtained through
 * Koin, and each keystroke is passed back through onNameChange or onSurnameChange rather than
 * being stored locally. Every element gets a test tag read from string resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.textFieldsComponents.OutlinedRegularTextField
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import org.koin.androidx.compose.koinViewModel

@Composable
fun UserDataRegisterBody(modifier: Modifier) {
    // ViewModel
    val model = koinViewModel<UserDataRegisterViewModel>()
    // Both fields show whatever the ViewModel holds, so typed text appears only if the change
    // handlers update these values.
    val name = model.name
    val surname = model.surname

    // UI
    ConstraintLayout(
        modifier
    ) {
        // One reference per element; each constraint below links to the parent or to the element
        // above it, which sets the vertical order.
        val (
            nameTitle,
            nameTextField,
            surnameTitle,
            surnameTextField
        ) = createRefs()

        Text(
            text = stringResource(id = R.string.user_data_register_name_title_text),
            modifier = Modifier
                .constrainAs(nameTitle) {
                    // The 48 dp gap places the first title below the top of the parent.
                    top.linkTo(parent.top, margin = 48.dp)
                    start.linkTo(parent.start)

                }
                .testTag(stringResource(R.string.test_user_data_register_name_title_text)),
            style = typography.titleLarge
        )

        // The text passes straight to the ViewModel, which holds the single copy of the value.
        OutlinedRegularTextField(
            onValueChange = {
                model.onNameChange(it)
            },
            labelRes = R.string.user_data_register_name_label_text,
            modifier = Modifier
                .constrainAs(nameTextField) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking to the title's bottom chains the field under it; moving the title
                    // moves the field too.
                    top.linkTo(nameTitle.bottom, margin = 24.dp)
                }
                .testTag(stringResource(R.string.test_user_data_register_name_textfield_text)),
            imeAction = ImeAction.Next,
            keyboardCapitalization = KeyboardCapitalization.Words,
            value = name.value
        )

        Text(
            text = stringResource(id = R.string.user_data_register_surname_title_text),
            modifier = Modifier
                .constrainAs(surnameTitle) {
                    // A 32 dp gap, wider than the 24 dp between each title and its field,
                    // separates the surname group from the name group.
                    top.linkTo(nameTextField.bottom, margin = 32.dp)
                    start.linkTo(parent.start)
                }
                .testTag(stringResource(R.string.test_user_data_register_surname_title_text)),
            style = typography.titleLarge
        )

        // Unlike the name field, no imeAction is passed here.
        OutlinedRegularTextField(
            onValueChange = {
                model.onSurnameChange(it)
            },
            labelRes = R.string.user_data_register_surname_label_text,
            modifier = Modifier
                .constrainAs(surnameTextField) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(surnameTitle.bottom, margin = 24.dp)

                }
                .testTag(stringResource(R.string.test_user_data_register_surname_textfield_text)),
            keyboardCapitalization = KeyboardCapitalization.Words,
            value = surname.value
        )
    }
}

@Preview(showBackground = true)
@Composable
fun UserDataRegisterBodyPreview() {
    // The preview still resolves the ViewModel through Koin.
    UserDataRegisterBody(
        modifier = Modifier
    )
}
