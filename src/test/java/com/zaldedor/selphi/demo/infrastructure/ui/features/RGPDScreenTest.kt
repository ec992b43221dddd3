/*
 * Renders DisclaimerContent, not in read mode, with the terms HTML from resources, and counts the
 * accept and decline callbacks in two fields. One test checks that declining first shows a
 * close-session dialog and that only the dialog's confirm button calls onDecline. The other
 * scrolls the text to its end and checks that the confirmation button is then enabled and calls
 * onAccept.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features

import android.app.Application
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd.DisclaimerContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RGPDScreenTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * These are fields rather than locals so that the lambdas in showTerms can update them;
     * JUnit's new instance per test starts them at zero.
     */
    private var accepted = 0
    private var declined = 0

    /**
     * stringResource is read inside the composition, from the same resources the tests read with
     * getString.
     */
    private fun showTerms() = compose.setContent {
        DisclaimerContent(
            navController = rememberNavController(),
            rgpdText = stringResource(R.string.rgpd_text),
            readMode = false,
            modifier = Modifier.fillMaxSize(),
            onAccept = { accepted++ },
            onDecline = { declined++ }
        )
    }

    @Test
    fun termsShowAsTextAndDeclineAsksFirst() {
        showTerms()
        // the HTML resource shows as text, without its tags
        compose.onNodeWithText("Data protection", substring = true).assertExists()
        // The decline option alone does not decline: declined stays 0 until the dialog is
        // confirmed.
        compose.onNodeWithText(app.getString(R.string.disclaimer_confirm_decline_alert_option), ignoreCase = true).performClick()
        assertEquals(0, declined)

        compose.onNodeWithText(app.getString(R.string.disclaimer_alert_dialog_close_session_text)).assertExists()
        // Matching the confirm text together with a click action picks the button rather than any
        // other node that shows that text.
        compose.onNode(hasText(app.getString(R.string.disclaimer_alert_dialog_close_session_confirm), ignoreCase = true) and hasClickAction())
            .performClick()
        assertEquals(1, declined)
        assertEquals(0, accepted)
    }

    @Test
    fun acceptWorksOnceTheTermsAreReadToTheEnd() {
        showTerms()
        // A scroll of 100,000 pixels goes past any content height, so it reaches the end of the
        // text, which is what enables the confirmation button.
        compose.onNodeWithTag(app.getString(R.string.test_disclaimer_scroll_text))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 100_000f) }
        compose.onNodeWithText(app.getString(R.string.text_confirmation), ignoreCase = true).assertIsEnabled().performClick()
        assertEquals(1, accepted)
    }
}
