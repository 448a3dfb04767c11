package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import app.tickets.JalvedorEvent
import util.AmountFormatter

/**
 * A stake field of the bet slip: the whole stake ("STAKE_FILED") or the stake by combination
 * (any other [fieldType]). Focus and value changes are reported through [onEvent].
 */
class TicketStakeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onEvent: ((JalvedorEvent) -> Unit)? = null

    var fieldType: String = "STAKE_FILED"

    /** The stake input; the ticket keyboard types into it, so the system keyboard stays hidden. */
    val inputField = EditText(context).apply { showSoftInputOnFocus = false }

    init {
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [stake] in the field, with two decimals. */
    fun setStake(stake: Double) {
        inputField.setText(AmountFormatter.format(stake))
    }

    /** Empties the field. */
    fun clear() {
        inputField.text.clear()
    }
}
