package casino

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import casino.CasinoLobbyTest.Companion.click
import casino.CasinoLobbyTest.Companion.texts
import java.net.URL
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A game played for real money (SendGameEvent): a guest's Play asks them to sign in; signed
 * in, Play opens the server's game page in real mode, with the player's balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoRealPlayTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aGuestsPlayAsksToSignInAndThePlayersPlayOpensTheRealGame() {
        val home = StartLauncher.start(server)
        val casino = CasinoLobbyTest.openCasino(home)
        StartLauncher.run(30_000) { "Book of Stars" in texts(casino) }

        // A guest's Play: the sign-in, and no game.
        click(casino, "Book of Stars")
        click(casino, "Play")
        StartLauncher.run(30_000) { login(casino)?.view != null }
        assertNull(shadowOf(casino).peekNextStartedActivity())
        val screen = login(casino)!!.requireView()
        screen.findViewById<EditText>(R.id.login_username).setText("demo")
        screen.findViewById<EditText>(R.id.login_password).setText("demo1234")
        screen.findViewById<Button>(R.id.login_button).performClick()
        StartLauncher.run(30_000) { texts(casino).any { it.startsWith("Ana ") } }

        // Signed in, Play opens the game's page in real mode, with the player's balance.
        click(casino, "Book of Stars")
        click(casino, "Play")
        StartLauncher.run(30_000) { shadowOf(casino).peekNextStartedActivity() != null }
        val intent = shadowOf(casino).nextStartedActivity
        assertEquals(CasinoGameActivity::class.java.name, intent.component!!.className)
        val page = URL(intent.getStringExtra("urltoshow")!!).readText()
        assertTrue(page, "<h1>Book of Stars</h1>" in page && "REAL mode, balance: 5000.0" in page)
    }

    private fun login(activity: CasinoActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LoginFragment>().firstOrNull()
}
