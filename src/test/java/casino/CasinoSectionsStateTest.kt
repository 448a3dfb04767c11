package casino

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.BetViewModel
import app.viewmodel.CasinoSectionsCollectBlock
import be.evvaria.meridianbet.core.modelui.CasinoSectionsUI
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The casino page's sections state: CasinoSectionsCollectBlock, launched here on the
 * sections view model's scope, fills its state with the page's stored game sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoSectionsStateTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun theSectionsStateHoldsThePagesStoredSections() {
        val casino = CasinoLobbyTest.openCasino(StartLauncher.start(server))
        val sections = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/pages/1/sections").readText()).asJsonObject
            .getAsJsonArray("sections").map { it.asJsonObject }.filter { it.get("casinoPageSectionType").asString == "GAMES" }.map { it.get("sectionName").asString }
        // The lobby stores page 1's sections from the server (its games shown once it has); the block
        // follows the stored rows.
        StartLauncher.run(30_000) { "Book of Stars" in CasinoLobbyTest.texts(casino) }
        val viewModel = ViewModelProvider(casino)[BetViewModel::class.java]
        val collecting = viewModel.viewModelScope.launch { CasinoSectionsCollectBlock(viewModel, 1, null).invoke(this) }
        StartLauncher.run(30_000) { (viewModel.defaultState.value as List<*>).size == sections.size }
        collecting.cancel()
        assertEquals(sections.sorted(), (viewModel.defaultState.value as List<*>).map { (it as CasinoSectionsUI).sectionName }.sorted())
    }
}
