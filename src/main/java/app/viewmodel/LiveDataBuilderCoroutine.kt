/*
 * As a LiveDataScope extension, forwards the local ticketsFlow, mapped by MappedFlow, through
 * emitSource into the LiveData being built.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

internal class LiveDataBuilderCoroutine(
    private val owner: TicketViewModel,
) {
    suspend operator fun LiveDataScope<Any?>.invoke() {
        emitSource(
            MappedFlow(owner.ticketObserver.ticketRepository.localSource.ticketsFlow, 6).asLiveData()
        )
    }
}
