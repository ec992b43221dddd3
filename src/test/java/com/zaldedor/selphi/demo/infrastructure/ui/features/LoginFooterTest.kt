/*
 * Renders LoginFooter with filled email and password fields and clicks its login, terms and
 * create-account texts in turn. The first two record their callbacks in a list, so their order is
 * checked as well. Create account has no callback; it opens an activity whose data is the register
 * URL from the string resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.features.login.LoginFooter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginFooterTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun loginTermsAndCreateAccountDoTheirJobs() {
        // Entries are appended in click order, so one assertion checks both which callbacks ran
        // and that each ran once.
        val clicks = mutableListOf<String>()
        compose.setContent {
            LoginFooter(
                emailValue = "user",
                passwordValue = "secret",
                onLoginButtonClick = { clicks += "login" },
                onDisclaimerButtonClick = { clicks += "terms" }
            )
        }
        // The button text is matched ignoring case, and the terms text is matched as a substring
        // of a longer text.
        compose.onNodeWithText(app.getString(R.string.text_login_button), ignoreCase = true).performClick()
        compose.onNodeWithText(app.getString(R.string.text_login_terms_and_conditions), substring = true).performClick()
        assertEquals(listOf("login", "terms"), clicks)

        // The effect of this click is seen in the next activity that Robolectric recorded as
        // started.
        compose.onNodeWithText(app.getString(R.string.text_login_create_account), substring = true).performClick()
        assertEquals(app.getString(R.string.text_login_register_url), shadowOf(app).nextStartedActivity.dataString)
    }
}
