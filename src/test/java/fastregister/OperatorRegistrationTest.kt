package fastregister

import android.view.View
import android.widget.EditText
import app.register.QuickRegisterDialog
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.IpificationTelecomWidget
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.ipification.mobile.sdk.android.IPificationServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration.RegistrationFragment

/**
 * The mobile operator's quick registration, from the toolbar's "Register": where the operator
 * covers the phone (the stand-in's setting), its offer comes first, and the number typed in is
 * signed in by the operator (the stand-in server's OpenID Connect endpoints), so the registration
 * opens with the operator's verified number, names and e-mail; with no coverage, the default, the plain registration
 * opens.
 */
@RunWith(RobolectricTestRunner::class)
class OperatorRegistrationTest {

    @get:Rule val server = StubServerRule()

    @After
    fun resetOperatorUrl() {
        IPificationServices.operatorUrl = null
    }

    @Test
    fun aCoveredNumberIsSignedInByTheOperatorAndTheRegistrationOpensWithIt() {
        val (activity, telecom) = openQuickRegistration()
        assertEquals(View.VISIBLE, telecom.visibility)
        telecom.findViewById<EditText>(R.id.edit_text_phone).setText("+381631234567")
        telecom.findViewById<View>(R.id.button_continue).performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is RegistrationFragment } }
        val registration = shown(activity).filterIsInstance<RegistrationFragment>().single()
        assertEquals("+381631234567", registration.requireArguments().getString(QuickRegisterDialog.PHONE_NUMBER))
        // The form shows the operator's data of its subscriber: phone, names and e-mail.
        val container = registration.requireView().findViewById<android.view.ViewGroup>(be.evvaria.meridianbet.R.id.linear_layout_fields)
        val form = (0 until container.childCount).map { container.getChildAt(it) as app.registration.fields.BaseRegistrationField }
            .associate { it.itemId to it.getValue().value?.toString() }
        assertEquals(listOf("+381631234567", "Jana", "Petrovi\u0107", "jana.petrovic@example.com"),
            listOf(form["PHONE"], form["FIRST_NAME"], form["LAST_NAME"], form["EMAIL"]))
        assertTrue(shown(activity).none { it is QuickRegisterDialog })
    }

    @Test
    fun withNoCoverageThePlainRegistrationOpens() {
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_register).performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is RegistrationFragment } }
        val shown = shown(activity)
        assertTrue(shown.toString(), shown.any { it is RegistrationFragment } && shown.none { it is QuickRegisterDialog })
        assertEquals(null, shown.filterIsInstance<RegistrationFragment>().single().arguments)
    }

    @Test
    fun aNumberSentWhileAnotherSignInRunsOpensThePlainRegistration() {
        val (activity, telecom) = openQuickRegistration()
        telecom.findViewById<EditText>(R.id.edit_text_phone).setText("+381631234567")
        Db.c_2.b = true // the SDK still runs an earlier sign-in
        try {
            telecom.findViewById<View>(R.id.button_continue).performClick()
            StartLauncher.run(30_000) { shown(activity).any { it is RegistrationFragment } }
            assertEquals(null, shown(activity).filterIsInstance<RegistrationFragment>().single().arguments)
        } finally {
            Db.c_2.b = false
        }
    }

    @Test
    fun anEmptyNumberIsRefusedBeforeTheOperatorIsAsked() {
        val (activity, telecom) = openQuickRegistration()
        telecom.findViewById<View>(R.id.button_continue).performClick()
        StartLauncher.run(1_000) { false }
        StartLauncher.run(30_000) { telecom.findViewById<EditText>(R.id.edit_text_phone).error?.isNotEmpty() == true }
        assertTrue(telecom.findViewById<EditText>(R.id.edit_text_phone).error?.isNotEmpty() == true)
        assertTrue(shown(activity).none { it is RegistrationFragment })
    }

    @Test
    fun aFirstNameTheOperatorLacksIsLeftToBeTyped() {
        val activity = StartLauncher.start(server)
        // The registration as the quick registration opens it with an operator's data without a first name.
        RegistrationFragment().apply {
            arguments = android.os.Bundle().apply {
                putString(QuickRegisterDialog.PHONE_NUMBER, "+381631234567")
                putString(QuickRegisterDialog.LAST_NAME, "Petrovi\u0107")
            }
        }.show(activity.supportFragmentManager, "REGISTRATION_FRAGMENT")
        StartLauncher.run(30_000) { shown(activity).any { it is RegistrationFragment && it.view != null } }
        val container = shown(activity).filterIsInstance<RegistrationFragment>().single().requireView().findViewById<android.view.ViewGroup>(be.evvaria.meridianbet.R.id.linear_layout_fields)
        val fields = (0 until container.childCount).map { container.getChildAt(it) }
            .filterIsInstance<be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget>().associateBy { it.itemId }
        // The given last name is locked; the missing first name can be typed.
        assertEquals(listOf(true, false), listOf(fields["FIRST_NAME"]!!.binding.input.isEnabled, fields["LAST_NAME"]!!.binding.input.isEnabled))
    }

    /** Points the operator's sign-in at the stand-in server, taps "Register" and answers the quick registration's number form. */
    private fun openQuickRegistration(): Pair<androidx.fragment.app.FragmentActivity, IpificationTelecomWidget> {
        IPificationServices.operatorUrl = server.baseUrl()
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_register).performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is QuickRegisterDialog } }
        return activity to findTelecom(shown(activity).filterIsInstance<QuickRegisterDialog>().single().requireView())
    }

    private fun shown(activity: androidx.fragment.app.FragmentActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments)

    private fun findTelecom(view: View): IpificationTelecomWidget = when (view) {
        is IpificationTelecomWidget -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findTelecom(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
