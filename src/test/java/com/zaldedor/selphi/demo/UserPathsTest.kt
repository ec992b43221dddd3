/*
 * Walks a user from the app's start screen to where a face or voice capture meets the licence
 * check, asserting what the screens show and what the store and servers recorded. One test takes a
 * new user through a wrong and then a right password, terms read to the end, name and surname, a
 * face capture, a retry and back. Another takes a returning user with a voice template from main
 * to a voice capture. The rest cover the custom phrase in the voice phrase selector, declining the
 * terms, and an app version below the API's minimum.
 */
package com.zaldedor.selphi.demo

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.BiometryViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A user's paths from the login screen up to the licence check of the captures. */
class UserPathsTest : AppScreensTest() {

    @Test
    fun aNewUserLogsInAcceptsTheTermsGivesANameAndTheFaceCaptureEndsInTheLicenceError() {
        // open() with no route starts at the app's first screen, login.
        open()
        logIn("ana@demo", "wrong")
        waitFor(hasTag(R.string.test_login_alert_invalid_text))
        // The alert's dismiss button is matched in the unmerged tree, where its own tag is kept.
        compose.onNodeWithTag(text(R.string.test_login_alert_invalid_button), useUnmergedTree = true).performClick()

        tag(R.string.test_login_password_text).performTextReplacement("secret")
        frame()
        tag(R.string.test_login_button).performClick()
        // a new user has not accepted the terms yet: accept works once they are read to the end
        waitFor(hasTag(R.string.test_disclaimer_scroll_text))
        // A scroll of 100000 px reaches the end of the terms in one action, whatever their length.
        tag(R.string.test_disclaimer_scroll_text).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 100_000f) }
        frame()
        // Matching the confirmation text together with a click action picks the button over any
        // other node with the same text.
        compose.onNode(hasText(R.string.text_confirmation) and hasClickAction()).performClick()

        waitFor(hasTag(R.string.test_user_data_register_name_textfield_text))
        // The name has spaces around it, and with the surname still empty the button stays
        // disabled.
        tag(R.string.test_user_data_register_name_textfield_text).performTextReplacement(" Ana ")
        frame()
        tag(R.string.test_user_data_register_button).assertIsNotEnabled()
        tag(R.string.test_user_data_register_surname_textfield_text).performTextReplacement("Ruiz")
        frame()
        tag(R.string.test_user_data_register_button).performClick()

        waitFor(hasTag(R.string.test_transfer_biometric_selector_face_button) and isEnabled())
        // The stored name is "Ana", without the spaces typed around it.
        assertEquals("Ana", (store().get(StoreFilesKeys.USER_NAME, String::class.java) as ServiceResult.Success).value)
        assertEquals("Ruiz", (store().get(StoreFilesKeys.USER_LASTNAME, String::class.java) as ServiceResult.Success).value)
        tag(R.string.test_transfer_biometric_selector_face_button).performClick()
        waitFor(hasText(R.string.result_state_register_failure_text))
        // The licensing server was contacted and the capture never reached liveness, so the
        // failure comes from the licence.
        assertTrue(licensing.received.isNotEmpty())
        assertTrue(api.received.none { it.path == "/api/authenticate/liveness" })
        // retry: the biometry screen of the same origin
        tag(R.string.result_state_button).performClick()
        waitFor(hasTag(R.string.test_transfer_biometric_selector_face_button) and isEnabled())
        // The retried biometry screen keeps UserDataRegisterScreen as its origin.
        assertEquals(Destinations.UserDataRegisterScreen.route, argument("originScreenRoute"))
        // the result has left the back stack: back goes where it went before the capture
        back()
        waitFor(hasTag(R.string.test_user_data_register_name_textfield_text))
    }

    @Test
    fun aReturningUserLogsInToMainWhereAccessEndsInTheVoiceCapturesLicenceError() {
        // A stored voice template makes this a returning user, so login leads to main instead of
        // the terms.
        store().set(StoreFilesKeys.VOICE, "voice-template")
        open()
        logIn("ana@demo", "secret")
        waitFor(hasTag(R.string.test_main_access_button))
        tag(R.string.test_main_access_button).performClick()
        waitFor(hasTag(R.string.test_transfer_biometric_selector_voice_button) and isEnabled())
        // The single BiometryViewModel is taken before the capture so its processing state can be
        // read afterwards.
        val biometry = viewModels().filterIsInstance<BiometryViewModel>().single()
        tag(R.string.test_transfer_biometric_selector_voice_button).performClick()
        waitFor(hasText(R.string.result_state_authentication_failure_text))
        // The processing state keeps the voice animation even after the capture has failed.
        assertEquals(R.raw.anim_validating_identity_voice, biometry.processingIdentityUI.value!!.animationRes)
        assertEquals(Destinations.MainScreen.route, argument("originScreenRoute"))
        // No /api/phivox request was made, because the capture stopped at the licence.
        assertTrue(api.received.none { it.path.startsWith("/api/phivox") })
    }

    @Test
    fun theVoiceRegisterOpensThePhraseSelectorWhichSavesACustomPhraseOfTwoToSevenWords() {
        open("${Destinations.BiometryScreenRegister.route}/${Destinations.UserDataRegisterScreen.route}")
        waitFor(hasTag(R.string.test_transfer_biometric_selector_voice_button) and isEnabled())
        tag(R.string.test_transfer_biometric_selector_voice_button).performClick()
        // the stored choice: the user's full name
        waitFor(hasTag(R.string.test_voice_register_phrase_selector) and hasText("Juan Manuel Fangio"))
        tag(R.string.test_voice_register_phrase_selector).performClick()

        // The full name now shows as an option of the opened selector, not in the register's
        // field.
        waitFor(hasText("Juan Manuel Fangio") and !hasTag(R.string.test_voice_register_phrase_selector))
        compose.onNodeWithText(text(R.string.voice_phrase_selector_option_custom_phrase)).performClick()
        waitFor(hasTag(R.string.test_voice_phrase_selector_option_custom_phrase_text))
        val field = tag(R.string.test_voice_phrase_selector_option_custom_phrase_text)
        val save = tag(R.string.test_voice_phrase_selector_save_button)
        // "hello" is one word, below the two required, so save stays disabled; eight words is
        // above seven and also leaves it disabled; "hello my voice", at three words, enables it.
        field.performTextInput("hello")
        frame()
        save.assertIsNotEnabled()
        field.performTextReplacement("one two three four five six seven eight")
        frame()
        save.assertIsNotEnabled()
        field.performTextReplacement("hello my voice")
        frame()
        save.assertIsEnabled()
        // the held clock lets the screen's exit (which clears its view model) wait for the writes, as the transition's
        // real duration does
        save.performClick()
        compose.waitUntil(5_000) {
            // Each poll first runs the main looper's pending tasks, then reads the stored custom
            // phrase.
            shadowOf(Looper.getMainLooper()).idle()
            (store().get(StoreFilesKeys.USER_CUSTOM_PHRASE, String::class.java) as? ServiceResult.Success)?.value == "hello my voice"
        }
        // Back on the voice register, the selector shows the saved phrase.
        waitFor(hasTag(R.string.test_voice_register_phrase_selector) and hasText("hello my voice"))
    }

    @Test
    fun decliningTheTermsDeletesTheDataAndGoesBackToLogin() {
        open()
        logIn("ana@demo", "secret")
        waitFor(hasTag(R.string.test_disclaimer_scroll_text))
        // The login is already stored before the terms are accepted, and declining them removes
        // it.
        assertTrue(store().get(StoreFilesKeys.USER_LOGIN, String::class.java) is ServiceResult.Success)

        compose.onNodeWithText(text(R.string.disclaimer_confirm_decline_alert_option), ignoreCase = true).performClick()
        clickDialogButton(R.string.disclaimer_alert_dialog_close_session_confirm)
        waitFor(hasTag(R.string.test_login_button))
        // back on login, which does not open the terms again
        tag(R.string.test_disclaimer_scroll_text).assertDoesNotExist()
        assertTrue(store().get(StoreFilesKeys.USER_LOGIN, String::class.java) is ServiceResult.Failure)
    }

    @Test
    fun anOutdatedAppGetsTheDiagnosticInPlaceOfEverything() {
        // With 99.0 as the minimum the app counts as outdated, so the diagnostic takes the place
        // of the login screen.
        api.minimumAppVersion = "99.0"
        open()
        logIn("ana@demo", "secret")
        waitFor(hasText(R.string.deprecated_title_text))
        tag(R.string.test_login_button).assertDoesNotExist()
    }
}
