/*
 * Opens the registration form from the home screen's Register button, types part of a street name
 * and checks the two suggestions the stub server returns. It then picks one and waits for the
 * postal code and city fields to fill in. Fields are found by itemId among the form's children,
 * while the street's input and its suggestion list are found by child position, so any layout
 * change there breaks the test.
 */
package registration

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterStreetTextView
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegistrationWidget
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The registration's address look-up, from the toolbar's Register: a typed street lists the
 * look-up's suggestions (the stand-in of Google's place autocomplete), and a picked one fills the
 * street, postal code and city with its address (the geocoding stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class AddressLookupTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aTypedStreetListsTheSuggestionsAndAPickedOneFillsTheAddress() {
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_register).performClick()
        fun form() = activity.supportFragmentManager.findFragmentByTag("REGISTRATION_FRAGMENT") as RegistrationFragment?
        StartLauncher.run(30_000) { form()?.view != null }
        val widget = form()!!.requireView().findViewById<RegistrationWidget>(R.id.registration_widget)
        val container = widget.findViewById<ViewGroup>(R.id.linear_layout_fields)
        // Every child is cast to BaseRegistrationField. If two fields share an itemId, associateBy
        // keeps the last one.
        val fields = (0 until container.childCount).map { container.getChildAt(it) as BaseRegistrationField }.associateBy { it.itemId }
        val street = fields.getValue("STREET") as RegisterStreetTextView
        // The test assumes the street widget's first child is a column holding the input at
        // position 1 and the suggestion list at position 2.
        val column = street.getChildAt(0) as ViewGroup
        val input = column.getChildAt(1) as EditText
        val suggestions = column.getChildAt(2) as RecyclerView

        input.requestFocus()
        input.setText("knez mih")
        // Waits until exactly two suggestion rows are both visible and attached.
        StartLauncher.run(30_000) { suggestions.visibility == View.VISIBLE && suggestions.childCount == 2 }
        val shown = (0 until suggestions.childCount).map { suggestions.getChildAt(it).findViewById<TextView>(R.id.text_description).text.toString() }
        assertEquals(listOf("Knez Mihailova 10, Beograd, Serbia", "Knez Mihailova 42, Beograd, Serbia"), shown)

        // Picks the second suggestion. The street field then keeps only "Knez Mihailova 42",
        // without the city and country.
        suggestions.getChildAt(1).performClick()
        // The postal code fills in later than the click, so it serves as the wait condition; the
        // list must be hidden by then.
        StartLauncher.run(30_000) { fields.getValue("POSTAL_CODE").getValue().value == "11000" }
        assertEquals(View.GONE, suggestions.visibility)
        assertEquals("Knez Mihailova 42", street.getValue().value)
        assertEquals("11000", fields.getValue("POSTAL_CODE").getValue().value)
        assertEquals("Beograd", fields.getValue("CITY").getValue().value)
    }
}
