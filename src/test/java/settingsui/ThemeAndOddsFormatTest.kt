package settingsui

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.LiveDataViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import dialogs.ProfileDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.OddsFormatter

/**
 * The theme, picked in the settings, and the odds format as the code keeps them. No screen of
 * the first commit sends the profile's odds event, so the odds format is chosen through the view
 * model's own member.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeAndOddsFormatTest {

    @get:Rule val server = StubServerRule()

    @After
    fun resetThemeAndOddsFormat() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        OddsFormatter.oddsType = "Decimal"
    }

    /** Dark, tapped in the settings, is what the next start applies, and the odds format chosen is kept. */
    @Test
    fun theDarkThemePickedInTheSettingsIsInForceAndTheOddsFormatKeptAfterARestart() {
        val activity = StartLauncher.start(server)
        var themes = themes(activity)
        assertEquals(listOf("Dark", "Light", "As the system"), (0 until themes.childCount).map { (themes.getChildAt(it) as RadioButton).text.toString() })
        assertEquals(themes.getChildAt(2).id, themes.checkedRadioButtonId)
        themes.getChildAt(0).performClick()
        ViewModelProvider(activity)[LiveDataViewModel::class.java].setOdds("Fractional")
        StartLauncher.run(1_000) { false }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts with neither in memory.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        OddsFormatter.oddsType = "Decimal"
        val restarted = StartLauncher.start(server)
        assertEquals(listOf(AppCompatDelegate.MODE_NIGHT_YES, "Fractional"), listOf(AppCompatDelegate.getDefaultNightMode(), OddsFormatter.oddsType))
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        themes = themes(restarted)
        assertEquals(themes.getChildAt(0).id, themes.checkedRadioButtonId)
    }

    // The settings' theme choices, opened through the toolbar's profile button and its Settings entry.
    private fun themes(activity: HomeActivity): RadioGroup {
        activity.findViewById<android.view.View>(R.id.button_profile).performClick()
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<ProfileDialogFragment>().singleOrNull()?.view != null }
        StartLauncher.tap((StartLauncher.shown<ProfileDialogFragment>(activity).requireView() as ViewGroup).getChildAt(0) as ViewGroup, "Settings")
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<SettingsDialogFragment>().singleOrNull()?.binding != null }
        return StartLauncher.shown<SettingsDialogFragment>(activity).binding!!.root.findViewById(R.id.theme_group)
    }
}
