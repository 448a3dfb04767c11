package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The bet slip's payment button. A click runs [onPayment] once and blocks further clicks until
 * [resetClickState] clears the block (700 ms later, see paymentButtonDelayAction).
 */
class TicketPaymentButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onPayment: (() -> Unit)? = null

    private var clicked = false

    companion object {

        fun onPaymentClick(widget: TicketPaymentButtonWidget) {
            if (widget.clicked) return
            widget.clicked = true
            widget.onPayment?.invoke()
        }

        fun resetClickState(widget: TicketPaymentButtonWidget) {
            widget.clicked = false
        }
    }
}
