/*
 * Opens My account from the toolbar's profile against a stub server and checks what the server
 * holds: the personal details, the account menu, the password change, and the e-mail and
 * newsletter settings. Each test first signs demo in through the app's own session view model,
 * then reaches the account fragment with openMyAccount. Every result is awaited with
 * StartLauncher.run, because the fields fill in only after the server answers. Changes are then
 * checked on the server, either by signing in again or by sending a token request by hand. The
 * companion's tapAccountRow is what other tests use to reach an account row.
 */
package account

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import dialogs.ProfileDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My account, from the toolbar's profile: the personal details the server holds, and the password
 * changed on the server (the new one signs in, the old one fails).
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {

    /**
     * A new stub server for each test, so a changed password or e-mail from one test does not
     * carry over to another.
     */
    @get:Rule val server = StubServerRule()

    /**
     * The provider returns the activity-scoped view model, so the sign-in goes through the same
     * user repository the app uses. The call blocks on the IO dispatcher and returns the result
     * wrapper that the tests check for SuccessState or ErrorResult.
     */
    private fun signIn(activity: HomeActivity, password: String) = runBlocking(Dispatchers.IO) {
        ViewModelProvider(activity)[AppSessionViewModel::class.java].userRepository.signIn(SignInValue("demo", password))
    }

    // The token server's answer to a sign-in of demo with [password] (the app's own second sign-in
    // on one server stops at its session timer).
    private fun tokenStatus(password: String): Int {
        // The path is appended directly to baseUrl, so baseUrl is expected to end with a slash.
        val connection = URL(server.baseUrl() + "oauth/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The request carries HTTP Basic client credentials and a form-encoded password grant
        // body.
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()))
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The use block closes the stream after writing. The body has to be written before
        // responseCode is read, because reading responseCode sends the request.
        connection.outputStream.use { it.write("grant_type=password&username=demo&password=$password".toByteArray()) }
        return connection.responseCode
    }

    // The signed-in app's my account, opened from the toolbar's profile.
    private fun openMyAccount(): Pair<HomeActivity, MyAccountFragment> {
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_profile).performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ProfileDialogFragment>(activity)?.view?.findViewWithTag<View>(1018) != null }
        val profile = StartLauncher.shown<ProfileDialogFragment>(activity)
        profile.requireView().findViewWithTag<View>(1018).performClick()
        // The wait is on non-empty details, not just on the view, because the details come from
        // the server after the fragment is shown.
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<MyAccountFragment>(activity)?.let { it.view != null && it.details.text.isNotEmpty() } == true }
        val account = StartLauncher.shown<MyAccountFragment>(activity)
        return activity to account
    }

    companion object {
        /** Opens the signed-in player's account from the toolbar's profile (unless shown) and taps its row [title]. */
        fun tapAccountRow(activity: HomeActivity, title: String) {
            // A lambda, so each call looks up the fragment again instead of keeping a reference
            // that could go stale.
            val account = { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<MyAccountFragment>().firstOrNull() }
            // The profile is opened only when no account screen is present, so callers already on
            // My account tap the row directly.
            if (account() == null) {
                activity.findViewById<View>(R.id.button_profile).performClick()
                StartLauncher.run(30_000) { StartLauncher.shownOrNull<ProfileDialogFragment>(activity)?.view?.findViewWithTag<View>(1018) != null }
                StartLauncher.shown<ProfileDialogFragment>(activity).requireView().findViewWithTag<View>(1018).performClick()
            }
            // The rows are built from the server's menu, so this waits until at least one row
            // exists.
            StartLauncher.run(30_000) { (account()?.view != null) && account()!!.rows.childCount > 0 }
            StartLauncher.tap(account()!!.rows, title)
        }
    }

    @Test
    fun theProfileOpensMyAccountWithTheServersDetailsAndThePasswordChangesThere() {
        assertTrue(signIn(StartLauncher.start(server), "demo1234") is SuccessState<*>)
        val (activity, account) = openMyAccount()
        val details = account.details.text.toString()
        assertTrue(details, "Ana Petrović" in details && "ana.petrovic@example.com" in details && "Beograd" in details)

        // A wrong current password shows the server's error.
        val inputs = (0 until 3).map { account.changePassword.getChildAt(it).findViewById<EditText>(R.id.password_input) }
        // In changePassword, the first three children hold the password inputs (current, new,
        // confirmation) and the fourth is the confirm button.
        val confirm = account.changePassword.getChildAt(3) as Button
        listOf("wrong", "novaLozinka1", "novaLozinka1").forEachIndexed { i, text -> inputs[i].setText(text) }
        confirm.performClick()
        StartLauncher.run(30_000) { account.passwordMessage.text.isNotEmpty() }
        assertEquals("The current password is wrong", account.passwordMessage.text.toString())

        // Only the current password is corrected; the new and confirmation fields still hold the
        // earlier values.
        inputs[0].setText("demo1234")
        confirm.performClick()
        StartLauncher.run(30_000) { account.passwordMessage.text.isNotEmpty() }
        assertEquals("Password changed", account.passwordMessage.text.toString())
        // The old password now fails in the app. The new one is checked with a raw token request,
        // as the comment on tokenStatus explains.
        assertTrue(signIn(activity, "demo1234") is ErrorResult)
        assertEquals(200, tokenStatus("novaLozinka1"))
    }

    @Test
    fun myAccountListsTheServersAccountMenu() {
        assertTrue(signIn(StartLauncher.start(server), "demo1234") is SuccessState<*>)
        val rows = openMyAccount().second.rows
        StartLauncher.run(30_000) { rows.childCount > 0 }
        assertEquals(listOf("Deposit", "Withdrawal", "My bets", "Transaction history", "Casino transaction history", "Bank account", "Ticket payout to online account", "Casino reports", "Bonus", "Personal limits"), StartLauncher.rows(rows))
    }

    @Test
    fun theEmailAndNewslettersAreSavedOnTheServerAndShownAfterARestart() {
        assertTrue(signIn(StartLauncher.start(server), "demo1234") is SuccessState<*>)
        val account = openMyAccount().second
        // The starting state comes from the server: only the third newsletter is ticked.
        assertEquals(listOf(false, false, true), account.newsletters.map { it.isChecked })
        // Another player's e-mail shows the server's error.
        account.email.setText("marko.markovic@example.com")
        account.save.performClick()
        StartLauncher.run(30_000) { account.detailsMessage.text.isNotEmpty() }
        assertEquals("The e-mail is taken", account.detailsMessage.text.toString())

        account.email.setText("ana.nova@example.com")
        account.newsletters[0].isChecked = true
        account.newsletters[2].isChecked = false
        account.save.performClick()
        // The wait is for the exact text, because detailsMessage still shows the earlier error and
        // so is already non-empty.
        StartLauncher.run(30_000) { account.detailsMessage.text.toString() == "Account changed" }
        assertEquals("Account changed", account.detailsMessage.text.toString())

        // The next start shows them as the server keeps them.
        val again = openMyAccount().second
        assertTrue(again.details.text.toString(), "ana.nova@example.com" in again.details.text)
        assertEquals("ana.nova@example.com", again.email.text.toString())
        assertEquals(listOf(true, false, false), again.newsletters.map { it.isChecked })
    }
}
