package ticket

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells the ticket screens that the current ticket changed.
 */
class TicketNotifier {
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun notifyTicketChanged() {
        changes.tryEmit(Unit)
    }
}
