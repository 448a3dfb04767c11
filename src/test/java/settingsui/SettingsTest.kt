package settingsui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import dialogs.ProfileDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Settings (J51), reached through the toolbar's profile button and its Settings entry. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule val server = StubServerRule()

    /**
     * The app starts in English; Serbian, picked in the settings' language list, restarts the app,
     * which is then in Serbian (the settings show it with the server's Serbian texts and offer English),
     * and the fast bet turned on in the profile is still on; English, picked again, brings back the English texts.
     */
    @Test
    fun theLanguagePickedInTheSettingsAndTheFastBetAreInForceAfterTheRestart() {
        val serbian = Locale("sr").getDisplayLanguage(Locale("sr"))
        var activity = StartLauncher.start(server)
        fastBet(activity).performClick()
        StartLauncher.run(500) { false }
        var settings = openSettings(activity, "Settings")
        assertEquals(listOf("Settings", "Language"), listOf(settings.binding!!.toolbar.title.text.toString(), settings.binding!!.languageLabel.text.toString()))
        settings.binding!!.languageRow.performClick()
        val languages = settings.binding!!.recyclerViewLanguages
        StartLauncher.run(30_000) { languages.childCount > 0 }
        assertEquals(listOf(serbian), StartLauncher.rows(languages))
        StartLauncher.tap(languages, serbian)
        StartLauncher.run(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        // The pick restarts the app from its launcher.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        activity = StartLauncher.start(server)
        assertTrue(fastBet(activity).isChecked)
        settings = openSettings(activity, "Podešavanja")
        assertEquals(serbian, settings.binding!!.languageValue.text.toString())
        assertEquals(listOf("Podešavanja", "Jezik"), listOf(settings.binding!!.toolbar.title.text.toString(), settings.binding!!.languageLabel.text.toString()))
        settings.binding!!.languageRow.performClick()
        val offered = settings.binding!!.recyclerViewLanguages
        StartLauncher.run(30_000) { offered.childCount > 0 }
        assertEquals(listOf("English"), StartLauncher.rows(offered))
        // Back to English: the texts are English again after the restart.
        StartLauncher.tap(offered, "English")
        StartLauncher.run(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        activity = StartLauncher.start(server)
        assertTrue(fastBet(activity).isChecked)
        settings = openSettings(activity, "Settings")
        assertEquals(listOf("Settings", "Language"), listOf(settings.binding!!.toolbar.title.text.toString(), settings.binding!!.languageLabel.text.toString()))
    }

    // The profile dialog's fast-bet switch; the dialog stays open.
    private fun fastBet(activity: HomeActivity): SwitchCompat {
        activity.findViewById<View>(R.id.button_profile).performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ProfileDialogFragment>(activity)?.view != null }
        return (StartLauncher.shown<ProfileDialogFragment>(activity).requireView() as ViewGroup).getChildAt(1) as SwitchCompat
    }

    // The profile dialog's entry [entry], its settings entry.
    private fun openSettings(activity: HomeActivity, entry: String): SettingsDialogFragment {
        val profile = StartLauncher.shown<ProfileDialogFragment>(activity).requireView() as ViewGroup
        assertTrue(StartLauncher.texts(profile).toString(), entry in StartLauncher.texts(profile))
        StartLauncher.tap(profile.getChildAt(0) as ViewGroup, entry)
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<SettingsDialogFragment>(activity)?.binding != null }
        return StartLauncher.shown(activity)
    }
}
