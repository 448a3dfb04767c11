package app.casino.ui

import android.view.HapticFeedbackConstants
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget

/**
 * One callback class for several owners: kind picks what runs, and owner must be of the type that
 * kind expects. Kind 9 is the ticket keyboard's key press, which gives the key tap feedback.
 */
class ActionCallback(val owner: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> (owner as NumericTicketKeyboardWidget).performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
    }
}
