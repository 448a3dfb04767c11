package app.fragment

import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog

/**
 * The forgotten password from the start: the left menu's "Forgot password" asks for the
 * username, the server sends a code by SMS (its outbox), and the code with a new password twice
 * resets it; then the new password signs in and the old one no longer does. A wrong code shows the
 * server's error and leaves the password as it was. Asked with the e-mail address, the server
 * e-mails a link that opens the reset.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun theCodeFromTheSmsSetsTheNewPassword() {
        val activity = StartLauncher.start(server)
        val dialog = request(activity, "demo") as ForgotPasswordDialog
        submit(dialog, outbox("demo").get("code").asString, "newpass123")
        StartLauncher.run(30_000) { shown(activity).none { it is ForgotPasswordDialog } }
        assertTrue(shown(activity).filterIsInstance<CustomToastDialog>().isEmpty())
        // Reset, the dialog signs in with the new password and closes.
        assertTrue(shown(activity).none { it is ForgotPasswordDialog } && AuthenticationManager.isLogged(activity))
        assertTrue(signIn(activity, "demo", "newpass123") is SuccessState<*>)
        assertTrue(signIn(activity, "demo", "demo1234") is ErrorResult)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndKeepsThePassword() {
        val activity = StartLauncher.start(server)
        val dialog = request(activity, "marko") as ForgotPasswordDialog
        val wrong = if (outbox("marko").get("code").asString == "123456") "654321" else "123456"
        submit(dialog, wrong, "newpass123")
        StartLauncher.run(30_000) { shown(activity).any { it is CustomToastDialog } }
        assertEquals("The reset code is wrong or expired", shown(activity).filterIsInstance<CustomToastDialog>().single().title)
        assertTrue(signIn(activity, "marko", "marko1234") is SuccessState<*>)
    }

    @Test
    fun theEmailsLinkOpensTheResetOfTheNewPassword() {
        val activity = StartLauncher.start(server)
        val sent = request(activity, "ana.petrovic@example.com") as ForgotPasswordDialog2
        assertEquals("Check your email", (sent.binding!!.headline as TextView).text.toString())
        val link = outbox("demo").get("link").asString
        Instrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        StartLauncher.run(30_000) { shown(activity).any { it is ResetPasswordDialog } }
        val form = shown(activity).filterIsInstance<ResetPasswordDialog>().single().binding!!.widget as ViewGroup
        for (i in 1..2) (form.getChildAt(i) as DefaultPasswordWidget).findViewById<EditText>(R.id.password_input).setText("newpass123")
        form.getChildAt(3).performClick()
        StartLauncher.run(30_000) { shown(activity).none { it is ResetPasswordDialog } }
        assertTrue(shown(activity).none { it is ResetPasswordDialog || it is CustomToastDialog })
        assertTrue(signIn(activity, "demo", "newpass123") is SuccessState<*>)
    }

    /**
     * Taps the left menu's "Forgot password", types [username] and asks for the code: the dialog
     * that follows (the code's, or the e-mail's notice).
     */
    private fun request(activity: HomeActivity, username: String): Fragment {
        val menu = shown(activity).filterIsInstance<LeftMenuFragment>().single().requireView() as RecyclerView
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).firstOrNull() == "Forgot password" }
        clickable(row)!!.performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is dialogs.ForgotPasswordDialog } }
        val request = shown(activity).filterIsInstance<dialogs.ForgotPasswordDialog>().single().requireView()
        request.findViewById<EditText>(R.id.input_username).setText(username)
        request.findViewById<Button>(R.id.button_submit).performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is ForgotPasswordDialog || it is ForgotPasswordDialog2 } }
        return shown(activity).single { it is ForgotPasswordDialog || it is ForgotPasswordDialog2 }
    }

    /** Types the new password twice, then the code, and taps the reset button. */
    private fun submit(dialog: ForgotPasswordDialog, code: String, password: String) {
        val binding = dialog.binding!!
        for (widget in listOf(binding.newPasswordWidget, binding.repeatPasswordWidget)) {
            (widget as DefaultPasswordWidget).findViewById<EditText>(R.id.password_input).setText(password)
        }
        ((binding.codeWidget as VerificationCodeWidget).getChildAt(0) as EditText).setText(code)
        val button = binding.submitButton as Button
        assertTrue(button.isEnabled)
        button.performClick()
    }

    /** The last message the server sent to [username]. */
    private fun outbox(username: String): JsonObject =
        JsonParser.parseString(URL(server.baseUrl() + "stub/outbox?username=" + username).readText()).asJsonArray.last().asJsonObject

    private fun signIn(activity: HomeActivity, username: String, password: String) = runBlocking(Dispatchers.IO) {
        ViewModelProvider(activity)[AppSessionViewModel::class.java].userRepository.signIn(SignInValue(username, password))
    }

    private fun shown(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)
}
