/*
 * Picks the ticket flow for a report filter and feeds it to a LiveData scope: load reads the
 * filter's type, builds the matching flow over the ticket local data source, moves its work to the
 * IO dispatcher and emits it through ResultFlowMapper.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetReportTicketsModel
import app.data.flow.ScannedTicketsFlow
import app.data.flow.TemporaryTicketsFlow
import app.data.flow.TicketsByStatusQuery
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import be.evvaria.meridianbet.core.wrapper.LoadingResource as Resource

/**
 * Selects the ticket query based on [GetReportTicketsModel.type]
 * and emits its result into the LiveData scope.
 */
class ReportTicketsSource(
    private val owner: TicketViewModel,
    private val reportFilter: GetReportTicketsModel?
) {
    suspend fun load(scope: LiveDataScope<Any?>) {
        val filter = reportFilter!!
        val ticketDs = owner.ticketsUseCase.ticketRepository.ticketLocalDataSource
        // Type 3 reads temporary tickets and type 4 scanned ones; every other type queries tickets
        // by the filter's status, so status only matters in that branch.
        val mapped = when (filter.type) {
            3 -> BlockFlow(TemporaryTicketsFlow(ticketDs, null))
            4 -> BlockFlow(ScannedTicketsFlow(ticketDs, null))
            else -> BlockFlow(TicketsByStatusQuery(ticketDs, filter.status, null))
        }
        val withDispatcher = mapped.flowOn(Dispatchers.IO)
        scope.emitSource(ResultFlowMapper(withDispatcher, 8).asLiveData())
    }
}
