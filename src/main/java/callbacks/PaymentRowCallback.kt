package callbacks

import app.payment.input.AutocompletePaymentRow
import app.payment.input.TextPaymentRow
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import events.InputChangedEvent

/**
 * What a payment input row does with its own input; kind 23 is an item picked in an
 * [AutocompletePaymentRow]'s list, kind 24 the text of a [TextPaymentRow] as it changes.
 */
class PaymentRowCallback(private val row: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            23 -> AutocompletePaymentRow.onItemSelected(row as AutocompletePaymentRow, param as AutocompleteUI)
            24 -> with(row as TextPaymentRow) {
                // The new text becomes the row's value, and the form is told so it can validate it.
                inputParamValue.value = param?.toString() ?: ""
                event?.invoke(InputChangedEvent(inputParamValue))
            }
        }
    }
}
