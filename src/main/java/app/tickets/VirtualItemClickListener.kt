package app.tickets

import android.view.View
import be.evvaria.meridianbet.core.modelui.TicketVirtualItemSelectionUI

/**
 * A tap on a virtual-game ticket row. mode tells the view: 0 the row, 1 bunker, 2 remove, 3 the
 * banker icon. A virtual row has no event to open, so a row tap sends nothing; bunker sends
 * OnSetBunker, remove and the banker icon send RemoveTicketItem, as on the selection rows.
 */
class VirtualItemClickListener(
    val owner: TicketVirtualItemViewHolder,
    val ui: TicketVirtualItemSelectionUI,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {}
            1 -> owner.eventHandler(OnSetBunker(ui.id))
            else -> owner.eventHandler(RemoveTicketItem(ui.id))
        }
    }
}
