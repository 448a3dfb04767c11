/*
 * Waits 700 ms and then resets the payment button's click state; if the coroutine is cancelled
 * during the delay, the reset never runs.
 */
package app.listeners

import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketPaymentButtonWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Poziva [TicketPaymentButtonWidget.resetClickState] nakon 700 ms.
 */
suspend fun CoroutineScope.paymentButtonDelayAction(widget: TicketPaymentButtonWidget) {
    delay(700)
    TicketPaymentButtonWidget.resetClickState(widget)
}
