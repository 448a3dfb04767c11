/*
 * Registration row whose submitted value joins the text held in c with the latest text reported by
 * b's onTextChanged. bind must run before any other call, since it creates the binding and sets
 * item. countries should be assigned before bind so that a single allowed country can prefill c.
 * The hasError flag, set by showError and cleared by resetState, keeps the error background in
 * place when focus changes.
 */
package app.registration.fields

import android.content.Context
import android.view.LayoutInflater
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import databinding.CountryFieldBinding
import extensions.onTextChanged
import util.ResourceHelper

class CountryField(context: Context) : BaseRegistrationField(context, null, 0) {

    private var binding: CountryFieldBinding? = null

    private fun getBinding(): CountryFieldBinding {
        return binding!!
    }

    lateinit var item: DefaultEditTextUI
    private var suffix: String? = null

    val translator = ResourceHelper.resourceHelperCallback(getContext())

    var countries: List<AllowedCountriesModel> = emptyList()

    override fun getItemId(): String {
        return item.id
    }


    /**
     * Example: c holds "+381" and suffix is "641234567", giving "+381641234567"; if nothing has
     * been reported yet, suffix is null and only c's text is sent.
     */
    override fun getValue(): RegistrationFilledRow {
        return RegistrationFilledRow(
            item.id,
            item.required ?: false,
            0,
            "${binding!!.c.getText()}${suffix ?: ""}",
            item.unique ?: false)
    }

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        binding = CountryFieldBinding.inflate(LayoutInflater.from(context), this, true)
        getBinding().e.text = "${translator(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"

        getBinding().b.apply {
            setUnfocusedBackground()
            // The background is refreshed only while hasError is false, so the error look from
            // showError survives focus changes until resetState clears it.
            setOnFocusChangeListener { _, _ ->
                if (!hasError) getBinding().b.refreshBackground()
            }
            onTextChanged { suffix = it }
        }

        // Prefills only when exactly one country is allowed and it lists at least one code; the
        // first code of that country is used.
        if (countries.size == 1 && countries[0].countryCodes.isNotEmpty()) {
            setCountryCode(countries[0].countryCodes[0])
        }
    }

    var hasError = false
    override fun resetState() {
        hasError = false
        getBinding().d.text = ""
        getBinding().d.setTextColor(context.getColor(R.color.secondary_text_color))
        getBinding().b.refreshBackground()
    }

    override fun isInputFocused(): Boolean {
        return getBinding().b.hasFocus()
    }

    override fun showError(errorMessage: String) {
        hasError = true
        getBinding().d.text = errorMessage
        getBinding().b.setErrorBackground()
        getBinding().d.setTextColor(context.getColor(R.color.red_dark))
    }

    /**
     * Writes into c, which getValue puts first; setValue instead writes into b.
     */
    fun setCountryCode(countryCode: String) {
        getBinding().c.setText(countryCode)
    }

    override fun setValue(value: Any) {
        getBinding().b.setText(value as String)
    }
}
