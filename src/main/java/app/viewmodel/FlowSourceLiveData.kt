package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.TicketLocalDataSource
import app.data.flow.TicketRepository
import kotlinx.coroutines.flow.Flow

suspend fun LiveDataScope<Any?>.FlowSourceLiveData(
    viewModel: TicketViewModel,
    unit: Unit
) {
    // emitSource replaces any source this scope emitted earlier with this one.
    MappedFlow(viewModel.selectionMapper.ticketRepository.dataSource.flow, 5)
        .asLiveData()
        .let { emitSource(it) }
}

/** The ticket repository's local data source, under the name the ticket view model's blocks use. */
val TicketRepository.dataSource: TicketLocalDataSource
    get() = ticketLocalDataSource

/** The ticket count state of the repository (its third state flow, next to tickets and updates). */
val TicketLocalDataSource.flow: Flow<Any?>
    get() = repository._ticketCountState
