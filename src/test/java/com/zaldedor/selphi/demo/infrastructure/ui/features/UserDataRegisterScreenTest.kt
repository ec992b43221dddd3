package com.zaldedor.selphi.demo.infrastructure.ui.features

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.IWriteFileUseCase
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister.UserDataRegisterScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister.UserDataRegisterViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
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
class UserDataRegisterScreenTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    // what the screen saves (the write use case itself is step 9's)
    private val written = mutableListOf<Pair<StoreFilesKeysDto, Any?>>()

    @Before
    fun koin() {
        val write = object : IWriteFileUseCase {
            override suspend fun execute(key: StoreFilesKeysDto, data: Any?): ServiceResultDto<Unit> {
                written += key to data
                return ServiceResultDto.Success(Unit)
            }
        }
        startKoin { modules(module { viewModel { UserDataRegisterViewModel(write, ErrorStateManager()) } }) }
    }

    @After
    fun noKoin() = stopKoin()

    @Test
    fun nameAndSurnameAreSavedAndLeadToTheBiometryRegister() {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Destinations.UserDataRegisterScreen.route) {
                composable(Destinations.UserDataRegisterScreen.route) { UserDataRegisterScreen(navController) }
                composable(Destinations.BiometryScreenRegister.route + "/{originScreenRoute}") {
                    Text("biometry from " + it.arguments?.getString("originScreenRoute"))
                }
            }
        }
        val button = compose.onNodeWithTag(app.getString(R.string.test_user_data_register_button))
        compose.onNodeWithTag(app.getString(R.string.test_user_data_register_name_textfield_text)).performTextInput(" Ana ")
        button.assertIsNotEnabled()
        compose.onNodeWithTag(app.getString(R.string.test_user_data_register_surname_textfield_text)).performTextInput("Ruiz")
        button.assertIsEnabled().performClick()

        compose.onNodeWithText("biometry from " + Destinations.UserDataRegisterScreen.route).assertExists()
        compose.waitUntil(5_000) { written.size == 2 }
        assertEquals(listOf(StoreFilesKeysDto.USER_NAME to "Ana", StoreFilesKeysDto.USER_LASTNAME to "Ruiz"), written)
    }
}
