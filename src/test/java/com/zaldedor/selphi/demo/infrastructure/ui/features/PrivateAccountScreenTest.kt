package com.zaldedor.selphi.demo.infrastructure.ui.features

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertTextEquals
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.ReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.GetUserFullNameUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.AppDispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence.StoreFilesRepository
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.features.privateAccount.PrivateAccountScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.privateAccount.PrivateAccountViewModel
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
class PrivateAccountScreenTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun koin() {
        val store = StoreFilesRepository(app)
        startKoin {
            modules(module {
                viewModel {
                    PrivateAccountViewModel(ReadFileUseCase(store), GetUserFullNameUseCase(store), AppDispatcherProvider(), ErrorStateManager())
                }
            })
        }
    }

    @After
    fun noKoin() = stopKoin()

    @Test
    fun showsTheStoredUserAndBalanceAndOpensSettings() {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Destinations.PrivateAccountScreen.route) {
                composable(Destinations.PrivateAccountScreen.route) { PrivateAccountScreen(navController) }
                composable(Destinations.SettingsScreen.route) { Text("settings") }
            }
        }
        // the store's defaults: name and lastname, balance 9500
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Juan Manuel Fangio")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("$9500"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(app.getString(R.string.test_private_account_balance_total_amount_text), useUnmergedTree = true)
            .assertTextEquals("$9500")

        compose.onNodeWithContentDescription(app.getString(R.string.content_description_private_account_settings_icon)).performClick()
        compose.onNodeWithText("settings").assertExists()
    }
}
