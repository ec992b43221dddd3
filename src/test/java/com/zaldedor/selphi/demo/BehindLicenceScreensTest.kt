/*
 * Drives the app's screens that follow a granted capture by opening their routes directly, after
 * seeding the store, and then acting on the rendered Compose nodes. Each test follows one path: a
 * result screen on to the private account and settings, a transfer from its form to its result and
 * the new balance, the settings switches and their dialogs, a face registration held at its
 * liveness request, and logout with account removal. Delayed steps are released explicitly, either
 * by moving the main looper's clock forward or by counting down a latch that holds the liveness
 * answer.
 */
package com.zaldedor.selphi.demo

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.ISDKManager
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultType
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult.TransferResultType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import servers.StubHttpServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The screens that only a granted capture leads to, opened in the app's own navigation (MainActivity, AuthNavigation)
 * at the route the capture's strategy would open, with their view models from the app's modules and the real store.
 */
class BehindLicenceScreensTest : AppScreensTest() {

    @Test
    fun aRegisteredUserGoesOnToThePrivateAccountWhoseIconOpensSettings() {
        // The stored name and surname are what the private account joins into "Ana Ruiz" and what
        // settings show as two separate fields.
        store().set(StoreFilesKeys.USER_NAME, "Ana")
        store().set(StoreFilesKeys.USER_LASTNAME, "Ruiz")
        // The route carries the origin screen (user data register) and the SUCCESS value, so the
        // result button goes on to the private account.
        open("${Destinations.ResultScreen.route}/${Destinations.UserDataRegisterScreen.route}/${ResultType.SUCCESS.value}")
        waitFor(hasText(R.string.result_state_info_success_text))
        tag(R.string.result_state_button).performClick()

        waitFor(hasTag(R.string.test_private_account_user_name_text) and hasText("Ana Ruiz"))
        // The balance starts at $9500 here; the transfer test below brings it to $8000.
        waitFor(hasTag(R.string.test_private_account_balance_total_amount_text) and hasText("$9500"), unmerged = true)
        compose.onNodeWithContentDescription(text(R.string.content_description_private_account_settings_icon)).performClick()
        waitFor(hasTag(R.string.test_settings_user_name_text) and hasText("Ana"))
        waitFor(hasTag(R.string.test_settings_last_name_text) and hasText("Ruiz"))
    }

    @Test
    fun aTransferGoesToTheBiometryAndItsGrantedResultUpdatesTheBalance() {
        open(Destinations.TransferScreen.route)
        waitFor(hasTag(R.string.test_transfer_amount_edit_text))
        // The two text fields without test tags are told apart by their order: the first takes the
        // recipient, shown later as MARTA, and the second takes the concept.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Marta")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Rent")
        tag(R.string.test_transfer_amount_edit_text).performTextInput("1500")
        // A frame passes so the typed values have reached the screen before Continue is clicked.
        frame()
        tag(R.string.test_transfer_continue_button).performClick()
        // the capture and its licence check lie here; the transfer is then confirmed from behind it
        waitFor(hasTag(R.string.test_transfer_biometric_selector_face_button))
        open("${Destinations.TransferResultScreen.route}/${TransferResultType.SUCCESS.value}")
        // the result shows after the transfer's 2 s
        waitFor(hasTag(R.string.test_transfer_result_title_text))
        // The main looper's clock moves forward 2 s in one step, running the delayed task without
        // waiting real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor(hasTag(R.string.test_transfer_result_name_text))
        // The recipient typed as "Marta" comes back upper-cased.
        tag(R.string.test_transfer_result_name_text).assertTextEquals("MARTA")
        tag(R.string.test_transfer_result_button).performClick()
        // 9500 minus the 1500 entered earlier gives the $8000 expected once the result button
        // leads back to the private account.
        waitFor(hasTag(R.string.test_private_account_balance_total_amount_text) and hasText("$8000"), unmerged = true)
    }

    @Test
    fun aFailedTransferShowsItsBackArrow() {
        open("${Destinations.TransferResultScreen.route}/${TransferResultType.FAILURE.value}")
        waitFor(hasTag(R.string.test_transfer_result_title_text))
        // As on success, the failure screen's controls only appear once the 2 s have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor(hasTag(R.string.test_transfer_result_button))
        tag(R.string.test_transfer_result_back_button).assertContentDescriptionEquals(text(R.string.content_description_transfer_result_failure_back_button))
    }

    @Test
    fun anAmountBeyondTheIntegerRangeStillShowsWhatRemains() {
        open(Destinations.TransferScreen.route)
        waitFor(hasTag(R.string.test_transfer_amount_edit_text))
        // 3000000000 is above Int.MAX_VALUE (2147483647), yet the remainder is still computed:
        // 9500 − 3000000000 = −2999990500.
        tag(R.string.test_transfer_amount_edit_text).performTextInput("3000000000")
        // The figure is matched as a substring because it is only part of the node's text.
        waitFor(hasTag(R.string.test_transfer_remain_amount_text) and hasText("-2999990500", substring = true))
    }

