package settingsui

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppSessionViewModel
import app.viewmodel.LiveDataViewModel
import be.evvaria.meridianbet.ui.StartLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import util.OddsFormatter

/**
 * The theme and the odds format (J51) as the code keeps and applies them: no screen of the first
 * commit offers them (nothing calls setThemeType, and nothing sends the profile's odds event), so
 * they are chosen through the view models' own members.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeAndOddsFormatTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        OddsFormatter.oddsType = "Decimal"
        server.stop()
    }

    /** The dark theme and an odds format, once chosen, are what the next start applies. */
    @Test
    fun theChosenThemeAndOddsFormatAreInForceAfterARestart() {
        val activity = StartLauncher.start(server)
        assertEquals(listOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "Decimal"), listOf(AppCompatDelegate.getDefaultNightMode(), OddsFormatter.oddsType))
        ViewModelProvider(activity)[AppSessionViewModel::class.java].setThemeType(0)
        ViewModelProvider(activity)[LiveDataViewModel::class.java].setOdds("Fractional")
        StartLauncher.run(1_000) { false }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts with neither in memory.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        OddsFormatter.oddsType = "Decimal"
        StartLauncher.start(server)
        assertEquals(listOf(AppCompatDelegate.MODE_NIGHT_YES, "Fractional"), listOf(AppCompatDelegate.getDefaultNightMode(), OddsFormatter.oddsType))
    }
}
