package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import activity.RunnableDispatcher
import androidx.core.widget.addTextChangedListener
import app.tickets.JalvedorEvent
import app.tickets.StakeChange
import app.ui.dialogs.ViewUtils
import java.math.BigDecimal

/**
 * The bet slip's payment field ("PAYMENT_FILED"). An entered amount reaches [amountListener] as a
 * number and [stakeListener] as the stake text; focus and value changes go through [onEvent].
 */
class TicketPaymentFieldWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onEvent: ((JalvedorEvent) -> Unit)? = null

    var amountListener: ((Double) -> Unit)? = null

    var stakeListener: ((StakeChange) -> Unit)? = null

    /** The amount input; the ticket keyboard types into it, so the system keyboard stays hidden. */
    val inputField = EditText(context).apply { showSoftInputOnFocus = false }

    /** The amount last typed, reported once typing has paused for 500 ms. */
    private var pendingAmount: Runnable? = null

    init {
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputField.addTextChangedListener(afterTextChanged = { text ->
            pendingAmount?.let { removeCallbacks(it) }
            pendingAmount = RunnableDispatcher(4, this, text.toString()).also { postDelayed(it, 500L) }
        })
    }

    /** Shows [amount], the slip's stake, unless the field reads it already; it isn't reported back as typed. */
    fun showAmount(amount: Double) {
        if (inputField.text.isNotBlank() && ViewUtils.parseAmount(inputField.text.toString()) == amount) return
        inputField.setText(BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString())
        pendingAmount?.let { removeCallbacks(it) }
    }
}
