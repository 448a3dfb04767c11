package app.registration.fields

import E5.SelectFieldBinding
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickActionListener
import app.listeners.FocusChangeHandler
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import extensions.hideKeyboard
import extensions.setVisible
import ui.selection.AutocompleteAdapter
import ui.selection.OnOpenDropDown
import ui.selection.RegisterRequest
import util.ResourceHelper

/**
 * The COUNTRY and CITY rows of the registration form: a field showing the chosen entry and, below
 * it, the list to pick from (the allowed countries, or the allowed cities). A tap on the field
 * opens or closes the list ([bind]); losing focus closes it ([onFocusChanged]).
 */
class FormFocusHandler(context: Context) : BaseRegistrationField(context, null, 0) {

    private val binding = SelectFieldBinding(
        this, TextView(context), TextView(context), ImageView(context), RecyclerView(context), TextView(context)
    )

    lateinit var item: DefaultEditTextUI

    val translator = ResourceHelper.resourceHelperCallback(getContext())

    private var countries: List<AllowedCountriesModel> = emptyList()
    private var cities: List<String> = emptyList()
    private var selected: AutocompleteUI? = null
    private var editable = true

    var recyclerVisible = false

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(binding.label)
        val row = LinearLayout(context)
        row.addView(binding.value, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(binding.arrow)
        column.addView(row)
        column.addView(binding.list)
        column.addView(binding.message)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = AutocompleteAdapter { selectItem(it, true) }
        binding.list.setVisible(false)
        binding.value.setBackgroundResource(R.drawable.background_edit_text_unfocused)
        binding.value.setOnClickListener(ClickActionListener(19, this, binding))
        binding.value.onFocusChangeListener = FocusChangeHandler(this, 8)
    }

    override fun getItemId(): String = item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, selected?.id, item.unique ?: false)

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        binding.label.text = "${translator(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"
        showEntries()
    }

    override fun resetState() {
        binding.message.text = ""
        binding.message.setTextColor(context.getColor(R.color.secondary_text_color))
        binding.value.setBackgroundResource(R.drawable.background_edit_text_unfocused)
    }

    override fun showError(message: String) {
        binding.message.text = message
        binding.message.setTextColor(context.getColor(R.color.red_dark))
        binding.value.setBackgroundResource(R.drawable.payment_row_red)
    }

    override fun setEditable(editable: Boolean) {
        this.editable = editable
        binding.value.isEnabled = editable
    }

    /** Always collapses, whatever the item id. */
    override fun closeDropdown(itemId: String) {
        if (recyclerVisible) toggleRecycler()
    }

    /** The allowed cities; a CITY row picks from them. */
    fun setCities(cities: List<String>) {
        this.cities = cities
        showEntries()
    }

    /** The allowed countries; a COUNTRY row picks from them. */
    fun setCountries(countries: List<AllowedCountriesModel>) {
        this.countries = countries
        showEntries()
    }

    /**
     * The cities of the country [countryId]: the allowed cities carry no country, so a CITY row
     * keeps offering all of them and only a chosen city is cleared.
     */
    fun setCitiesListByCountry(countryId: Int) {
        if (::item.isInitialized && item.id == "CITY") {
            selected = null
            binding.value.text = ""
            showEntries()
        }
    }

    /** Shows [country] as chosen; [notify] also tells the form. */
    fun setCountry(country: AllowedCountriesModel, notify: Boolean) =
        selectItem(AutocompleteUI(country.iso3, country.name), false, notify)

    /** Shows [city] as chosen; [allowCursorChange] also tells the form. */
    fun setCity(city: AutocompleteUI, allowCursorChange: Boolean) = selectItem(city, false, allowCursorChange)

    private fun showEntries() {
        val entries = if (::item.isInitialized && item.id == "COUNTRY") {
            countries.map { AutocompleteUI(it.iso3, it.name) }
        } else {
            cities.map { AutocompleteUI(it, it) }
        }
        (binding.list.adapter as AutocompleteAdapter).submitList(entries)
    }

    fun toggleRecycler() {
        recyclerVisible = !recyclerVisible
        binding.list.setVisible(recyclerVisible)
        binding.arrow.setImageDrawable(
            context.getDrawable(if (recyclerVisible) R.drawable.ic_arrow_down_theme else R.drawable.ic_arrow_right_theme)
        )
        // The keyboard is hidden only when the list opens.
        if (recyclerVisible) context.hideKeyboard(binding.list)
    }

    /** Any shown error is cleared before the entry is stored and, with [notify], the event fires. */
    private fun selectItem(item: AutocompleteUI, closeRecycler: Boolean, notify: Boolean = true) {
        resetState()
        if (closeRecycler && recyclerVisible) toggleRecycler()
        selected = item
        binding.value.text = item.displayName
        if (notify) event?.invoke(RegisterRequest(getItemId(), item.id))
    }

    companion object {

        /**
         * A tap on the field: an editable field with entries opens or closes its list, and the
         * form hears which field opened its list.
         */
        @JvmStatic
        fun bind(handler: FormFocusHandler, binding: SelectFieldBinding) {
            if (!handler.editable || binding.list.adapter?.itemCount == 0) return
            binding.value.setBackgroundResource(
                if (handler.recyclerVisible) R.drawable.background_edit_text_unfocused
                else R.drawable.background_edit_text_open
            )
            handler.toggleRecycler()
            handler.event?.invoke(OnOpenDropDown(handler.getItemId()))
        }

        /** Leaving the field closes its list. */
        @JvmStatic
        fun onFocusChanged(handler: FormFocusHandler, hasFocus: Boolean) {
            if (!hasFocus && handler.recyclerVisible) handler.toggleRecycler()
        }
    }
}
