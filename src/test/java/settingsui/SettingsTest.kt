package settingsui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import app.events.ui.EventRowViewHolder
import app.home.HomeFragment
import be.evvaria.meridianbet.core.modelui.EventRowUI
import dialogs.ProfileDialogFragment
import leftmenu.LeftMenuFragment
import login.LoginFragment
import popups.CustomToastDialog
import ticket.TicketFragment
import util.AmountFormatter
import viewholder.CasinoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Settings, reached through the toolbar's profile button and its Settings entry. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule val server = StubServerRule()

    /**
     * The app starts in English; Serbian, picked in the settings' language list, restarts the app,
     * which is then in Serbian (the settings show it with the server's Serbian texts and offer English;
     * the toolbar, home, bottom bar, left menu, sign-in and profile show the server's Serbian texts and
     * navigation), and the fast bet turned on in the profile is still on; English, picked again, brings
     * back the English texts.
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
        var shell = shell(activity)
        assertTrue(shell.toString(), shell.containsAll(listOf("Prijava", "Izdvojeni mečevi", "Početna", "Sportovi", "Fudbal", "Prijava kodom")) && "Home" !in shell)
        assertTrue(fastBet(activity).isChecked)
        val profile = StartLauncher.texts(StartLauncher.shown<ProfileDialogFragment>(activity).requireView())
        assertTrue(profile.toString(), profile.containsAll(listOf("Moj nalog", "Uplata", "Obaveštenja")))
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
        shell = shell(activity)
        assertTrue(shell.toString(), shell.containsAll(listOf("Log in", "Featured matches", "Home", "Sports", "Football", "Log in with a code")) && "Početna" !in shell)
        assertTrue(fastBet(activity).isChecked)
        settings = openSettings(activity, "Settings")
        assertEquals(listOf("Settings", "Language"), listOf(settings.binding!!.toolbar.title.text.toString(), settings.binding!!.languageLabel.text.toString()))
    }

    /** A signed-in player's Stake in the settings sets the default stake, which the next slip starts with. */
    @Test
    fun theDefaultStakeSetInTheSettingsIsTheNextSlipsStake() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        activity.findViewById<View>(R.id.button_profile).performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ProfileDialogFragment>(activity)?.view?.let { "Settings" in StartLauncher.texts(it) } == true }
        val settings = openSettings(activity, "Settings")
        StartLauncher.tap(settings.binding!!.root, "Stake")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<PayinDialogFragment>(activity)?.binding?.amountField?.binding?.input?.text?.isNotEmpty() == true }
        val stake = StartLauncher.shown<PayinDialogFragment>(activity)
        // The account's stake (100); under the configuration's minimum (20) the field says so.
        val field = stake.binding!!.amountField.binding.input
        assertEquals("100.0", field.text.toString())
        field.setText("5")
        stake.binding!!.saveButton.performClick()
        StartLauncher.run(30_000) { !stake.showLoader }
        assertEquals("The default stake is below the minimum", field.error?.toString())
        field.setText("250")
        stake.binding!!.saveButton.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<CustomToastDialog>(activity) != null }
        assertEquals("Default stake changed", StartLauncher.shown<CustomToastDialog>(activity).title)

        // A pick on home starts the slip with a stake of 250, which its stake field shows: its payout is 250 x the pick's price.
        val list = StartLauncher.shown<HomeFragment>(activity).binding!!.featuredRecycler
        val featured = list.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.any { it is EventRowUI } }
        val position = featured.currentList.indexOfFirst { it is EventRowUI }
        list.scrollToPosition(position)
        StartLauncher.run(200) { false }
        (list.findViewHolderForAdapterPosition(position) as EventRowViewHolder).binding.selection1.container.performClick()
        StartLauncher.run(30_000) { StartLauncher.slipRows(activity).isNotEmpty() }
        val payout = AmountFormatter.format(Math.round(250 * StartLauncher.slipRows(activity).single().price.toDouble() * 100) / 100.0)
        val shown = { (StartLauncher.shown<TicketFragment>(activity).binding!!.amount.getChildAt(0) as TextView).text.toString() }
        StartLauncher.run(30_000) { shown().startsWith(payout) }
        assertTrue(shown(), shown().startsWith(payout))
        assertEquals("250", StartLauncher.shown<TicketFragment>(activity).binding!!.details.paymentField.inputField.text.toString())
    }

    // The shell's texts: the toolbar's log in, home's featured matches, the bottom bar's tabs, the
    // left menu's rows, then the sign-in screen's (which the toolbar's log in opens; it is closed again).
    private fun shell(activity: HomeActivity): List<String> {
        val texts = listOf(activity.findViewById<TextView>(R.id.button_login).text.toString(),
            StartLauncher.shown<HomeFragment>(activity).binding!!.featuredHeader.title.text.toString()) +
            StartLauncher.texts(activity.findViewById(R.id.bottom_bar)) + StartLauncher.texts(StartLauncher.shown<LeftMenuFragment>(activity).requireView())
        activity.findViewById<View>(R.id.button_login).performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<LoginFragment>(activity)?.view != null }
        val login = StartLauncher.shown<LoginFragment>(activity)
        return (texts + StartLauncher.texts(login.requireView())).also { login.dismiss(); StartLauncher.run(500) { false } }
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
