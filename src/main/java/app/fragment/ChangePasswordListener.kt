/*
 * Forwards each UI event to the widget's handleUiEvent; every kind value takes the same path, so
 * kind never changes the outcome.
 */
package app.fragment

import be.evvaria.meridianbet.shared.ui.view.account.ChangePasswordWidget2
import ui.selection.UiEvent

class ChangePasswordListener(val widget: ChangePasswordWidget2, val kind: Int) : (UiEvent) -> Unit {

    override fun invoke(uiEvent: UiEvent) {
        when (kind) {
            0 -> widget.handleUiEvent(uiEvent)
            1 -> widget.handleUiEvent(uiEvent)
            else -> widget.handleUiEvent(uiEvent)
        }
    }
}
