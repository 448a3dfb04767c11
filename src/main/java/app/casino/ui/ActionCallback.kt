package app.casino.ui

import android.view.HapticFeedbackConstants
import android.view.inputmethod.ExtractedTextRequest
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget

/**
 * One callback class for several owners: kind picks what runs, and owner must be of the type that
 * kind expects. Kind 9 is the ticket keyboard's key press, which gives the key tap feedback and
 * selects the field's whole text, so that the text the key commits next takes its place.
 */
class ActionCallback(val owner: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> {
                val keyboard = owner as NumericTicketKeyboardWidget
                keyboard.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val input = keyboard.inputConnection ?: return
                input.setSelection(0, input.getExtractedText(ExtractedTextRequest(), 0)?.text?.length ?: 0)
            }
        }
    }
}
