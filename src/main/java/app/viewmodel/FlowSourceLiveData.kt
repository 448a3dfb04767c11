package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

suspend fun LiveDataScope<Any?>.FlowSourceLiveData(
    viewModel: TicketViewModel,
    unit: Unit
) {
    // emitSource replaces any source this scope emitted earlier with this one.
    MappedFlow(viewModel.selectionMapper.ticketRepository.dataSource.flow, 5)
        .asLiveData()
        .let { emitSource(it) }
}
