package com.zaldedor.selphi.demo.infrastructure.ui.features

import android.app.Application
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.dto.voicePhrase.VoicePhraseDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.ReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.IWriteFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.GetUserFullNameUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.AppDispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence.StoreFilesRepository
import com.zaldedor.selphi.demo.infrastructure.ui.ComponentActivityRule
import com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector.VoicePhraseSelectorScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector.VoicePhraseSelectorViewModel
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoicePhraseSelectorScreenTest {
    @get:Rule(order = 0) val activityRule = ComponentActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    // what the screen saves (the write use case itself is step 9's)
    private val written = mutableListOf<Pair<StoreFilesKeysDto, Any?>>()

    @Before
    fun koin() {
        val store = StoreFilesRepository(app)
        val write = object : IWriteFileUseCase {
            override suspend fun execute(key: StoreFilesKeysDto, data: Any?): ServiceResultDto<Unit> {
                written += key to data
                return ServiceResultDto.Success(Unit)
            }
        }
        startKoin {
            modules(module {
                viewModel {
                    VoicePhraseSelectorViewModel(write, ReadFileUseCase(store), GetUserFullNameUseCase(store), AppDispatcherProvider(), ErrorStateManager())
                }
            })
        }
    }

    @After
    fun noKoin() = stopKoin()

    @Test
    fun customPhraseNeedsTwoToSevenWordsAndIsSaved() {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "account") {
                composable("account") { Text("account") }
                composable(Destinations.VoicePhraseSelectorScreen.route) { VoicePhraseSelectorScreen(navController) }
            }
            LaunchedEffect(Unit) { navController.navigate(Destinations.VoicePhraseSelectorScreen.route) }
        }
        // the stored choice is loaded first, the user's name (the full-name option) last
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Juan Manuel Fangio")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.voice_phrase_selector_option_custom_phrase)).performClick()
        val field = compose.onNodeWithTag(app.getString(R.string.test_voice_phrase_selector_option_custom_phrase_text))
        val save = compose.onNodeWithTag(app.getString(R.string.test_voice_phrase_selector_save_button))

        field.performTextInput("hello")
        save.assertIsNotEnabled()
        field.performTextReplacement("one two three four five six seven eight")
        save.assertIsNotEnabled()
        field.performTextReplacement("hello my voice")
        // the clock is held so the screen's exit (which clears its view model) waits for the writes,
        // as the transition's real duration does
        save.assertIsEnabled()
        compose.mainClock.autoAdvance = false
        save.performClick()

        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); written.size == 2 }
        compose.mainClock.autoAdvance = true
        assertEquals(
            listOf(StoreFilesKeysDto.VOICE_PHRASE_KEY to VoicePhraseDto.CUSTOM_PHRASE, StoreFilesKeysDto.USER_CUSTOM_PHRASE to "hello my voice"),
            written
        )
        compose.onNodeWithText("account").assertExists()
    }
}
