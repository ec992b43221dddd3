package com.zaldedor.design_system_kmp

import android.Manifest
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.zaldedor.design_system_kmp.managers.permissions.PermissionType
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.ic_fphi_logo
import com.zaldedor.design_system_kmp.screens.confirmation.ImageConfirmationScreen
import com.zaldedor.design_system_kmp.screens.diagnostic.CheckConnection
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorInternalScreen
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorTimeoutScreen
import com.zaldedor.design_system_kmp.screens.loading.LoadingScreen
import com.zaldedor.design_system_kmp.screens.permissions.RequestMultiplePermissionScreen
import com.zaldedor.design_system_kmp.screens.previousTip.PreviousTipScreen
import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.design_system_kmp.screens.tutorial.MandatoryTutorialScreen
import com.zaldedor.design_system_kmp.screens.tutorial.TutorialScreen
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialEvent
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette
import com.zaldedor.design_system_kmp.theme.Theme
import com.zaldedor.design_system_kmp.views.animation.AnimationView
import com.zaldedor.design_system_kmp.views.dialogs.ExitAlertDialog
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The design system's screens, rendered from its composables with the bundled compose resources. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DesignScreensTest {
    @get:Rule(order = 0) val design = DesignTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) =
        compose.setContent { Theme().FphiTheme(darkTheme = false) { content() } }

    @Test
    fun timeoutScreenShowsItsTextsAndActs() {
        val calls = mutableListOf<String>()
        show { ErrorTimeoutScreen(onClose = { calls += "close" }, onRetry = { calls += "retry" }) }

        compose.onNodeWithText("The time is up").assertIsDisplayed()
        compose.onNodeWithTag("descriptionText").assertIsDisplayed()
        compose.onNodeWithContentDescription("Retry").performClick()
        compose.onNodeWithContentDescription("Close and exit").performClick()
        assertEquals(listOf("retry", "close"), calls)
    }

    @Test
    @Config(qualifiers = "es-w411dp-h891dp")
    fun stringsFollowTheLocale() {
        show { ErrorInternalScreen(onClose = {}) }

        compose.onNodeWithText("Se produjo un error interno").assertIsDisplayed()
        compose.onNodeWithContentDescription("Terminar").assertIsDisplayed()
    }

    @Test
    fun bundledDrawableLoads() {
        show { Image(painterResource(Res.drawable.ic_fphi_logo), null, Modifier.testTag("logo")) }

        compose.onNodeWithTag("logo").assertWidthIsEqualTo(48.dp)
    }

    @Test
    fun exitAlertOffersFinishAndCancel() {
        val calls = mutableListOf<String>()
        show { ExitAlertDialog(showDialog = true, onDismiss = { calls += "cancel" }, onConfirm = { calls += "finish" }) }

        compose.onNodeWithText("Do you want to end the process now?").assertIsDisplayed()
        compose.onNodeWithContentDescription("Finish").performClick()
        compose.onNodeWithContentDescription("Cancel").performClick()
        assertEquals(listOf("finish", "cancel"), calls)
    }

    @Test
    fun grantedPermissionShowsTheContent() {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        var screenChanges = 0
        show {
            RequestMultiplePermissionScreen(persistentListOf(PermissionType.CAMERA), onClose = {}, onScreenChange = { screenChanges++ }) {
                Text("camera content")
            }
        }

        compose.onNodeWithText("camera content").assertIsDisplayed()
        assertEquals(0, screenChanges)
    }

    @Test
    fun deniedPermissionExplainsAndOpensTheSettings() {
        var screenChanges = 0
        show {
            RequestMultiplePermissionScreen(persistentListOf(PermissionType.CAMERA), onClose = {}, onScreenChange = { screenChanges++ }) {
                Text("camera content")
            }
        }

        compose.onNodeWithText("camera content").assertDoesNotExist()
        compose.onNodeWithText("Permissions needed").assertIsDisplayed()
        compose.onNodeWithContentDescription("Allow camera access so that we can take a picture of your face.").assertIsDisplayed()
        assertEquals(1, screenChanges)

        compose.onNodeWithContentDescription("Open settings").performClick()
        compose.waitForIdle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(compose.activity).nextStartedActivity.action)
    }

    private val tutorialTips = persistentListOf(
        TutorialTipData(title = "First", animationName = "fphi_anim_success", animationDescription = "a1", description = "one"),
        TutorialTipData(title = "Second", animationName = "fphi_anim_success", animationDescription = "a2", description = "two"),
    )

    @Test
    fun tutorialPagesForwardAndFinishes() {
        val events = mutableListOf<TutorialEvent>()
        var continued = false
        compose.mainClock.autoAdvance = false
        show { TutorialScreen(dataList = tutorialTips, onClose = {}, onContinue = { continued = true }, onEvent = { events += it }) }
        compose.mainClock.advanceTimeBy(100)

        compose.onNodeWithText("First").assertIsDisplayed()
        compose.onNodeWithContentDescription("Skip slides").assertIsDisplayed()
        compose.onNodeWithTag("forwardButton").performClick()
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText("Second").assertIsDisplayed()
        compose.onNodeWithContentDescription("Finish tutorial").performClick()
        compose.mainClock.advanceTimeBy(100)

        assertEquals(listOf(TutorialEvent.PageChanged(1), TutorialEvent.Forward, TutorialEvent.PageChanged(2)), events)
        assertEquals(true, continued)
    }

    @Test
    fun mandatoryTutorialIsNotLeftBackwardsFromItsFirstPage() {
        val events = mutableListOf<TutorialEvent>()
        var continued = false
        compose.mainClock.autoAdvance = false
        show { MandatoryTutorialScreen(dataList = tutorialTips, onClose = {}, onContinue = { continued = true }, onEvent = { events += it }) }
        compose.mainClock.advanceTimeBy(100)

        compose.onNodeWithTag("backButton").performClick()
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("First").assertIsDisplayed()
        assertEquals(listOf(TutorialEvent.PageChanged(1)), events)
        assertEquals(false, continued)
    }

    @Test
    fun previousTipShowsTheTipAndItsButtons() {
        val calls = mutableListOf<String>()
        val data = PreviousTipData(
            animationDescription = "tip animation", title = "Before you start", description = "Look at the camera",
            mainButtonText = "Start", secondaryButtonText = "More info"
        )
        compose.mainClock.autoAdvance = false
        show { PreviousTipScreen(data, onButtonClicked = { calls += "main" }, onClose = { calls += "close" }, onSecondaryButtonClicked = { calls += "more" }) }
        compose.mainClock.advanceTimeBy(100)

        compose.onNodeWithText("Before you start").assertIsDisplayed()
        compose.onNodeWithContentDescription("tip animation").assertIsDisplayed()
        compose.onNodeWithContentDescription("Start").performClick()
        compose.onNodeWithContentDescription("More info").performClick()
        compose.onNodeWithTag("closeButton").performClick()
        assertEquals(listOf("main", "more", "close"), calls)
    }

    @Test
    fun animationViewPlaysTheBundledAnimationOnce() {
        var ended = 0
        show { AnimationView(animationName = "fphi_anim_success", iterateForever = false, onAnimationEnd = { ended++ }) }

        compose.waitUntil(timeoutMillis = 10_000) { ended > 0 }
        compose.mainClock.advanceTimeBy(3000)
        assertEquals(1, ended)
    }

    @Test
    fun animationLayersTakeTheThemeColors() {
        // a layer named for the error colour at 100%, drawn black by the animation itself
        val json = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[{"ty":4,"nm":"anim_color_error_100","ind":1,"ip":0,"op":60,"st":0,""" +
            """"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[50,50,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},""" +
            """"shapes":[{"ty":"gr","nm":"g","it":[{"ty":"rc","nm":"r","d":1,"s":{"a":0,"k":[80,80]},"p":{"a":0,"k":[0,0]},"r":{"a":0,"k":0}},""" +
            """{"ty":"fl","nm":"f","c":{"a":0,"k":[0,0,0,1]},"o":{"a":0,"k":100},"r":1},""" +
            """{"ty":"tr","p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},"o":{"a":0,"k":100}}]}]}]}"""
        var error = 0
        var ended = false
        show {
            error = MaterialTheme.colorScheme.error.toArgb()
            AnimationView(animationJson = json, contentDescription = "error animation", iterateForever = false, onAnimationEnd = { ended = true })
        }
        compose.waitUntil(timeoutMillis = 10_000) { ended }

        // Draws the Image's painter as the screen would, onto a canvas that keeps the colours of the shapes drawn.
        val painter = compose.onNodeWithContentDescription("error animation").fetchSemanticsNode().layoutInfo.getModifierInfo()
            .map { it.modifier }.single { it.javaClass.simpleName == "PainterElement" }
            .let { element -> element.javaClass.getDeclaredField("painter").apply { isAccessible = true }.get(element) as Painter }
        val colors = mutableListOf<Int>()
        val canvas = object : Canvas() {
            override fun clipRect(rect: RectF) = true
            override fun drawPath(path: Path, paint: Paint) { colors += paint.color }
        }
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(canvas), Size(100f, 100f)) {
            with(painter) { draw(size) }
        }
        assertEquals(listOf(error), colors)
    }

    @Test
    fun loadingScreenHandsTheBackPressOn() {
        var exits = 0
        compose.mainClock.autoAdvance = false
        show { LoadingScreen(exitPressed = { exits++ }) }
        compose.mainClock.advanceTimeBy(100)

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(1, exits)
    }

    @Test
    fun aGivenNoInternetScreenReplacesTheDefaultOneOffline() {
        val connectivity = compose.activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        show { CheckConnection(onClose = {}, onScreenChange = {}, onNoInternet = { Text("Offline here") }) { Text("Content") } }

        compose.onNodeWithText("Offline here").assertIsDisplayed()
        compose.onNodeWithText("Content").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "+night")
    fun lightThemeOnADarkDeviceKeepsTheLightDefaults() {
        val colors = mutableListOf<Color>()
        show {
            colors += listOf(MaterialTheme.colorScheme.background, MaterialTheme.typography.titleLarge.color,
                MaterialTheme.typography.bodyLarge.color, LocalDesignColorsPalette.current.topIcons)
        }
        compose.waitForIdle()
        assertEquals(listOf(Color(0xFFFFFFFF), Color(0xFF1D2C4D), Color(0xFF526080), Color(0xFF243760)), colors.take(4))
    }

    @Test
    fun confirmationScreenRetriesOrContinues() {
        val calls = mutableListOf<String>()
        show { ImageConfirmationScreen(visible = true, onConfirm = { calls += "continue" }, onReject = { calls += "retry" }, onClose = {}) }

        compose.onNodeWithContentDescription("Retry").performClick()
        compose.onNodeWithContentDescription("Continue").performClick()
        assertEquals(listOf("retry", "continue"), calls)
    }
}