    @Test
    fun settingsKeepOneBiometryOnAndOfferToRegisterAMissingOne() {
        store().set(StoreFilesKeys.FACE, "face-template")
        open(Destinations.SettingsScreen.route)
        // face on (its flag and a template), voice off (no template)
        waitFor(isToggleable() and isOn())
        // The first switch is face, the only one on; turning it off would leave none, so a dialog
        // comes up, and accepting it keeps face on.
        compose.onAllNodes(isToggleable())[0].performClick()
        clickDialogButton(R.string.settings_screen_empty_selection_dialog_accept_button_text)

        // The second switch is voice, which has no stored template, so it opens the dialog that
        // offers to register one.
        compose.onAllNodes(isToggleable())[1].performClick()
        waitFor(hasText(R.string.settings_screen_biometry_dialog_voice_title_text))
        clickDialogButton(R.string.settings_screen_biometry_dialog_add_button_text)
        waitFor(hasTag(R.string.test_voice_register_title))
        assertEquals(Destinations.SettingsScreen.route, argument("originScreenRoute"))
    }

    @Test
    fun settingsVoiceSectionHasItsOwnTagsAndKeepsItsTextClearOfTheSwitch() {
        store().set(StoreFilesKeys.VOICE, "voice-template")
        // A voice template with phrase validation on is what makes settings show the phrase
        // selector awaited next.
        store().set(StoreFilesKeys.VOICE_PHRASE_VALIDATION_ENABLED_KEY, true)
        open(Destinations.SettingsScreen.route)
        waitFor(hasTag(R.string.test_settings_voice_phrase_selector))
        tag(R.string.test_settings_voice_section_title_text).assertExists()
        val body = tag(R.string.test_settings_voice_description_text).fetchSemanticsNode().boundsInRoot
        val switch = tag(R.string.test_settings_voice_switch).fetchSemanticsNode().boundsInRoot
        // The description ends at or before the switch's left edge, so the two never overlap
        // horizontally in root coordinates.
        assertTrue(body.right <= switch.left)
    }

    @Test
    fun addingAFaceInSettingsShowsTheProcessingScreenAndItsResultLeadsBackToSettings() {
        // behind the licence check: the capture gives a picture, whose liveness check waits until it is let through
        loadKoinModules(module { single<ISDKManager> { BiometricJobsTest.CapturedSdk(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), ByteArray(0)) } })
        // Opening the private account first puts it under settings on the back stack, which the
        // final back() returns to.
        open(Destinations.PrivateAccountScreen.route)
        waitFor(hasTag(R.string.test_private_account_user_name_text))
        val letThrough = CountDownLatch(1)
        // api is stopped first so that the stub can take port 18080 and answer the liveness
        // request itself.
        api.stop()
        // The handler blocks its request for up to 20 s on the latch, which keeps the app on its
        // processing screen until the test counts down.
        val liveness = StubHttpServer().route("POST", "/api/authenticate/liveness") { _, _ ->
            letThrough.await(20, TimeUnit.SECONDS)
            StubHttpServer.Response(200, """{"diagnostic":"Live"}""")
        }.start(18080)
        try {
            compose.onNodeWithContentDescription(text(R.string.content_description_private_account_settings_icon)).performClick()
            waitFor(isToggleable())
            // With no face template stored, the first switch (face) is off and offers
            // registration.
            compose.onAllNodes(isToggleable())[0].performClick()
            clickDialogButton(R.string.settings_screen_biometry_dialog_add_button_text)
            // The processing screen must be seen while the liveness request is still held; only
            // then is the answer let through.
            waitFor(hasText(R.string.text_identity_register_description_text))
            letThrough.countDown()

            waitFor(hasText(R.string.result_state_info_success_text))
            tag(R.string.result_state_button).performClick()
            waitFor(hasTag(R.string.test_settings_user_name_text))
            // the result has left the back stack: back goes where it went before the capture
            back()
            waitFor(hasTag(R.string.test_private_account_user_name_text))
        } finally {
            // A second countDown has no further effect once the count is zero; if the test failed
            // earlier, it releases a handler that is still waiting, so no request stays blocked
            // for its 20 s.
            letThrough.countDown()
            liveness.stop()
        }
    }

    @Test
    fun loggingOutLeadsToMainWhereRemovingTheAccountDeletesItAndReturnsToLogin() {
        // A stored login is what logout and account removal act on; the test ends by checking that
        // it is gone.
        store().set(StoreFilesKeys.USER_LOGIN, "ana@demo")
        open(Destinations.SettingsScreen.route)
        waitFor(hasTag(R.string.test_settings_logout_text))
        tag(R.string.test_settings_logout_text).performClick()
        clickDialogButton(R.string.settings_screen_close_session_dialog_accept_button_text)

        waitFor(hasTag(R.string.test_main_remove_account_button))
        waitFor(hasTag(R.string.test_main_user_name) and hasText("Juan Manuel Fangio"))
        tag(R.string.test_main_remove_account_button).performClick()
        clickDialogButton(R.string.text_main_remove_account_positive_button)
        waitFor(hasTag(R.string.test_login_button))
        // The login entry is removed after the navigation, so the store is polled for up to 5 s
        // until reading it fails.
        compose.waitUntil(5_000) { store().get(StoreFilesKeys.USER_LOGIN, String::class.java) is ServiceResult.Failure }
    }
}
