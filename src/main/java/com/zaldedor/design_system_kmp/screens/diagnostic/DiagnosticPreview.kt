package com.zaldedor.design_system_kmp.screens.diagnostic

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.screens.diagnostic.data.DiagnosticData

@Preview
@Composable
fun ErrorFinishScreenPreview() {
    // Set before the screen call so anything reading DesignContext while composing gets this
    // preview's Context. LocalContext can only be read inside a composable, so this line cannot
    // move out of the function.
    DesignContext.set(LocalContext.current)

    // The repeated words make the description long enough to wrap over several lines.
    val data = DiagnosticData(
        title = "Title",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
    )

    ErrorFinishScreen(
        errorFinishModel = data,
        onClickFinish = { },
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
        errorRetryModel = data,
        onClickTryAgain = { },
        onClickFinish = { }
    )
}

@Preview
@Composable
fun ErrorRetryScreenPreview() {
    DesignContext.set(LocalContext.current)

    // This is the only preview that names icons. The others leave iconId and iconTabletId at the
    // DiagnosticData defaults.
    val data = DiagnosticData(
        title = "Title",
        iconId = "ic_fphi_connection_error",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
        iconTabletId = "ic_fphi_connection_error",
    )

    ErrorRetryScreen(
        errorRetryModel = data,
        onClickTryAgain = { },
        onClickFinish = { }
    )
}

@Preview
@Composable
fun ErrorRetryScreenVerticalTabletPreview() {
    DesignContext.set(LocalContext.current)

    val data = DiagnosticData(
        title = "Title",
        description = "Description Description Description " +
                "Description Description Description Description " +
                "Description Description ",
    )

    ErrorRetryScreen(
        errorRetryModel = data,
        onClickTryAgain = { },
        onClickFinish = { }
    )
}

@Preview
@Composable
fun SuccessFinishScreenPreview() {
    DesignContext.set(LocalContext.current)

    // All three callbacks are empty, so the buttons render but do nothing when tapped.
    SuccessFinishScreen(
        mainText = "Title",
        onClickFinish = { },
        onClickShowResults = { },
        onClickRetry = { },
        retryText = "Retry recording"
    )
}
