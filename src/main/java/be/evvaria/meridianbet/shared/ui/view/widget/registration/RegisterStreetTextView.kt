package be.evvaria.meridianbet.shared.ui.view.widget.registration

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FocusChangeHandler
import app.registration.fields.BaseRegistrationField
import app.registration.fields.GeoPredictionAdapter
import app.ui.click2.ClickDispatcher
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import mappers.toStreets
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import events.AddressSearch
import events.AddressSelected
import extensions.setVisible
import util.ResourceHelper

/** The STREET row under the name the focus handler gives it. */
typealias StreetWidget = RegisterStreetTextView

/**
 * The STREET row of the registration form: the typed street and, below it, the address
 * suggestions found for it ([setStreets]). Typing asks the form to search ([AddressSearch]); a tap
 * on the field opens or closes the suggestions ([onStreetClick]); picking one puts it in the field
 * and asks the form for its address ([AddressSelected]).
 */
class RegisterStreetTextView(context: Context, attrs: AttributeSet?) : BaseRegistrationField(context, attrs, 0) {

    private val label = TextView(context)
    private val input = EditText(context)
    private val list = RecyclerView(context)
    private val message = TextView(context)

    lateinit var item: DefaultEditTextUI

    private val translator = ResourceHelper.resourceHelperCallback(getContext())

    /** Whether the typed field has focus, and whether the suggestions show. */
    var hasFocus = false
    var expand = false

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(label)
        column.addView(input)
        column.addView(list)
        column.addView(message)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = GeoPredictionAdapter { selectStreet(it) }
        list.setVisible(false)
        input.setOnClickListener(ClickDispatcher(this, 28))
        input.onFocusChangeListener = FocusChangeHandler(this, 9)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (input.hasFocus()) {
                    resetState()
                    event?.invoke(AddressSearch(s.toString()))
                }
            }
        })
    }

    override fun getItemId(): String = item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, input.text.toString(), item.unique ?: false)

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        label.text = "${translator(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"
    }

    override fun setValue(value: Any?) {
        input.setText(value?.toString() ?: "")
    }

    /**
     * The address suggestions for the typed street (place suggestions, or addresses found, as
     * [toStreets] makes them); they show while the field is open.
     */
    fun setStreets(streets: List<Any?>) {
        (list.adapter as GeoPredictionAdapter).submitList(streets.filterIsInstance<GeoPredictionModel>() + streets.filterIsInstance<GeoCodeModel>().toStreets())
        expand = streets.isNotEmpty() && hasFocus
        list.setVisible(expand)
    }

    override fun resetState() {
        message.text = ""
        input.setBackgroundResource(R.drawable.background_edit_text_unfocused)
    }

    override fun showError(message: String) {
        this.message.text = message
        this.message.setTextColor(context.getColor(R.color.red_dark))
        input.setBackgroundResource(R.drawable.payment_row_red)
    }

    fun clearError() = resetState()

    fun setError(message: String) = showError(message)

    /** Empties the field and its suggestions. */
    fun reset() {
        input.setText("")
        setStreets(emptyList())
        resetState()
    }

    // The picked suggestion is put in the field (not searched again) and its address looked up.
    private fun selectStreet(prediction: GeoPredictionModel) {
        input.clearFocus()
        input.setText(prediction.description ?: "")
        expand = false
        list.setVisible(false)
        prediction.placeId?.let { event?.invoke(AddressSelected(it)) }
    }

    companion object {
        /** A tap on the field opens or closes its suggestions. */
        @JvmStatic
        fun onStreetClick(view: RegisterStreetTextView) {
            view.expand = !view.expand
            view.list.setVisible(view.expand && (view.list.adapter?.itemCount ?: 0) > 0)
        }
    }
}
