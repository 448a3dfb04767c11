/*
 * Adds a city autocomplete picker to a registration row and reports the picked entry as the row's
 * value. The picker's listener stores each pick in selected. getValue builds the filled row from
 * the bound item's id and from its required and unique flags, which count as false when null. Call
 * bind before getItemId or getValue, since both read the lateinit item.
 */
package fields

import android.content.Context
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.core.api.dto.response.register.PeruvianCityListModel
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterPeruCityAutocompleteTextWidget

/**
 * The registration's Peruvian city field: the city picker, whose picked city is the row's value.
 */
class PeruCityWidget(context: Context) : BaseRegistrationField(context, null, 0) {

    lateinit var item: DefaultEditTextUI
    private val picker = RegisterPeruCityAutocompleteTextWidget(context)
    /**
     * Null until the picker reports a pick, so a row left untouched is sent with a null value.
     */
    private var selected: AutocompleteUI? = null
    private var cities: PeruvianCityListModel? = null

    init {
        addView(picker)
        picker.listener = { selected = it }
    }

    override fun getItemId(): String = item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, selected?.id, item.unique ?: false)

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
    }

    override fun resetState() {}

    override fun showError(message: String) {}

    /** The cities the server offers. */
    fun setList(cities: PeruvianCityListModel) {
        this.cities = cities
    }
}
