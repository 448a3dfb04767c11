/*
 * Builds LiveData from the locally loaded current tickets, mapped through MappedFlow.
 */
package app.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

fun TicketViewModel.gameChanges(trigger: Unit) = liveData {
    // flowOn moves the ticket loading upstream onto IO threads, apart from where the LiveData
    // collects.
    val tickets = ticketRepository.localSource.loader.currentTickets().flowOn(Dispatchers.IO)
    emitSource(MappedFlow(tickets, 7).asLiveData())
}
