/*
 * Drives the home screen through sign-in, sign-out and token renewal against the StubServerRule's
 * server, and checks each session change both in the UI and on the server. Each test starts the
 * activity with StartLauncher.start, signs in with StartLauncher.signIn, then waits through
 * StartLauncher.run until a condition holds. Signed-in state is read from
 * AuthenticationManager.isLogged and from the balance button's visibility, and the two must agree.
 * Token checks compare AuthDao's stored access token before and after a change, and call the
 * server's account/balance endpoint directly with that token as a Bearer header.
 */
package login

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Log in from the toolbar's "Log in", log out from the left menu and the token's renewal,
 * from the start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Each test gets its own server, and its paths are appended to baseUrl() without a leading
     * slash.
     */
    @get:Rule val server = StubServerRule()

    /**
     * Returns null once no LoginFragment is among the collected fragments, which is how the tests
     * tell that the sign-in screen has closed.
     */
    private fun loginScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LoginFragment>().firstOrNull()

    /**
     * Looks only at the balance button and never asks AuthenticationManager, so the tests assert
     * both.
     */
    private fun signedIn(activity: HomeActivity) = activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE

    @Test
    fun logInFromTheToolbarShowsTheBalanceAndClosesTheScreen() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_login).visibility)
        val shown = activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        // The !! and the casts make the test throw if the account has not loaded or is not a
        // SuccessState.
        val account = (session.myAccount.value!!.state as SuccessState<*>).data as MyAccountUI
        // The shown text doubles as the failure message. If balances is null, the expected suffix
        // becomes ": null". For a display balance of "1,000.00", the button must end with ":
        // 1,000.00".
        assertTrue(shown, shown.endsWith(": " + account.balances?.getDisplayBalance(false)))
        assertNull(loginScreen(activity))
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysSignedOut() {
        val activity = StartLauncher.start(server)
        // With wait = false, signIn returns the login screen without waiting for a successful
        // sign-in, so the error can be observed on it.
        val screen = StartLauncher.signIn(activity, "demo", "wrong", wait = false)
        val error = screen.requireView().findViewById<TextView>(R.id.login_error)
        StartLauncher.run(30_000) { error.visibility == View.VISIBLE }
        assertEquals("Invalid user credentials", error.text.toString())
        assertFalse(AuthenticationManager.isLogged(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_login).visibility)
    }

    @Test
    fun logOutFromTheLeftMenuClearsTheSessionAndShowsLogIn() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        // The token is captured before logout so that it can be tried on the server afterwards.
        val token = AuthDao(activity).getAccessToken()
        val menu = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LeftMenuFragment>().single()
        val list = menu.requireView() as RecyclerView
        // The Log out row is the adapter's last item, and only attached children are searched, so
        // the list is scrolled there first.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartLauncher.run(30_000) { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<Button>().size == 1 }
        // single() throws if more than one Button is attached, which the wait above rules out.
        val logOut = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<Button>().single()
        assertEquals("Log out", logOut.text.toString())
        logOut.performClick()
        StartLauncher.run(30_000) { activity.findViewById<View>(R.id.button_login).visibility == View.VISIBLE }
        assertFalse(signedIn(activity))
        assertFalse(AuthenticationManager.isLogged(activity))
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        // After logout the account read must still succeed, but with null data, meaning no account
        // is kept locally.
        val stored = runBlocking(Dispatchers.IO) { session.accountUseCase.getMyAccount(GetMyAccountValue(false)) }
        assertNull((stored as SuccessState<*>).data)
        // The server ended the session: its token no longer reads the account.
        val connection = URL(server.baseUrl() + "api/v1/account/balance").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // A 401 shows that the session was ended on the server, not only cleared on the device.
        assertEquals(401, connection.responseCode)
    }

    @Test
    fun anExpiredTokenIsRenewedAndThePlayerStaysSignedIn() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val dao = AuthDao(activity)
        val token = dao.getAccessToken()
        // The server's token runs out (an hour's lifetime); the balance refresh renews it.
        (URL(server.baseUrl() + "stub/clock?advanceMinutes=61").openConnection() as HttpURLConnection).apply { requestMethod = "POST" }.responseCode
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        // Clearing the balance first means the wait below passes only on a value delivered after
        // the refresh.
        session.balance.postValue(null)
        session.refresh()
        StartLauncher.run(30_000) { session.balance.value != null }
        // The renewed token must differ from the expired one.
        assertNotEquals(token, dao.getAccessToken())
        assertTrue(AuthenticationManager.isLogged(activity) && signedIn(activity))
    }

    @Test
    fun theTimedRefreshRenewsTheTokenBeforeItRunsOut() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val dao = AuthDao(activity)
        val token = dao.getAccessToken()
        // Five minutes pass on the server and in the app, well within the token's hour.
        (URL(server.baseUrl() + "stub/clock?advanceMinutes=5").openConnection() as HttpURLConnection).apply { requestMethod = "POST" }.responseCode
        // Moves the main looper ahead by the same five minutes, so the app's scheduled refresh
        // comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        StartLauncher.run(30_000) { dao.getAccessToken() != token }
        fun balance(access: String?) = (URL(server.baseUrl() + "api/v1/account/balance").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $access") }.responseCode
        // The renewed token reads the account.
        assertEquals(200, balance(dao.getAccessToken()))
        // The renewal must not drop the session in either place.
        assertTrue(AuthenticationManager.isLogged(activity) && signedIn(activity))
    }
}
