@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package casino

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import login.LoginFragment
import com.google.gson.JsonParser
import java.net.URL
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The casino lobby, its Log in and a game launched for fun, opened from the start through the bottom bar's Casino tab. */
@RunWith(RobolectricTestRunner::class)
// Wide enough for a section's games side by side.
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoLobbyTest {

    @get:Rule val server = StubServerRule()

    /** Starts the app, taps the bottom bar's Casino and starts the casino screen it asks for. */
    private fun openCasino(): CasinoActivity = openCasino(StartLauncher.start(server))

    @Test
    fun theBottomBarsCasinoShowsTheServersSectionsAndGames() {
        val casino = openCasino()
        // The first page's game sections, each with its games in the server's order.
        val page = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/pages/1/sections").readText()).asJsonObject.getAsJsonArray("sections")
            .map { it.asJsonObject }.filter { it.get("casinoPageSectionType").asString == "GAMES" }
        val sections = page.associate { section ->
            val games = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/pages/1/sections/" + section.get("sectionId").asInt + "/games").readText())
                .asJsonObject.getAsJsonArray("games").map { it.asJsonObject.get("name").asString }
            section.get("sectionName").asString to games
        }
        StartLauncher.run(30_000) { texts(casino).containsAll(sections.keys + sections.values.flatten()) }
        val shown = texts(casino)
        println("CASINO: $shown")
        for ((title, games) in sections) {
            assertTrue(title + ": " + shown, title in shown && Collections.indexOfSubList(shown, games) >= 0)
        }
        assertEquals(sections.values.sumOf { it.size }, shown.count { it in sections.values.flatten() })
    }

    @Test
    fun theBottomBarsLiveCasinoShowsTheLiveDealerPage() {
        val casino = openCasino(StartLauncher.start(server), "Live casino")
        // The live-dealer page's game sections and their games, as the server gives them.
        val sections = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/pages/2/sections").readText()).asJsonObject.getAsJsonArray("sections")
            .map { it.asJsonObject }.filter { it.get("casinoPageSectionType").asString == "GAMES" }
        val games = sections.flatMap { section ->
            JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/pages/2/sections/" + section.get("sectionId").asInt + "/games").readText())
                .asJsonObject.getAsJsonArray("games").map { it.asJsonObject.get("name").asString }
        }
        val expected = sections.map { it.get("sectionName").asString } + games
        StartLauncher.run(30_000) { texts(casino).containsAll(expected) }
        println("LIVE CASINO: " + texts(casino))
        assertTrue(games.isNotEmpty() && texts(casino).containsAll(expected))
        assertTrue("Popular" !in texts(casino))
    }

    @Test
    fun theCasinosLogInSignsThePlayerIn() {
        val casino = openCasino()
        StartLauncher.run(30_000) { "Log in" in texts(casino) }
        click(casino, "Log in")
        StartLauncher.run(30_000) { loginScreen(casino)?.view != null }
        val screen = loginScreen(casino)!!.requireView()
        screen.findViewById<EditText>(R.id.login_username).setText("demo")
        screen.findViewById<EditText>(R.id.login_password).setText("demo1234")
        screen.findViewById<Button>(R.id.login_button).performClick()
        // The header shows the signed-in player's name and balance in place of Log in.
        StartLauncher.run(30_000) { texts(casino).any { it.startsWith("Ana ") } }
        println("CASINO: " + texts(casino))
        assertTrue(texts(casino).any { it.startsWith("Ana ") })
        assertFalse("Log in" in texts(casino))
        assertNull(loginScreen(casino))
    }

    @Test
    fun aGamePlayedForFunOpensTheServersGamePage() {
        val casino = openCasino()
        StartLauncher.run(30_000) { "Book of Stars" in texts(casino) }
        click(casino, "Book of Stars")
        click(casino, "Play for fun")
        StartLauncher.run(30_000) { shadowOf(casino).peekNextStartedActivity() != null }
        val intent = shadowOf(casino).nextStartedActivity
        assertEquals(CasinoGameActivity::class.java.name, intent.component!!.className)
        // The launch URL the server gave: its page of the game in fun mode, which the game's web view loads.
        val url = intent.getStringExtra("urltoshow")!!
        assertTrue(url, url.startsWith(server.baseUrl() + "casino/play/"))
        val page = URL(url).readText()
        assertTrue(page, "<h1>Book of Stars</h1>" in page && "FUN mode" in page)
        val game = StartLauncher.track { Robolectric.buildActivity(CasinoGameActivity::class.java, intent).setup() }
        StartLauncher.run(30_000) { game.webView != null }
        assertEquals(url, shadowOf(game.webView).lastLoadedUrl)
    }

    private fun loginScreen(activity: CasinoActivity) = StartLauncher.shownOrNull<LoginFragment>(activity)

    companion object {
        /** Taps home's bottom-bar [tab] (Casino) and starts the casino screen it asks for. */
        fun openCasino(home: android.app.Activity, tab: String = "Casino"): CasinoActivity {
            val bar = home.findViewById<ViewGroup>(R.id.bottom_bar)
            (0 until bar.childCount).map { bar.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.text_item_title).text == tab }.performClick()
            StartLauncher.run(30_000) { shadowOf(home).peekNextStartedActivity() != null }
            val intent = shadowOf(home).nextStartedActivity
            return StartLauncher.track { Robolectric.buildActivity(CasinoActivity::class.java, intent).setup() }
        }

        /** Taps the Compose control that shows [text]. */
        fun click(activity: android.app.Activity, text: String) {
            val root = compose(activity.window.decorView)!!
            fun control(): SemanticsNode? {
                root.measureAndLayoutForTest()
                return root.semanticsOwner.getAllSemanticsNodes(true)
                    .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && it.config.contains(SemanticsActions.OnClick) }
            }
            // A text may show a moment before its control takes taps (a list's row laid out again).
            StartLauncher.run(30_000) { control() != null }
            (control() ?: throw NoSuchElementException("no control shows $text in " + root.semanticsOwner.getAllSemanticsNodes(true).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }.map { it.config.toString() + " @" + it.boundsInRoot } + " texts " + texts(activity) + " " + state(activity))).config[SemanticsActions.OnClick].action!!.invoke()
            StartLauncher.run(500) { false }
        }

        /** What the casino screen holds when a tap finds no control (its pages, view models and workers). */
        private fun state(activity: android.app.Activity): String = (activity as? CasinoActivity)?.let { casino ->
            "pages " + casino.navigationViewModel.casinoPages.value.map { it.casinoPageId } + " view models " + casino.viewModelStore.keys() +
                " workers " + Thread.getAllStackTraces().filter { it.key.name.startsWith("Default") }.map { it.key.name + " " + it.key.state + ": " + it.value.take(8).joinToString(" < ") }
        }.orEmpty()

        /** The texts of the activity's Compose content (a section's games in their order). */
        fun texts(activity: android.app.Activity): List<String> {
            val root = compose(activity.window.decorView) ?: return emptyList()
            // As Compose's test rule does: the pending measure and layout first (a lazy row composes
            // its items then).
            root.measureAndLayoutForTest()
            return root.semanticsOwner.getAllSemanticsNodes(false).mapNotNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            }
        }

        fun compose(view: View): ViewRootForTest? {
            if (view is ViewRootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) compose(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
