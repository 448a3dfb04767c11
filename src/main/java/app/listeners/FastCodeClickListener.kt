/*
 * Forwards clicks on a TicketFastCodeWidget to its onEvent callback: kind 0 requests the keyboard
 * for the clicked view, any other kind sends ClickEvent, and nothing happens when onEvent is null.
 */
package app.listeners

import app.tickets.ClickEvent
import app.tickets.OnInitKeyboard

import android.view.View

import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketFastCodeWidget

/**
 * Prost click listener za [TicketFastCodeWidget]. [kind] 0 = otvaranje tastature, ostalo = klik događaj.
 */
class FastCodeClickListener(
    val widget: TicketFastCodeWidget,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            widget.onEvent?.invoke(OnInitKeyboard(view, "FAST_CODE_WIDGET"))
        } else {
            widget.onEvent?.invoke(ClickEvent)
        }
    }
}
