// The program's start, not a test (surefire's default run takes only *Test classes): run by tools/start.sh. In its
// host, Robolectric, it starts the stand-in servers of stubs/servers on the ports of BuildConfig's URLs, launches
// MainActivity (or the Activity that -Dstart.activity names) under the manifest's application, prints the screen
// (its semantics tree; a PNG under target/start/ where Robolectric's native graphics load), then runs the steps of
// the file -Dstart.steps, one a line, and prints each step and the screen after it:
//   tap <text>|#<testTag>, type <label>|"<label>"|#<testTag> <text>, scroll <text>|#<testTag> (to the end), back,
//   wait <ms>, # comment
// Texts match whole, in any case. A step that finds no node says so, prints the screen and the run goes on with the next step.
package com.zaldedor.selphi.demo.start

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.selphi.demo.BuildConfig
import com.zaldedor.selphi.demo.setOnline
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import servers.AuthServer
import servers.DemoApiServer
import servers.LicensingServer
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DemoStart {
    @get:Rule val compose = createEmptyComposeRule()

    private val full = System.getProperty("start.full") == "true"
    private var shots = 0
    private val httpLog = Logger.getLogger(OkHttpClient::class.java.name) // held: the level lasts as long as the logger

    @Test
    fun start() {
        // the auth stand-in knows one user: -Dstart.user / -Dstart.password (tenant "demo-tenant"); the API answers 426
        // to app versions below -Dstart.minimumAppVersion
        val servers = listOf(
            DemoApiServer().apply { minimumAppVersion = System.getProperty("start.minimumAppVersion") }.start(port(BuildConfig.API_URL)),
            AuthServer().addUser(System.getProperty("start.user", "demo@example.com"),
                System.getProperty("start.password", "demo1234"), listOf("demo-tenant")).start(port(BuildConfig.AUTH_URL)),
            LicensingServer().start(port(BuildConfig.LICENSING_URL))
        )
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // the device is online (-Dstart.offline=true: it is not); the HTTP log only with -Dstart.http=true
            setOnline(app, System.getProperty("start.offline") != "true")
            if (System.getProperty("start.http") != "true") httpLog.level = Level.OFF
            val activity = Class.forName(System.getProperty("start.activity", "com.zaldedor.selphi.demo.MainActivity"))
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, activity))
            // the clock moves only as steps and waits move it, so endless animations never keep the screen from idling
            compose.mainClock.autoAdvance = false
            ActivityScenario.launch<ComponentActivity>(Intent(app, activity)).use { scenario ->
                settle(0)
                screen("start: ${activity.simpleName}")
                System.getProperty("start.steps")?.takeIf { it.isNotEmpty() }?.let { File(it).readLines() }.orEmpty()
                    .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                    .forEach { step -> screen(step, run(step, scenario)) }
            }
        } finally {
            servers.forEach { it.stop() }
        }
    }

    private fun port(url: String) = URI(url).port

    /** Runs one step; returns what went wrong, or null. */
    private fun run(step: String, scenario: ActivityScenario<ComponentActivity>): String? {
        val (verb, rest) = (step.split(" ", limit = 2) + "").let { it[0] to it[1].trim() }
        return when (verb) {
            "tap" -> act(named(rest), verb) { it.performClick() }
            "scroll" -> act((named(rest) or hasAnyDescendant(named(rest))) and hasScrollAction(), verb) {
                it.performSemanticsAction(SemanticsActions.ScrollBy) { scrollBy -> scrollBy(0f, 1_000_000f) }
            }
            "type" -> {
                // the field: #testTag, a label of one word, or a "quoted label"; the rest of the line is its new text
                val (field, text) = if (rest.startsWith("\"")) rest.drop(1).split("\" ", limit = 2) + "" else rest.split(" ", limit = 2) + ""
                act((named(field) or hasAnyAncestor(named(field)) or hasAnyDescendant(named(field))) and hasSetTextAction(), verb) {
                    it.performTextReplacement(text)
                }
            }
            "back" -> {
                var finished = false
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); finished = it.isFinishing }
                "back left the program (the activity finished)".takeIf { finished }
            }
            "wait" -> if (rest.toLongOrNull() == null) "wait needs a number of milliseconds" else null.also { settle(rest.toLong()) }
            else -> "unknown step (tap, type, scroll, back, wait)"
        }.also { settle(0) }
    }

    private fun named(name: String) = if (name.startsWith("#")) hasTestTag(name.drop(1)) else hasText(name, ignoreCase = true)

    /** Acts on the last node that matches (a dialog's before the screen's beneath it; the innermost of nested ones). */
    private fun act(matcher: SemanticsMatcher, verb: String, action: (SemanticsNodeInteraction) -> Unit): String? {
        val nodes = compose.onAllNodes(matcher, useUnmergedTree = true)
        val count = nodes.fetchSemanticsNodes().size
        if (count == 0) return "no node to $verb: ${matcher.description}"
        action(nodes[count - 1])
        return null
    }

    /**
     * Lets the program work for at least [ms] (main looper, compose clock and the servers' threads), then until its
     * screen stays the same for half a second (at most 10 s more).
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        var last = ""
        var same = 0
        while (System.currentTimeMillis() < end || (same < 5 && System.currentTimeMillis() < end + 10_000)) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
            val now = tree()
            same = if (now == last) same + 1 else 0
            last = now
        }
    }

    /** The screen, one line a node with something to show, window by window (-Dstart.full=true: ui-test's dump). */
    private fun tree() = runCatching {
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        if (full) roots.printToString(Int.MAX_VALUE)
        else StringBuilder().apply { roots.fetchSemanticsNodes().forEachIndexed { i, r -> append("[window $i]\n"); walk(r, "  ") } }.toString()
    }.getOrElse { "(no screen: ${it.message?.lines()?.first()})" }

    private fun StringBuilder.walk(node: SemanticsNode, indent: String) {
        val c = node.config
        val shown = listOfNotNull(
            c.getOrNull(SemanticsProperties.TestTag)?.let { "#$it" },
            c.getOrNull(SemanticsProperties.Role)?.toString(),
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { "\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "field: \"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") { "($it)" },
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { "[$it]" },
            "[selected]".takeIf { c.getOrNull(SemanticsProperties.Selected) == true },
            "[progress]".takeIf { SemanticsProperties.ProgressBarRangeInfo in c },
            "[clickable]".takeIf { SemanticsActions.OnClick in c },
            "[disabled]".takeIf { SemanticsProperties.Disabled in c },
            "[dialog]".takeIf { SemanticsProperties.IsDialog in c }
        )
        if (shown.isNotEmpty()) append(indent).append(shown.joinToString(" ")).append('\n')
        node.children.forEach { walk(it, if (shown.isEmpty()) indent else "$indent  ") }
    }

    private fun screen(title: String, problem: String? = null) {
        println("\n== $title")
        problem?.let { println("!! $it") }
        print(tree())
        png()
    }

    /** One PNG a window (the activity's, then each dialog's), where Robolectric's native graphics load. */
    private fun png() {
        if (shots < 0) return
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            println("(no PNG: Robolectric's native graphics are off; tools/start.sh turns them on where they run, x86_64 Linux; this is ${System.getProperty("os.name")} ${System.getProperty("os.arch")})")
            shots = -1
            return
        }
        val dir = File("target/start").apply { if (shots == 0) deleteRecursively(); mkdirs() }
        try {
            val global = WindowManagerGlobal.getInstance()
            global.viewRootNames.map { global.getRootView(it) }.filter { it.width > 0 }.forEachIndexed { i, view ->
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File(dir, "%02d%s.png".format(shots, if (i == 0) "" else "-$i"))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("(PNG: $file)")
            }
            shots++
        } catch (e: Throwable) {
            println("(no PNG: $e)")
            shots = -1
        }
    }
}
