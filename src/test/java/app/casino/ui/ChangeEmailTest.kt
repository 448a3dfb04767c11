/*
 * Drives the personal details sheet reached from my account, in a Robolectric HomeActivity backed
 * by the rule's server. Each test signs in directly through the session view model's user
 * repository, then openMyAccount follows toolbar profile, profile dialog and my account. The first
 * test fills the email panel, the street look-up and the SMS newsletter switch, saves, then
 * reopens my account and the sheet to read the values back. The second cancels the email panel
 * before saving and checks the old address is kept. A save is detected by observing the view
 * model's UI state flow for Unit.
 */
package app.casino.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import account.MyAccountFragment
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import dialogs.ProfileDialogFragment
import extensions.observeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Change e-mail in the personal details sheet that my account opens: the new address is
 * saved on the server and my account shows it after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailTest {

    /**
     * Each test gets the rule's server, and every start and direct call in this class goes to it.
     */
    @get:Rule val server = StubServerRule()

    // The signed-in app's my account, opened from the toolbar's profile.
    private fun openMyAccount(): Pair<HomeActivity, MyAccountFragment> {
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_profile).performClick()
        // Waits until the profile dialog holds the view tagged 1018, the entry clicked on the next
        // line.
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ProfileDialogFragment>(activity)?.view?.findViewWithTag<View>(1018) != null }
        StartLauncher.shown<ProfileDialogFragment>(activity)
            .requireView().findViewWithTag<View>(1018).performClick()
        // Waits for both a view and a non-empty email text, so the account is loaded before the
        // fragment is handed back.
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<MyAccountFragment>(activity)?.let { it.view != null && it.email.text.isNotEmpty() } == true }
        return activity to StartLauncher.shown<MyAccountFragment>(activity)
    }

    @Test
    fun theSheetsNewEmailIsSavedOnTheServerAndShownAfterARestart() {
        val first = StartLauncher.start(server)
        // runBlocking on Dispatchers.IO blocks the test thread until the repository's sign-in
        // returns; ViewModelProvider(first) yields the view model scoped to the first activity.
        val signedIn = runBlocking(Dispatchers.IO) { ViewModelProvider(first)[AppSessionViewModel::class.java].userRepository.signIn(SignInValue("demo", "demo1234")) }
        assertTrue(signedIn is SuccessState<*>)
        val (activity, account) = openMyAccount()
        account.changeEmail.performClick()
        // runCatching turns the failure of shown while the sheet is not yet there into false;
        // waiting on the street value means the server's account has been bound to the form.
        StartLauncher.run(30_000) { runCatching { StartLauncher.shown<ChangeEmailFragment>(activity).getBinding().streetField.getValue().value == "Knez Mihailova 10" }.getOrDefault(false) }
        val sheet = StartLauncher.shown<ChangeEmailFragment>(activity)
        val binding = sheet.getBinding()
        // The form's handler binds the server's account to the form.
        assertEquals("ana.petrovic@example.com", binding.editTextEmail.binding.input.text.toString())
        assertEquals("Ana", binding.firstNameField.binding.input.text.toString())
        assertEquals("Knez Mihailova 10", binding.streetField.getValue().value)
        // Her gender shows as a word beside Gender.
        assertEquals(listOf("Gender", "Female"), StartLauncher.texts(binding.autocompleteWidget).take(2))
        binding.buttonChangeEmail.performClick()
        // Tapping the change-email button is what reveals the panel holding the two new-address
        // inputs.
        assertEquals(View.VISIBLE, binding.layoutChangeEmail.root.visibility)
        val emails = binding.layoutChangeEmail.layoutEmailInputs
        assertEquals("New email", emails.editTextNewEmail.binding.input.hint.toString())
        assertEquals("Repeat new email", emails.editTextRepeatNewEmail.binding.input.hint.toString())
        binding.layoutChangeEmail.layoutEmailInputs.editTextNewEmail.binding.input.setText("ana.nova@example.com")
        // A typed street lists the handler's look-up's suggestions; the picked one's street stands in
        // the field, and its postal code and city fill theirs.
        val column = binding.streetField.getChildAt(0) as ViewGroup
        (column.getChildAt(1) as EditText).run { requestFocus(); setText("obrenov") }
        val suggestions = column.getChildAt(2) as RecyclerView
        // Exactly one suggestion is expected for the typed text before it is clicked.
        StartLauncher.run(30_000) { suggestions.visibility == View.VISIBLE && suggestions.childCount == 1 }
        suggestions.getChildAt(0).performClick()
        // Waiting on the postal code shows the pick has filled the dependent fields.
        StartLauncher.run(30_000) { binding.postalCodeField.binding.input.text.toString() == "18000" }
        assertEquals(listOf("18000", "Nis"), listOf(binding.postalCodeField, binding.cityField).map { it.binding.input.text.toString() })
        assertEquals("Obrenoviceva 12", binding.streetField.getValue().value)
        // The newsletter is toggled here so that the check after reopening can see it saved as on.
        binding.newsletterSmsSwitch.performClick()
        var saved = false
        // The observer is registered before save is tapped, so the Unit from that save reaches it
        // and sets the flag.
        activity.observeData(sheet.changeEmailViewModel.changeEmailUIStateFlow, { if (it == Unit) saved = true })
        binding.saveButton.performClick()
        StartLauncher.run(30_000) { saved }

        // The sheet saves its whole form: the new e-mail, the street, the newsletter and the picked city.
        val (again, details) = openMyAccount()
        // Waits for both the new email and the new city in the details text, since the account may
        // load in steps.
        StartLauncher.run(30_000) { details.email.text.toString() == "ana.nova@example.com" && "Nis" in details.details.text }
        assertEquals("ana.nova@example.com", details.email.text.toString())
        // The details line must contain street, postal code and city joined as one comma-separated
        // fragment.
        assertTrue(details.details.text.toString(), "Obrenoviceva 12, 18000 Nis," in details.details.text)
        details.changeEmail.performClick()
        // Reopening the sheet from the new my account shows the saved street came back from the
        // server, not from the earlier form.
        StartLauncher.run(30_000) { runCatching { StartLauncher.shown<ChangeEmailFragment>(again).getBinding().streetField.getValue().value == "Obrenoviceva 12" }.getOrDefault(false) }
        val form = StartLauncher.shown<ChangeEmailFragment>(again).getBinding()
        assertEquals("Obrenoviceva 12", form.streetField.getValue().value)
        assertTrue(form.newsletterSmsSwitch.isChecked)
    }

    @Test
    fun aNewEmailCancelledInThePanelIsNotSaved() {
        val first = StartLauncher.start(server)
        runBlocking(Dispatchers.IO) { ViewModelProvider(first)[AppSessionViewModel::class.java].userRepository.signIn(SignInValue("demo", "demo1234")) }
        val (activity, account) = openMyAccount()
        account.changeEmail.performClick()
        StartLauncher.run(30_000) { runCatching { StartLauncher.shown<ChangeEmailFragment>(activity).getBinding().streetField.getValue().value == "Knez Mihailova 10" }.getOrDefault(false) }
        val sheet = StartLauncher.shown<ChangeEmailFragment>(activity)
        val binding = sheet.getBinding()
        binding.buttonChangeEmail.performClick()
        binding.layoutChangeEmail.layoutEmailInputs.editTextNewEmail.binding.input.setText("ana.nova@example.com")
        // Cancel closes the panel with the typed address; the following save must not send it.
        binding.layoutChangeEmail.buttonCancel.performClick()
        binding.newsletterSmsSwitch.performClick()
        var saved = false
        activity.observeData(sheet.changeEmailViewModel.changeEmailUIStateFlow, { if (it == Unit) saved = true })
        binding.saveButton.performClick()
        // Waits for the save's Unit before the account is reopened, so the check below reads the
        // server after the save.
        StartLauncher.run(30_000) { saved }
        // The save keeps the old address.
        assertEquals("ana.petrovic@example.com", openMyAccount().second.email.text.toString())
    }
}
