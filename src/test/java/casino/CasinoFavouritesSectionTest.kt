package casino

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import casino.CasinoLobbyTest.Companion.click
import casino.CasinoLobbyTest.Companion.texts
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
 * The lobby's favourites section: a game starred in its sheet joins the signed-in player's
 * Favorites section, and starred again it goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoFavouritesSectionTest {

    @get:Rule val server = StubServerRule()

    /** The games the Favorites section lists, in its order. */
    private fun favourites(casino: CasinoActivity): List<String> {
        val shown = texts(casino)
        // With texts ["Favorites", "Book of Stars", "Ana 5000"], title is 0, so the drop leaves
        // the last two and takeWhile keeps ["Book of Stars"]; with no "Ana " text, everything
        // after the title is kept.
        val title = shown.indexOf("Favorites")
        // Up to the casino screen below it, which starts with the player's account header.
        return if (title < 0) emptyList() else shown.drop(title + 1).takeWhile { !it.startsWith("Ana ") }
    }

    @Test
    fun aStarredGameJoinsTheFavouritesSectionAndGoesWhenStarredAgain() {
        val home = StartLauncher.start(server)
        val casino = CasinoLobbyTest.openCasino(home)
        StartLauncher.run(30_000) { "Log in" in texts(casino) }
        click(casino, "Log in")
        StartLauncher.run(30_000) { StartLauncher.fragments(casino.supportFragmentManager.fragments).any { it is LoginFragment && it.view != null } }
        val login = StartLauncher.fragments(casino.supportFragmentManager.fragments).filterIsInstance<LoginFragment>().first().requireView()
        login.findViewById<EditText>(R.id.login_username).setText("demo")
        login.findViewById<EditText>(R.id.login_password).setText("demo1234")
        login.findViewById<Button>(R.id.login_button).performClick()
        // Both the header and the game must show before the tap, or click finds no control for the
        // game.
        StartLauncher.run(30_000) { texts(casino).any { it.startsWith("Ana ") } && "Book of Stars" in texts(casino) }
        // The section is absent before any star, so the later assertion shows the star added it.
        assertTrue("Favorites" !in texts(casino))

        click(casino, "Book of Stars")
        click(casino, "♡ Favorites")
        StartLauncher.run(30_000) { favourites(casino).isNotEmpty() }
        println("CASINO: " + texts(casino))
        assertEquals(listOf("Book of Stars"), favourites(casino))

        // Once starred, the control's label reads a filled heart instead of the outline one.
        click(casino, "♥ Favorites")
        StartLauncher.run(30_000) { "Favorites" !in texts(casino) }
        assertTrue("Favorites" !in texts(casino))
    }

    @Test
    fun removingAGameThatIsNoFavouriteIsReportedAsAFailure() {
        val home = StartLauncher.start(server)
        StartLauncher.signIn(home)
        val casino = CasinoLobbyTest.openCasino(home)
        // Game 501 is not among demo's favourites, so the server refuses its removal.
        val result = kotlinx.coroutines.runBlocking {
            casino.casinoGamesViewModel.removeFavouriteUseCase.setGameFavourite(AddCasinoGameToFavouritesValue(501, 1))
        }
        assertTrue(result.toString(), result is ErrorResult)
    }
}
