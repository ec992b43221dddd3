package com.zaldedor.selphi.demo

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.AuthServer
import servers.DemoApiServer
import servers.LicensingServer

/**
 * MainActivity as AuthApplication starts it, online, against the stand-in servers on the ports that BuildConfig
 * names; the UI is driven by the screens' test tags and texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AuthApplication::class, qualifiers = "w360dp-h800dp")
abstract class AppScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    protected val app = ApplicationProvider.getApplicationContext<AuthApplication>()
    protected val api = DemoApiServer().apply { start(18080) }
    private val auth = AuthServer().addUser("ana@demo", "secret", listOf("tenant-7")).apply { start(18081) }
    protected val licensing = LicensingServer().apply { start(18082) }
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun online() {
        // the clock moves only while waiting (below): the login's loading animation loops for as long as it is composed
        compose.mainClock.autoAdvance = false
        setOnline(app)
    }

    @After
    fun stop() {
        scenario?.close()
        stopKoin()
        listOf(api, auth, licensing).forEach { it.stop() }
    }

    /** Starts the app at its login screen; a route is then opened by AuthNavigation's own controller. */
    protected fun open(route: String? = null) {
        if (scenario == null) {
            scenario = ActivityScenario.launch(MainActivity::class.java)
            waitFor(hasTag(R.string.test_login_button))
        }
        if (route != null) scenario!!.onActivity { navController(it).navigate(route) }
    }

    protected fun argument(name: String): String? {
        var value: String? = null
        scenario!!.onActivity { value = navController(it).currentBackStackEntry?.arguments?.getString(name) }
        return value
    }

    protected fun back() = scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** The view models of the screen on top, as its back stack entry holds them. */
    protected fun viewModels(): List<ViewModel> {
        var store: ViewModelStore? = null
        scenario!!.onActivity { store = navController(it).currentBackStackEntry!!.viewModelStore }
        return store!!.keys().map { store!![it]!! }
    }

    /** The NavController that AuthNavigation remembers, found as the lifecycle observer it adds to the activity. */
    private fun navController(activity: MainActivity): NavController {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(activity.lifecycle) as Iterable<*>
        val observer = observers.map { (it as Map.Entry<*, *>).key!! }.first { it.javaClass.name.startsWith(NavController::class.java.name) }
        return observer.javaClass.declaredFields.single().apply { isAccessible = true }.get(observer) as NavController
    }

    protected fun text(id: Int): String = app.getString(id)
    protected fun tag(id: Int) = compose.onNodeWithTag(text(id))
    protected fun hasTag(id: Int) = hasTestTag(text(id))
    protected fun hasText(id: Int) = hasText(text(id), ignoreCase = true)

    /** Runs the held clock until a node matches, then lets the screen's transition end. */
    protected fun waitFor(matcher: SemanticsMatcher, unmerged: Boolean = false) {
        compose.waitUntil(20_000) {
            // what background work posted to the main thread runs even when Compose itself is idle
            shadowOf(Looper.getMainLooper()).idle()
            frame()
            compose.onAllNodes(matcher, unmerged).fetchSemanticsNodes().isNotEmpty()
        }
        compose.mainClock.advanceTimeBy(1_000)
    }

    /** Lets the held clock run a little, so the screen shows what the last input changed. */
    protected fun frame() = compose.mainClock.advanceTimeBy(100)

    /** Clicks a dialog's button through its click action (in the whole suite, a touch can land in another window). */
    protected fun clickDialogButton(id: Int) = (hasText(id) and hasClickAction() and hasAnyAncestor(isDialog())).let {
        waitFor(it)
        compose.onNode(it).performSemanticsAction(SemanticsActions.OnClick)
    }

    protected fun logIn(user: String, password: String) {
        waitFor(hasTag(R.string.test_login_button))
        tag(R.string.test_login_username_text).performTextReplacement(user)
        tag(R.string.test_login_password_text).performTextReplacement(password)
        frame()
        tag(R.string.test_login_button).performClick()
    }

    protected fun store() = GlobalContext.get().get<IStoreFilesRepository>()
}
