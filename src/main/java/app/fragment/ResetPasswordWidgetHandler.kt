/*
 * Forwards a UiEvent to the widget's onEvent. Both values of kind take the same path, and a value
 * that is not a UiEvent fails the cast with ClassCastException.
 */
package app.fragment

import be.evvaria.meridianbet.shared.ui.view.account.ResetPasswordWidget
import ui.selection.UiEvent

class ResetPasswordWidgetHandler(val widget: ResetPasswordWidget, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as UiEvent
        when (kind) {
            0 -> {
                val state = ResetPasswordWidget.STATE
                widget.onEvent(event)
            }
            else -> {
                val state = ResetPasswordWidget.STATE
                widget.onEvent(event)
            }
        }
    }
}
