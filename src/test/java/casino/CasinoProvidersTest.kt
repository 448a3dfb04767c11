@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package casino

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import casino.CasinoLobbyTest.Companion.click
import casino.CasinoLobbyTest.Companion.compose
import casino.CasinoLobbyTest.Companion.texts
import com.google.gson.JsonParser
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The provider filter: the providers dialog lists the server's providers; the picked ones'
 * games of the page, as the server filters them, take the sections' place in the lobby.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoProvidersTest {

    @get:Rule val server = StubServerRule()

    /**
     * The texts of the shown dialog's Compose content, tapping the control that shows [tap] if
     * given, or else the one in the row of [tap] (a provider's checkbox).
     */
    private fun dialog(tap: String? = null): List<String> {
        val root = compose(ShadowDialog.getLatestDialog().window!!.decorView)!!
        root.measureAndLayoutForTest()
        val nodes = root.semanticsOwner.getAllSemanticsNodes(true)
        if (tap != null) {
            val shows = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == tap } == true }
            val row = shows.boundsInRoot.center.y
            (if (shows.config.contains(SemanticsActions.OnClick)) shows
            else nodes.first { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.top <= row && row <= it.boundsInRoot.bottom })
                .config[SemanticsActions.OnClick].action!!.invoke()
            StartLauncher.run(500) { false }
        }
        return nodes.mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }

    @Test
    fun thePickedProvidersGamesTakeTheSectionsPlace() {
        val home = StartLauncher.start(server)
        val casino = CasinoLobbyTest.openCasino(home)
        StartLauncher.run(30_000) { "Book of Stars" in texts(casino) && "Popular" in texts(casino) }

        // The dialog lists the server's providers; two of them are picked.
        click(casino, "Providers")
        val providers = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/providers").readText()).asJsonArray.map { it.asJsonObject }
        val names = providers.map { it["providerName"].asString }
        StartLauncher.run(30_000) { dialog().containsAll(names) }
        assertEquals(names, dialog().filter { it in names })
        val picked = providers.drop(1)
        picked.forEach { dialog(it["providerName"].asString) }
        dialog("Confirm")

        // The lobby shows the page's games of those providers, in the server's order, in place of its sections.
        val ids = picked.joinToString("&") { "casinoProvidersIds=" + it["providerId"].asInt }
        val expected = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/pages/1/games?size=40&offset=0&" + ids).readText())
            .asJsonObject.getAsJsonArray("games").map { it.asJsonObject["name"].asString }
        StartLauncher.run(30_000) { "Filtered games" in texts(casino) && texts(casino).containsAll(expected) }
        println("CASINO: " + texts(casino))
        assertTrue(expected.isNotEmpty() && "Book of Stars" !in expected)
        assertEquals(expected, texts(casino).filter { it in expected })
        assertTrue("Popular" !in texts(casino) && "Book of Stars" !in texts(casino))
    }
}
