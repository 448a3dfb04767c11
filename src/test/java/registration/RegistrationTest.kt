package registration

import android.content.Intent
import android.net.Uri
import app.error.InvalidEmailResult
import app.error.InvalidJmbgResult
import app.error.RequiredFieldResult
import app.registration.RegistrationFormValidator
import app.viewmodels.ViewModelCreator
import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import errormodel.InvalidPhoneError
import errormodel.PasswordMismatchError
import errormodel.ValidationErrors
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.fragment.VerificationDialog
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterStreetTextView
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegistrationWidget
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import popups.CustomToastDialog

/**
 * Registration from the toolbar's Register: a taken username shows its error as it is typed; a
 * valid form creates the account and the activation dialog follows, where a wrong code shows the
 * server's error and the code the server sent activates the account.
 * The form's rules on the device: every row is checked and all errors come together.
 * Activation: the e-mail link of a new account (its code from the stand-in server's outbox) opens
 * the app, which activates the account; a link with a wrong code shows the server's error.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    @get:Rule val server = StubServerRule()

    /** The toolbar's Register opens the form: its widget, and its fields by item id. */
    private fun openForm(activity: HomeActivity): Pair<RegistrationWidget, Map<String, BaseRegistrationField>> {
        activity.findViewById<View>(R.id.button_register).performClick()
        StartLauncher.run(30_000) { form(activity) != null }
        val widget = form(activity)!!.requireView().findViewById<RegistrationWidget>(R.id.registration_widget)
        val container = widget.findViewById<ViewGroup>(R.id.linear_layout_fields)
        return widget to (0 until container.childCount).map { container.getChildAt(it) as BaseRegistrationField }.associateBy { it.itemId }
    }

    @Test
    fun theFormRegistersANewPlayerAndTheActivationDialogTakesTheSentCode() {
        val activity = StartLauncher.start(server)
        val (widget, fields) = openForm(activity)

        // The seed account's username is taken: the server's check shows it on the field.
        val username = fields.getValue("USERNAME") as DefaultEditTextWidget
        username.binding.input.setText("demo")
        StartLauncher.run(30_000) { username.hasError() }
        assertEquals(activity.getString(R.string.uniquennes_error_message), username.binding.input.error.toString())

        username.binding.input.setText("nina")
        StartLauncher.run(30_000) { !username.hasError() }
        (fields.getValue("PASSWORD") as DefaultPasswordWidget).findViewById<EditText>(R.id.password_input).setText("nina1234")
        (fields.getValue("REPEAT_PASSWORD") as DefaultPasswordWidget).findViewById<EditText>(R.id.password_input).setText("nina1234")
        (fields.getValue("EMAIL") as DefaultEditTextWidget).binding.input.setText("nina.nikolic@example.com")
        fields.getValue("PHONE").findViewById<EditText>(R.id.b).setText("641112233")
        (fields.getValue("FIRST_NAME") as DefaultEditTextWidget).binding.input.setText("Nina")
        (fields.getValue("LAST_NAME") as DefaultEditTextWidget).binding.input.setText("Nikolic")
        (fields.getValue("PERSONAL_ID") as DefaultEditTextWidget).binding.input.setText("0101990715000")
        (fields.getValue("STREET") as RegisterStreetTextView).setValue("Zmaj Jovina 5")
        (fields.getValue("POSTAL_CODE") as DefaultEditTextWidget).binding.input.setText("21000")
        StartLauncher.run(1_000) { false }
        widget.findViewById<View>(R.id.button_register_form).performClick()

        // The account is created and waits for its activation, whose dialog follows.
        StartLauncher.run(30_000) { verification(activity) != null }
        assertTrue(form(activity) == null && verification(activity) != null)
        val code = JsonParser.parseString(URL(server.baseUrl() + "stub/outbox?username=nina").readText())
            .asJsonArray.last().asJsonObject.get("code").asString
        val dialog = verification(activity)!!
        val codeInput = (dialog.requireView().findViewById<ViewGroup>(R.id.widget_verification_code)).getChildAt(0) as EditText
        val submit = dialog.requireView().findViewById<View>(R.id.button_submit)

        codeInput.setText((code.toInt() + 1).mod(1_000_000).toString().padStart(6, '0'))
        submit.performClick()
        StartLauncher.run(30_000) { toastDialog(activity) != null }
        assertEquals("The activation code is wrong", toast(activity))

        codeInput.setText(code)
        submit.performClick()
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        StartLauncher.run(30_000) { (session.couponResult.value as? LoadingResource)?.result is SuccessState<*> }
        // Activated, the dialog signs the new player in (the phone and the password) and closes.
        StartLauncher.run(30_000) { verification(activity) == null }
        assertTrue(verification(activity) == null && AuthenticationManager.isLogged(activity))
        StartLauncher.run(30_000) { activity.findViewById<View>(R.id.button_login).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_balance).visibility)
        assertTrue(runBlocking(Dispatchers.IO) { session.userRepository.signIn(SignInValue("nina", "nina1234")) } is SuccessState<*>)
    }

    @Test
    fun registerOnAnEmptyOrWrongFormMarksEachFieldTheValidatorRefuses() {
        val activity = StartLauncher.start(server)
        val (widget, fields) = openForm(activity)

        // Register on the empty form: each required field is marked, the phone (its country code alone) too.
        widget.findViewById<View>(R.id.button_register_form).performClick()
        val required = listOf("USERNAME", "PASSWORD", "REPEAT_PASSWORD", "EMAIL", "FIRST_NAME", "LAST_NAME", "PERSONAL_ID")
        StartLauncher.run(30_000) { required.all { fields.getValue(it).hasError() } }
        assertEquals(required, required.filter { fields.getValue(it).hasError() })
        assertEquals(activity.getString(R.string.invalid_phone_message), fields.getValue("PHONE").findViewById<TextView>(R.id.d).text.toString())

        // A taken username and a wrong e-mail are marked; a free username clears its mark.
        val username = (fields.getValue("USERNAME") as DefaultEditTextWidget).binding.input
        val email = (fields.getValue("EMAIL") as DefaultEditTextWidget).binding.input
        username.setText("demo")
        StartLauncher.run(30_000) { username.error?.toString() == activity.getString(R.string.uniquennes_error_message) }
        email.setText("nina@")
        StartLauncher.run(30_000) { email.error?.toString() == activity.getString(R.string.invalid_email_message) }
        assertEquals(activity.getString(R.string.invalid_email_message), email.error?.toString())
        username.setText("nina")
        StartLauncher.run(30_000) { !fields.getValue("USERNAME").hasError() }
        assertFalse(fields.getValue("USERNAME").hasError())
        assertEquals(activity.getString(R.string.invalid_email_message), email.error?.toString())

        // Put right, the phone, the e-mail and the first name show no error; the empty last name keeps its own.
        val phoneError = fields.getValue("PHONE").findViewById<TextView>(R.id.d)
        val firstName = (fields.getValue("FIRST_NAME") as DefaultEditTextWidget).binding.input
        fields.getValue("PHONE").findViewById<EditText>(R.id.b).setText("641112233")
        firstName.setText("Nina")
        email.setText("nina.nikolic@example.com")
        // The e-mail's check (the whole form's) has come back when the e-mail is out of its error state.
        StartLauncher.run(30_000) { !fields.getValue("EMAIL").hasError() }
        StartLauncher.run(1_000) { false }
        assertEquals(listOf(null, null, ""), listOf(email.error, firstName.error, phoneError.text.toString()))
        assertEquals(activity.getString(R.string.field_required_message), (fields.getValue("LAST_NAME") as DefaultEditTextWidget).binding.input.error?.toString())
    }

    @Test
    fun theFormsRulesAreCheckedOnTheDeviceAllRowsAtOnce() {
        StartLauncher.start(server)
        val validator = ViewModelCreator.instance(RegistrationFormValidator::class.java)
        fun row(id: String, value: String) = RegistrationFilledRow(id, true, 0, value, false)
        val rows = listOf(
            row("USERNAME", "nina"), row("PASSWORD", "nina1234"), row("REPEAT_PASSWORD", "nina4321"),
            row("EMAIL", "nina.nikolic@"), row("PHONE", "+38199123"), row("FIRST_NAME", ""),
            // A personal id of the right form whose check digit is wrong.
            row("PERSONAL_ID", "0101990715001"),
        )
        val result = runBlocking(Dispatchers.IO) { validator.validateRegistrationForm(PostRegistrationRequest(rows)) }
        val errors = ((result as ErrorResult).error as ValidationErrors).errors.associate { it.registrationRowId to it.error }
        assertEquals(
            mapOf(
                "REPEAT_PASSWORD" to PasswordMismatchError, "EMAIL" to InvalidEmailResult, "PHONE" to InvalidPhoneError,
                "FIRST_NAME" to RequiredFieldResult, "PERSONAL_ID" to InvalidJmbgResult,
            ),
            errors
        )
    }

    private fun form(activity: HomeActivity) = activity.supportFragmentManager.findFragmentByTag("REGISTRATION_FRAGMENT") as RegistrationFragment?

    private fun verification(activity: HomeActivity) = activity.supportFragmentManager.findFragmentByTag("VERIFICATION_DIALOG") as VerificationDialog?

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
        assertEquals(activity.getString(R.string.account_is_activated), toast(activity))
        assertTrue(signIn() is SuccessState<*>)
    }

    // The link of the activation e-mail, as the system hands it to the running app.
    private fun openLink(activity: HomeActivity, code: String, accountId: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("meridianbet://open?account_activation=$code&account_id=$accountId"))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
        StartLauncher.run(30_000) { toastDialog(activity) != null }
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
