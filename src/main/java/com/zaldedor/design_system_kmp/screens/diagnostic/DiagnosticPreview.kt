/*
 * Android Studio previews for the diagnostic screens. Each preview function first hands the
 * composition's Context to DesignContext, then renders one error or success screen with sample
 * text and empty callbacks. The previews share no state. Within each function, DesignContext.set
 * runs before the screen composable is called.
 */
package com.zaldedor.design_system_kmp.screens.diagnostic

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.diagnostic.data.DiagnosticData

@Preview
@Composable
fun ErrorFinishScreenPreview() {
    // Runs on every composition of this preview, ahead of ErrorFinishScreen, so the Context is in
    // place before the screen composes.
    DesignContext.set(LocalContext.current)

    // The three concatenated pieces form one string of nine repeated words, separated by single
    // spaces and ending in a trailing space.
    val data = DiagnosticData(
        title = "Title",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
    )

    // onClose is a no-op, so tapping close in an interactive preview changes nothing.
    ErrorFinishScreen(
        data = data,
        onClose = { },
    )
}

@Preview
@Composable
fun ErrorRetryScreenHorizontalTabletPreview() {
    DesignContext.set(LocalContext.current)

    val data = DiagnosticData(
        title = "Title",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
    )

    ErrorRetryScreen(
        data = data,
        onRetry = { },
        onClose = { }
    )
}

@Preview
@Composable
fun ErrorRetryScreenPreview() {
    DesignContext.set(LocalContext.current)

    // This is the only preview that names an icon. The others leave imageName at the
    // DiagnosticData default.
    val data = DiagnosticData(
        title = "Title",
        imageName = "ic_fphi_connection_error",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
    )

    ErrorRetryScreen(
        data = data,
        onRetry = { },
        onClose = { }
    )
}

@Preview
@Composable
fun ErrorRetryScreenVerticalTabletPreview() {
    DesignContext.set(LocalContext.current)

    // The same data as the horizontal tablet preview, with imageName left at its default.
    val data = DiagnosticData(
        title = "Title",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
    )

    ErrorRetryScreen(
        data = data,
        onRetry = { },
        onClose = { }
    )
}

@Preview
@Composable
fun SuccessFinishScreenPreview() {
    DesignContext.set(LocalContext.current)

    // Unlike the error screens, this screen takes its title and retry label directly instead of a
    // DiagnosticData. Its three callbacks are all empty.
    SuccessFinishScreen(
        title = "Title",
        onClose = { },
        onScreenChange = { },
        onRetry = { },
        retryText = "Retry recording"
    )
}
