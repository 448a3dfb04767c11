/*
 * A payment amount input row. bind inflates the layout, builds the binding and wires the edit
 * field, and every other method goes through that binding, so bind must run first. The amount
 * tracks the typed text as a Double, falling back to 0.0. Focus changes and text changes are both
 * forwarded to event.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import androidx.core.widget.doAfterTextChanged
import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.core.modelui.PaymentAmountRowUI
import be.evvaria.meridianbet.shared.R
import databinding.PaymentAmountRowBinding
import app.ui.dialogs.ViewUtils

class PaymentAmountRowWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private var binding: PaymentAmountRowBinding? = null
    /**
     * Throws until bind has run.
     */
    private val requireBinding get() = binding!!

    var hasError = false
    var amount: Double = 0.0
    var event: ((Any?) -> Unit)? = null
    val value: Double
        get() = amount

    /** The smallest and largest amount the payment method accepts, set by the screen. */
    var minAmount: Double = 0.0
    var maxAmount: Double = 0.0

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun setDigitsOnly(allowDecimals: Boolean) {
        // Only the no-decimals case changes the key listener. Passing true leaves whatever
        // listener is already set, including one from an earlier false call.
        if (!allowDecimals) {
            requireBinding.editTextAmount.keyListener = DigitsKeyListener.getInstance("0123456789")
        }
    }

    fun bind(paymentAmountRowUI: PaymentAmountRowUI) {
        // Each call inflates and adds another copy of the layout, and the binding then points at
        // the newest one.
        val view = LayoutInflater.from(context).inflate(R.layout.payment_amount_row, this, false)
        addView(view)
        val editTextAmount = ViewBindings.findChildViewById<SharedCustomEditText2>(view, 2131362310)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362310))
        binding = PaymentAmountRowBinding(view as ConstraintLayout, editTextAmount)
        requireBinding.editTextAmount.apply {
            setHintText(paymentAmountRowUI.hint)
            setUnfocusedBackground()
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            ViewUtils.setOnFocusListener(this) {
                event?.invoke(it)
            }
            // The amount follows the typed text, and each change is passed on to event too.
            doAfterTextChanged {
                // Example: "12.5" gives 12.5, while "" or "-" parse to null and give 0.0.
                amount = it?.toString()?.toDoubleOrNull() ?: 0.0
                event?.invoke(it)
            }
        }
    }

    fun setFocusStyle() { requireBinding.editTextAmount.setFocusedBackground() }
    /**
     * Clearing the error shows the focused style, not the unfocused one, whether or not the field
     * has focus.
     */
    fun setErrorState(hasError: Boolean) {
        this.hasError = hasError
        if (hasError) requireBinding.editTextAmount.setErrorBackground()
        else requireBinding.editTextAmount.setFocusedBackground()
    }

    fun setText(amount: String) { requireBinding.editTextAmount.setText(amount) }

    /** A disabled row takes no amount. */
    fun setEnable(enabled: Boolean) {
        isEnabled = enabled
        requireBinding.editTextAmount.isEnabled = enabled
    }
}
