/*
 * Currency choice row for registration: currency must be assigned before bind, which either locks
 * and hides the row when there is one currency or fills the dropdown and preselects the first
 * entry. selectItem records selectedAlphabeticCode, and getValue resolves that code back to a
 * CurrencyRegisterRequest. recyclerVisible is shared by toggleRecycler and closeDropdown to keep
 * c's visibility and b's arrow icon in step. Every selection path, including the automatic ones in
 * bind, fires event with an empty RegisterRequest.
 */
package app.registration.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.CurrencyRegisterRequest
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import databinding.CurrencyFieldBinding
import extensions.hideKeyboard
import extensions.setVisible
import util.ResourceHelper
import ui.selection.AutocompleteAdapter
import ui.selection.RegisterRequest

class CurrencyField(context: Context) : BaseRegistrationField(context, null, 0) {

    private var binding: CurrencyFieldBinding? = null

    private fun getBinding(): CurrencyFieldBinding {
        return binding!!
    }

    private lateinit var item: DefaultEditTextUI

    val translator = ResourceHelper.resourceHelperCallback(getContext())

    var currency: List<CurrencyModel> = emptyList()

    var selectedAlphabeticCode: String? = null

    /**
     * Looks the stored code up in the current list and returns null when nothing was selected or
     * the list no longer holds that code, so getValue then sends a null value.
     */
    private fun getCurrencyRequest(): CurrencyRegisterRequest? {
        val currency = currency.find { it.alphabeticCode == selectedAlphabeticCode }
        if (currency != null) {
            return CurrencyRegisterRequest(
                alphabeticCode = currency.alphabeticCode,
                numericCode = currency.numericCode
            )
        }
        return null
    }

    override fun getItemId(): String {
        return item.id
    }

    override fun getValue(): RegistrationFilledRow {
        return RegistrationFilledRow(item.id, item.required ?: false, 0, getCurrencyRequest(), item.unique ?: false)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        // Reuses the binding made by onFinishInflate or an earlier bind, so repeated binds do not
        // inflate the layout again.
        this.binding = this.binding ?: CurrencyFieldBinding.inflate((LayoutInflater.from(context)), this)

        getBinding().e.text = "${translator(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"

        // With one currency there is nothing to choose: the code is shown with f disabled and
        // stored as selected, b and the whole root are hidden, and event is fired as on a normal
        // selection.
        if (currency.size == 1) {
            getBinding().f.setText(currency[0].alphabeticCode)
            getBinding().f.isEnabled = false
            selectedAlphabeticCode = currency[0].alphabeticCode
            getBinding().b.setVisible(false)
            event?.invoke(RegisterRequest(null, null))
            getBinding().root.setVisible(false)
        } else {
            // The adapter is created only once; later binds just submit a new list to it, with
            // each currency's alphabetic code passed as both AutocompleteUI values.
            if (getBinding().c.adapter == null) {
                getBinding().c.adapter = AutocompleteAdapter { selectItem(it, true) }
            }
            // Set items
            (getBinding().c.adapter as? AutocompleteAdapter)?.submitList(
                currency.map { countryModel ->
                    AutocompleteUI(countryModel.alphabeticCode, countryModel.alphabeticCode)
                }
            )

            // Preselects the first currency with closeRecycler false so recyclerVisible is not
            // flipped; for example, [EUR, RSD] starts with EUR selected.
            if (currency.isNotEmpty()) {
                selectItem(
                    item = AutocompleteUI(currency[0].alphabeticCode, currency[0].alphabeticCode),
                    closeRecycler = false
                )
            }
        }

        getBinding().f.setOnClickListener {
            toggleRecycler()
        }
    }

    /**
     * itemId is ignored: any call collapses the list and shows the right arrow, while
     * toggleRecycler flips the state instead.
     */
    override fun closeDropdown(itemId: String) {
        recyclerVisible = false
        getBinding().c.setVisible(recyclerVisible)
        getBinding().b.setImageDrawable(
            context.getDrawable(
                if (recyclerVisible) R.drawable.ic_arrow_down_theme
                else R.drawable.ic_arrow_right_theme
            )
        )
    }

    override fun resetState() {
        getBinding().d.text = ""
        getBinding().d.setTextColor(context.getColor(R.color.secondary_text_color))
        getBinding().f.setBackgroundResource(R.drawable.background_edit_text_unfocused)
    }

    override fun showError(errorMessage: String) {
        getBinding().d.text = errorMessage
        getBinding().d.setTextColor(context.getColor(R.color.red_dark))
        getBinding().f.setBackgroundResource(R.drawable.payment_row_red)
    }

    override fun onFinishInflate() {
        this.binding = CurrencyFieldBinding.inflate(LayoutInflater.from(context), this)
        super.onFinishInflate()
    }

    var recyclerVisible = false
    /**
     * The keyboard is hidden only when the list is being opened, not when it closes.
     */
    fun toggleRecycler() {
        recyclerVisible = !recyclerVisible
        getBinding().c.setVisible(recyclerVisible)
        getBinding().b.setImageDrawable(
            context.getDrawable(
                if (recyclerVisible) R.drawable.ic_arrow_down_theme
                else R.drawable.ic_arrow_right_theme
            )
        )
        if (recyclerVisible) context.hideKeyboard(getBinding().c)
    }

    fun selectItem(item: AutocompleteUI, closeRecycler: Boolean) {
        // Clears any error first, then toggles only when asked, since the preselection in bind
        // must not open the list.
        resetState()
        if (closeRecycler) toggleRecycler()
        selectedAlphabeticCode = item.id
        getBinding().f.setText(item.id)
        event?.invoke(RegisterRequest(null, null))
    }
}
