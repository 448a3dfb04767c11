package paysafeinputs

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI
import be.evvaria.meridianbet.core.modelui.PaysafeRowUI
import util.ResourceHelper

/**
 * The country row of the Paysafe card form: a choice among the accepted countries by name, whose
 * value is the chosen country's ISO code. The row's own value picks the country shown first.
 */
class ViewHolderAction(context: Context) : AbstractPaysafeWidget(context) {

    private val spinner = Spinner(context)
    private val errorText = TextView(context).apply { visibility = View.GONE }
    private var countries: List<PaysafeAllowedCountriesUI> = emptyList()

    init {
        addView(spinner)
        addView(errorText)
    }

    override fun setRow(row: PaysafeRowUI) {
        super.setRow(row)
        select(row.value)
    }

    override fun getValue(): String =
        countries.getOrNull(spinner.selectedItemPosition)?.iso2CountryCode.orEmpty()

    /** Takes the list of accepted countries; any other value picks the country with that code. */
    override fun setValue(value: Any) {
        if (value is List<*>) {
            countries = value.filterIsInstance<PaysafeAllowedCountriesUI>()
            spinner.adapter = ArrayAdapter(
                context, android.R.layout.simple_spinner_dropdown_item, countries.map { it.countryName }
            )
            select(row?.value.orEmpty())
        } else {
            select(value.toString())
        }
    }

    private fun select(code: String) {
        val index = countries.indexOfFirst { it.iso2CountryCode == code }
        if (index >= 0) spinner.setSelection(index)
    }

    override fun getError(): Boolean = getValue().isEmpty()

    override fun showError(messageRes: Int) {
        errorText.text = ResourceHelper.translate(context, messageRes)
        errorText.visibility = View.VISIBLE
    }

    companion object {
        /** The country row picks the chosen [country]. */
        @JvmStatic
        fun selectCountry(row: ViewHolderAction, country: PaysafeAllowedCountriesUI) {
            row.select(country.iso2CountryCode)
        }
    }
}
