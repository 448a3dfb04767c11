package fastregister

import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.register.QuickRegisterDialog
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.YettelWidget
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.RegistrationFragment

/**
 * Yettel's quick registration, from the toolbar's "Register" on a phone whose SIM is on
 * Yettel's network (the test's own setting of the device): a number Yettel knows opens the
 * registration with its subscriber's data (the stand-in server's Yettel check); another number
 * falls back to the plain registration.
 */
@RunWith(RobolectricTestRunner::class)
class YettelRegistrationTest {

    @get:Rule val server = StubServerRule()

    /** Registers [phone] through Yettel's offer and gives the registration screen that opens. */
    private fun register(phone: String): RegistrationFragment {
        val activity = StartLauncher.start(server)
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Yettel")
        activity.findViewById<View>(R.id.button_register).performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is QuickRegisterDialog } }
        val yettel = find(shown(activity).filterIsInstance<QuickRegisterDialog>().single().requireView())
        assertEquals(View.VISIBLE, yettel.visibility)
        yettel.findViewById<EditText>(R.id.edit_text_phone).setText(phone)
        yettel.findViewById<View>(R.id.button_continue).performClick()
        StartLauncher.run(30_000) { shown(activity).any { it is RegistrationFragment } }
        assertTrue(shown(activity).none { it is QuickRegisterDialog })
        return shown(activity).filterIsInstance<RegistrationFragment>().single()
    }

    @Test
    fun aYettelNumberOpensTheRegistrationWithItsSubscribersData() {
        val registration = register("+381631234567")
        assertEquals("+381631234567", registration.requireArguments().getString(QuickRegisterDialog.PHONE_NUMBER))
        // The form shows the subscriber's phone (after the country code), names and e-mail.
        val container = registration.requireView().findViewById<ViewGroup>(R.id.linear_layout_fields)
        val form = (0 until container.childCount).map { container.getChildAt(it) as BaseRegistrationField }
            .associate { it.itemId to it.getValue().value?.toString() }
        assertEquals("+381631234567", form["PHONE"])
        assertEquals(listOf("Jana", "Petrovi\u0107", "jana.petrovic@example.com"), listOf(form["FIRST_NAME"], form["LAST_NAME"], form["EMAIL"]))
    }

    @Test
    fun aNumberYettelDoesNotKnowFallsBackToThePlainRegistration() {
        assertNull(register("+381641111111").arguments)
    }

    private fun shown(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)

    private fun find(view: View): YettelWidget = when (view) {
        is YettelWidget -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { find(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
