/*
 * Previews the alert dialogs with showDialog forced true and empty callbacks, after passing the
 * preview Context to DesignContext. One preview builds an AlertDialogData with sample Spanish
 * text. The other two show ExitAlertDialog.
 */
package com.zaldedor.design_system_kmp.views.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldedor.design_system_kmp.DesignContext

@Preview
@Composable
fun AlertDialogPreview(){
    DesignContext.set(LocalContext.current)

    val state = AlertDialogData(title = "Título",
        description = "Descripción de la alerta que se va a realizar ",
        confirmText = "Confirmar",
        dismissText = "Salir")

    AlertDialog(showDialog = true, dialogData = state, onDismiss = { }, onConfirm = { })
}

@Preview
@Composable
fun ExitAlertDialogPreview(){
    DesignContext.set(LocalContext.current)

    // The two empty lambdas fill ExitAlertDialog's next two parameters by position.
    ExitAlertDialog(showDialog = true, { }, { })
}

@Preview
@Composable
fun ExitAlertDialogHorizontalPreview(){
    DesignContext.set(LocalContext.current)
    ExitAlertDialog(showDialog = true, { }, { })
}
