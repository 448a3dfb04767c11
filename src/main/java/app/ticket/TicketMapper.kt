package app.ticket

import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI

/**
 * Maps boosted events to the odds buttons the boost list shows.
 */
object TicketMapper {

    /**
     * One selection per boosted event, known by its boost id and named by its booster type; none is
     * in the ticket yet.
     */
    fun mapSelections(events: List<BraraTroEventUI>): List<SelectionUI> =
        events.map { event ->
            SelectionUI(
                event.braraTroId, event.boosterType ?: "", "", 0, false, true, true,
                false, false, null, null
            )
        }
}
