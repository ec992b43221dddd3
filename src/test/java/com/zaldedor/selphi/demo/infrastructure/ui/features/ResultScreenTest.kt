package com.zaldedor.selphi.demo.infrastructure.ui.features

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultScreenViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun koin() {
        startKoin { modules(module { viewModel { params -> ResultScreenViewModel(params.get(), ErrorStateManager()) } }) }
    }

    @After
    fun noKoin() = stopKoin()

    private fun showResult(type: ResultType) = compose.setContent {
        val navController = rememberNavController()
        NavHost(navController, startDestination = "result") {
            composable("result") { ResultScreen(type, Destinations.UserDataRegisterScreen.route, navController) }
            composable(Destinations.BiometryScreenRegister.route + "/{originScreenRoute}") {
                Text("biometry from " + it.arguments?.getString("originScreenRoute"))
            }
            composable(Destinations.PrivateAccountScreen.route) { Text("private account") }
        }
    }

    @Test
    fun failedRegistrationRetriesFromTheBiometryScreenOfItsOrigin() {
        showResult(ResultType.REGISTER_FAILURE)
        compose.onNodeWithText(app.getString(R.string.result_state_register_failure_text)).assertExists()
        compose.onNodeWithTag(app.getString(R.string.result_state_button)).performClick()
        compose.onNodeWithText("biometry from " + Destinations.UserDataRegisterScreen.route).assertExists()
    }

    @Test
    fun successfulRegistrationContinuesToThePrivateAccount() {
        showResult(ResultType.SUCCESS)
        compose.onNodeWithText(app.getString(R.string.result_state_info_success_text)).assertExists()
        compose.onNodeWithTag(app.getString(R.string.result_state_button)).performClick()
        compose.onNodeWithText("private account").assertExists()
    }
}
