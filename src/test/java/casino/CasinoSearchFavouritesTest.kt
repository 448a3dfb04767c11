/*
 * Drives the casino lobby under Robolectric against the test server's rule: it signs in through
 * the login fragment, types search terms through the Compose semantics SetText action, and
 * compares what the lobby shows with what the server's search and favourites endpoints return.
 * favourites() reads the player's favourites straight from the server, so the star checks test
 * stored state, not only the screen. The steps depend on their order: the sign-in must finish
 * before starring, and the favourites must start empty so one added game is the whole list.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package casino

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import casino.CasinoLobbyTest.Companion.click
import casino.CasinoLobbyTest.Companion.texts
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In the casino lobby: a typed name lists the server's matching games in the sections' place;
 * a signed-in player's game starred in the sheet is kept among the server's favourites, and goes
 * when tapped again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoSearchFavouritesTest {

    @get:Rule val server = StubServerRule()

    /** The names of demo's favourite games, as the server keeps them. */
    private fun favourites(): List<String> {
        // A password-grant token request with the client's credentials sent as HTTP Basic; its
        // JSON answer's access_token authorises the favourites call below.
        val form = URL(server.baseUrl() + "oauth/token").openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()))
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        form.doOutput = true
        form.outputStream.use { it.write("grant_type=password&username=demo&password=demo1234".toByteArray()) }
        val token = JsonParser.parseString(form.inputStream.bufferedReader().readText()).asJsonObject["access_token"].asString
        val list = URL(server.baseUrl() + "api/v1/casino/favourites").openConnection() as HttpURLConnection
        list.setRequestProperty("Authorization", "Bearer $token")
        // The server's array of favourite games reduced to names; an empty array gives an empty
        // list, which the test uses as "nothing starred".
        return JsonParser.parseString(list.inputStream.bufferedReader().readText()).asJsonArray.map { it.asJsonObject["name"].asString }
    }

    /** Types [name] into the lobby's search field. */
    private fun search(casino: CasinoActivity, name: String) {
        // The Compose root behind the activity's views; the non-null assertion fails the test at
        // once if the lobby holds no Compose content.
        val root = CasinoLobbyTest.compose(casino.window.decorView)!!
        // Measuring and laying out first keeps the semantics tree current, so nodes added since
        // the last frame are found.
        root.measureAndLayoutForTest()
        // Relies on the lobby's search field being the first node in the tree that offers SetText;
        // calling its action types the text as a user would.
        root.semanticsOwner.getAllSemanticsNodes(true).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
    }

    @Test
    fun aTypedNameListsTheServersGamesAndAGameStarredIsKeptAmongTheFavourites() {
        val home = StartLauncher.start(server)
        val casino = CasinoLobbyTest.openCasino(home)
        StartLauncher.run(30_000) { "Log in" in texts(casino) }
        click(casino, "Log in")
        StartLauncher.run(30_000) { StartLauncher.fragments(casino.supportFragmentManager.fragments).any { it is LoginFragment && it.view != null } }
        val login = StartLauncher.fragments(casino.supportFragmentManager.fragments).filterIsInstance<LoginFragment>().first().requireView()
        login.findViewById<EditText>(R.id.login_username).setText("demo")
        login.findViewById<EditText>(R.id.login_password).setText("demo1234")
        login.findViewById<Button>(R.id.login_button).performClick()
        // A shown text starting with "Ana " together with the "Popular" section marks a signed-in
        // lobby with its sections loaded.
        StartLauncher.run(30_000) { texts(casino).any { it.startsWith("Ana ") } && "Popular" in texts(casino) }
        // Precondition: with no favourites yet, the later equality with a one-item list proves
        // exactly one game was added.
        assertEquals(emptyList<String>(), favourites())

        // A typed name: the server's matching games in its order, in place of the page's sections.
        val matching = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/games/search?term=ro").readText())
            .asJsonObject.getAsJsonArray("games").map { it.asJsonObject["name"].asString }
        search(casino, "ro")
        // Waits until every server match is shown and the sections, with "Popular", have been
        // replaced.
        StartLauncher.run(30_000) { texts(casino).containsAll(matching) && "Popular" !in texts(casino) }
        println("CASINO: " + texts(casino))
        // A non-empty result, plus a known game outside it, makes the next checks about filtering
        // rather than an empty screen.
        assertTrue(matching.isNotEmpty() && "Viking Gold" !in matching)
        // Filtering the shown texts down to the matches keeps screen order, so equality proves the
        // lobby lists them in the server's order.
        assertEquals(matching, texts(casino).filter { it in matching })
        assertTrue("Popular" !in texts(casino) && "Viking Gold" !in texts(casino))

        // The found game starred in its sheet: the server keeps it, and a new search shows it starred.
        click(casino, matching[0])
        click(casino, "♡ Favorites")
        // The star is saved on the server asynchronously, so the server is polled instead of
        // asserted at once.
        StartLauncher.run(30_000) { favourites().isNotEmpty() }
        assertEquals(listOf(matching[0]), favourites())
        search(casino, "rou")
        // A narrower term: the first match containing "rou" must be shown and every "ro"-only
        // match gone, proving the list was replaced, not appended.
        StartLauncher.run(30_000) { texts(casino).let { shown -> matching.first { "rou" in it.lowercase() } in shown && matching.none { "rou" !in it.lowercase() && it in shown } } }
        click(casino, matching.first { "rou" in it.lowercase() })
        // The filled heart in the reopened sheet shows the starred state comes back after a fresh
        // search.
        StartLauncher.run(30_000) { "♥ Favorites" in texts(casino) }
        println("CASINO: " + texts(casino))
        assertTrue("♥ Favorites" in texts(casino))

        // Tapped again, it goes.
        click(casino, "♥ Favorites")
        // Both the server and the sheet must agree the game was removed before asserting.
        StartLauncher.run(30_000) { favourites().isEmpty() && "♡ Favorites" in texts(casino) }
        assertEquals(emptyList<String>(), favourites())
        assertTrue("♡ Favorites" in texts(casino))
    }
}
