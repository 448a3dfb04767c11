/*
 * Acts as an event callback for a TicketDetailsWidget: kinds 0 and 1 both pass the event to
 * handleEvent, and any other kind forwards it to the widget's onEvent, dropping it when that is
 * null.
 */
package app.listeners

import app.tickets.JalvedorEvent

import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDetailsWidget

/**
 * Prosleđuje događaj widgetu ([kind] 0 i 1) ili njegovom spoljnom slušaocu (ostalo).
 */
class TicketDetailsCallback(
    private val widget: TicketDetailsWidget,
    private val kind: Int
) : Function1<JalvedorEvent, Unit> {

    override fun invoke(event: JalvedorEvent) {
        when (kind) {
            0 -> widget.handleEvent(event)
            1 -> widget.handleEvent(event)
            else -> widget.onEvent?.invoke(event)
        }
    }
}
