/*
 * Builds a free-text payment form row. bind inflates the layout, fills the label and hint, applies
 * any default value, and copies the row's type, required flag and validation pattern into
 * inputParamValue. It then attaches a focus listener and a text-change callback to the edit field,
 * each given this row. setError swaps the field background and the label colour, and clear empties
 * both the stored value and the field.
 */
package app.payment.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.room.model.PaymentInputParameters
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.SharedCustomEditText2
import callbacks.PaymentRowCallback
import databinding.ViewModelCreationLambda
import events.InputChangedEvent
import jalvedor.inputs.FocusChangeListener
import paymentrow.PaymentRowView
import text.TextJoiner
import app.ui.dialogs.ViewUtils
import fastlogin.WidgetCallback

class TextPaymentRow(
    context: Context,
    val event: ((InputChangedEvent) -> Unit)?
) : PaymentRowView(context, null, 0) {
    /**
     * Stays null until bind finds both child views; binding uses !!, so clear and setError throw
     * NullPointerException before bind.
     */
    private var _binding: ViewModelCreationLambda? = null
    private val binding: ViewModelCreationLambda get() = _binding!!
    var inputParamValue = InputParameters()
    @Suppress("UNCHECKED_CAST")
    val translator: (Int) -> String = WidgetCallback(context, 25) as (Int) -> String
    var hasError = false
    override fun getRowId(): String? = inputParamValue.type
    override fun getValue(): InputParameters = inputParamValue

    @SuppressLint("SetTextI18n")
    override fun bind(paymentRow: PaymentInputParameters, paymentMethodUI: PaymentMethodUI) {
        val v = LayoutInflater.from(context).inflate(R.layout.payment_row_text, this, false)
        this.addView(v)

        // id is reassigned before each lookup, so the exception below names the view that was not
        // found.
        var id = 2131362310
        val editTextView = ViewBindings.findChildViewById<SharedCustomEditText2>(v, id)
        if (editTextView != null) {
            id = 2131364260
            val labelView = ViewBindings.findChildViewById<TextView>(v, id)
            if (labelView != null) {
                _binding = ViewModelCreationLambda(v as ConstraintLayout, editTextView, labelView)
                val optionalText = if (paymentRow.required) {
                    ""
                } else {
                    translator(R.string.input_filed_optional)
                }
                // Runs after _binding is set because setDefaultValue writes into the edit field
                // through binding.
                setDefaultValue(paymentRow.defaultValue)
                inputParamValue.type = paymentRow.type
                inputParamValue.required = paymentRow.required
                inputParamValue.regexValidation = paymentRow.regexValidation
                with(binding) {
                    editText.setHintText(paymentRow.translate)
                    // Joins the label, a space and the marker, so a required row's label ends with
                    // a trailing space.
                    textViewLabel.text = TextJoiner.concat(paymentRow.translate, " ", optionalText)
                    editText.setUnfocusedBackground()
                    // Both listeners are attached after the default text is set, so filling in the
                    // default does not reach the text-change callback.
                    editText.setOnFocusChangeListener(FocusChangeListener(4, this@TextPaymentRow, this))
                    ViewUtils.onTextChanged(editText, PaymentRowCallback(this@TextPaymentRow, 24))
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun isErrorShown(): Boolean = hasError

    override fun clear() {
        inputParamValue.value = ""
        binding.editText.setText("")
    }

    private fun setDefaultValue(defaultValue: String) {
        // An empty default returns early, leaving both inputParamValue.value and the field
        // unchanged.
        if (defaultValue.isEmpty()) return
        inputParamValue.value = defaultValue
        binding.editText.setText(defaultValue)
    }

    @SuppressLint("ResourceType")
    override fun setError(isError: Boolean) {
        with(binding) {
            // An error shows the error background and a dark red label; clearing it uses the
            // focused background, not the unfocused one set in bind, along with the primary text
            // colour.
            hasError = isError
            if (isError) {
                editText.setErrorBackground()
            } else {
                editText.setFocusedBackground()
            }
            textViewLabel.setTextColor(
                context.getColor(
                    if (isError) {
                        R.color.red_dark
                    } else {
                        R.color.primary_text_color
                    }
                )
            )
        }
    }
}
