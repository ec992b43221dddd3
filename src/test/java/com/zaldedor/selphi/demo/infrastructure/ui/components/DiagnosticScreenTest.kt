/*
 * Renders DiagnosticScreen for two diagnostic types and presses each one's button, finding texts
 * and test tags through the app's string resources. The network-error case checks that its button
 * resets the ErrorStateManager's errorState to null. The deprecated-version case checks that its
 * button starts an activity whose data is the store URL built from the package name.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic.DiagnosticScreen
import com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic.DiagnosticType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiagnosticScreenTest {
    /**
     * Order 0 registers ComponentActivity before the compose rule at order 1 launches it.
     */
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun networkErrorRetryClearsTheErrorSoTheAppShowsAgain() {
        // A non-null error is set first, so the assertion after the click shows that the retry
        // cleared it.
        val manager = ErrorStateManager().apply { errorState.value = RuntimeException("offline") }
        compose.setContent { DiagnosticScreen(DiagnosticType.NETWORK_ERROR, manager) }

        compose.onNodeWithText(app.getString(R.string.network_error_title_text)).assertExists()
        compose.onNodeWithTag(app.getString(R.string.test_network_error_button)).performClick()
        assertNull(manager.errorState.value)
    }

    @Test
    fun deprecatedAppOpensItsStorePage() {
        val manager = ErrorStateManager()
        compose.setContent { DiagnosticScreen(DiagnosticType.APP_DEPRECATED_VERSION, manager) }

        compose.onNodeWithText(app.getString(R.string.deprecated_title_text)).assertExists()
        compose.onNodeWithTag(app.getString(R.string.test_deprecated_button)).performClick()
        // Robolectric records activities started from the application on its shadow, and this
        // takes the one the button started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=${app.packageName}", intent.dataString)
    }
}
