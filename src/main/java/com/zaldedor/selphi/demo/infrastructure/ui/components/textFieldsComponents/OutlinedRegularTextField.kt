/*
 * Renders a single-line Material 3 outlined text field whose text is owned by the caller: the text
 * arrives as value, and each edit goes back through onValueChange, so the field shows new text
 * only after the caller passes it in again. A single enabled flag greys the label, placeholder and
 * input text together, disables the field and hides the trailing clear icon. Keyboard type, IME
 * action, capitalization and visual transformation are passed straight through to the underlying
 * field.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.textFieldsComponents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Grey300
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Typography

/**
 * By default the trailing icon clears the text by sending an empty string to onValueChange; a
 * caller that supplies its own onTrailingIconClick replaces that clearing. The contentDescription
 * default is read from string resources during composition.
 */
@Composable
fun OutlinedRegularTextField(
    onValueChange: (String) -> Unit,
    @StringRes labelRes: Int,
    modifier: Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    @DrawableRes painterRes: Int = R.drawable.ic_close,
    value: String = "",
    onTrailingIconClick: () -> Unit = { onValueChange("") },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextFieldEnabled: Boolean = true,
    @StringRes placeHolderRes: Int? = null,
    contentDescription: String = stringResource(R.string.content_description_transfer_textfield_button_clear)
) {
    // This one color is used for the label, the placeholder and the input text, while border
    // colors are set separately below.
    val activeColor =
        if (onTextFieldEnabled) Grey500 else Grey300

    // fillMaxWidth is appended after the caller's modifier rather than replacing it.
    OutlinedTextField(
        value = value,
        onValueChange = { newValueText -> onValueChange(newValueText) },
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Grey500,
            unfocusedBorderColor = Grey500,
            disabledBorderColor = Grey300
        ),
        label = {
            Text(
                text = stringResource(id = labelRes),
                color = activeColor,
                style = Typography.titleLarge
            )
        },
        placeholder = {
            placeHolderRes?.let {
                // When placeHolderRes is null the let block is skipped, so the placeholder slot
                // draws nothing.
                Text(
                    text = stringResource(id = placeHolderRes),
                    color = activeColor,
                    style = Typography.titleLarge
                )
            }
        },
        trailingIcon = {
            if (onTextFieldEnabled && value.isNotEmpty())
                Image(
                    painter = painterResource(id = painterRes),
                    modifier = Modifier.clickable {
                        // The icon is drawn only while the field is enabled and value is
                        // non-empty, so with value "" there is no icon to click.
                        onTrailingIconClick()
                    },
                    contentDescription = contentDescription,
                )
        },
        enabled = onTextFieldEnabled,
        keyboardOptions = KeyboardOptions(
            capitalization = keyboardCapitalization,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        textStyle = Typography.titleLarge.copy(color = activeColor),
        visualTransformation = visualTransformation
    )
}
