/*
 * Renders a single-line outlined text field with no floating label, whose text is held by the
 * caller: it shows `value` and passes each edit back through `onValueChange`. The
 * `onTextFieldEnabled` flag sets whether the field can be edited, the text and placeholder color,
 * and whether the trailing icon appears. By default the trailing icon clears the field by sending
 * an empty string through `onValueChange`.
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
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * The field only shows what the caller passes as `value`, so the caller must store each string it
 * gets from `onValueChange`, or typing will not appear on screen.
 */
@Composable
fun OutlinedNoLabelTextField(
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    @DrawableRes painterRes: Int = R.drawable.ic_close,
    value: String = "",
    onTrailingIconClick: () -> Unit = {onValueChange("")},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextFieldEnabled: Boolean = true,
    @StringRes placeHolderRes: Int? = null
) {
    // The text and the placeholder share this color, so a disabled field is drawn in Grey300, the
    // same shade as its disabled border.
    val color = if(onTextFieldEnabled) Grey500 else Grey300

    // The focused and unfocused borders are both Grey500, so gaining focus does not change the
    // border color.
    val customTextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = Grey500,
        unfocusedBorderColor = Grey500,
        disabledBorderColor = Grey300,
    )

    // `fillMaxWidth` is chained after the caller's modifier, so the field always takes the full
    // width it is given.
    OutlinedTextField(
        value = value,
        onValueChange = { newValueText -> onValueChange(newValueText) },
        modifier = modifier.fillMaxWidth(),
        textStyle = typography.titleLarge.copy(
            color = color
        ),
        enabled = onTextFieldEnabled,
        trailingIcon = {
            if(onTextFieldEnabled && value.isNotEmpty()){
                // The icon is only present while the field is enabled and `value` is not empty.
                // With the default click action it sends "", and it disappears once the caller
                // stores that empty string.
                Image(
                    painter = painterResource(painterRes),
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        onClick = {
                            onTrailingIconClick()
                        }
                    )
                )
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        singleLine = true,
        placeholder = {
            placeHolderRes?.let {
                // This text is only built when `placeHolderRes` is not null.
                Text(
                    text = stringResource(placeHolderRes),
                    color = color,
                    style = typography.titleLarge
                )
            }
        },
        colors = customTextFieldColors
    )
}
