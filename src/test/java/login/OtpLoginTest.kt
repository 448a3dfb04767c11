package login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The one-time-code sign-in: "Log in with a code" on the sign-in screen has the server send
 * the typed user a code (its outbox); the code typed into the six boxes signs in, a wrong one is
 * refused.
 */
@RunWith(RobolectricTestRunner::class)
class OtpLoginTest {

    @get:Rule val server = StubServerRule()

    /** On the sign-in screen [view], asks a code for [username] and types [code] (null: the one sent) into the boxes. */
    private fun logInWithCode(view: View, username: String, code: String?) {
        view.findViewById<EditText>(R.id.login_username).setText(username)
        fun outbox() = JsonParser.parseString(URL(server.baseUrl() + "stub/outbox?username=$username").readText()).asJsonArray
        val before = outbox().size()
        view.findViewById<TextView>(R.id.login_with_code).performClick()
        val boxes = view.findViewById<View>(R.id.login_code)
        StartLauncher.run(30_000) { boxes.visibility == View.VISIBLE && outbox().size() > before }
        val sent = outbox().last().asJsonObject.get("code").asString
        (code ?: sent).forEachIndexed { i, digit ->
            boxes.findViewById<EditText>(R.id.et_digit1 + i).setText(digit.toString())
        }
    }

    private fun screen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LoginFragment>().firstOrNull()

    @Test
    fun theSentCodeSignsInAndAWrongOneIsRefused() {
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_login).performClick()
        StartLauncher.run(30_000) { screen(activity)?.view != null }
        val view = screen(activity)!!.requireView()
        logInWithCode(view, "demo", "000000")
        val error = view.findViewById<TextView>(R.id.login_error)
        StartLauncher.run(30_000) { error.visibility == View.VISIBLE }
        assertEquals("Invalid user credentials", error.text.toString())

        logInWithCode(view, "demo", null)
        StartLauncher.run(30_000) { activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_login).visibility)
        assertNull(screen(activity))
    }
}
