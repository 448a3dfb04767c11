package registration

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import popups.CustomToastDialog
import stubs.server.StubServer

/**
 * Activation: the e-mail link of a new account (its code from the stand-in server's outbox) opens
 * the app, which activates the account; a link with a wrong code shows the server's error.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theEmailLinkWithTheSentCodeActivatesTheAccountAndAWrongCodeShowsTheError() {
        val activity = StartLauncher.start(server)
        val accountId = register("nina", "nina1234", "nina.nikolic@example.com", "+381641112233")
        val code = JsonParser.parseString(URL(server.baseUrl() + "stub/outbox?username=nina").readText())
            .asJsonArray.last().asJsonObject.get("code").asString
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        fun signIn() = runBlocking(Dispatchers.IO) { session.userRepository.signIn(SignInValue("nina", "nina1234")) }

        val wrong = (code.toInt() + 1).mod(1_000_000).toString().padStart(6, '0')
        openLink(activity, wrong, accountId)
        assertEquals("The activation code is wrong", toast(activity))
        assertFalse(signIn() is SuccessState<*>)

        openLink(activity, code, accountId)
        assertEquals(activity.getString(be.evvaria.meridianbet.common.R.string.account_is_activated), toast(activity))
        assertTrue(signIn() is SuccessState<*>)
    }

    // The link of the activation e-mail, as the system hands it to the running app.
    private fun openLink(activity: HomeActivity, code: String, accountId: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("meridianbet://open?account_activation=$code&account_id=$accountId"))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
        StartLauncher.run(5_000) { toastDialog(activity) != null }
    }

    private fun toastDialog(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("CUSTOM_TOAST_DIALOG") as CustomToastDialog?

    // The toast's text; the toast is closed so the next one is read alone.
    private fun toast(activity: HomeActivity): String {
        val dialog = toastDialog(activity)!!
        dialog.dismissNow()
        return dialog.title
    }

    // A registration sent to the server, as the registration form sends it; the new account's id.
    private fun register(username: String, password: String, email: String, phone: String): Int {
        val connection = URL(server.baseUrl() + "api/v1/registration").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write(("{\"username\":\"$username\",\"password\":\"$password\",\"email\":\"$email\",\"phone\":\"$phone\"," +
                "\"street\":\"Kneza Milosa 12\",\"city\":\"Beograd\",\"postalCode\":\"11000\",\"firstName\":\"Nina\",\"lastName\":\"Nikolic\",\"birthdate\":\"1990-04-12\",\"accountActivationMethod\":\"EMAIL\"}").toByteArray())
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.get("accountId").asInt
    }
}
