/*
 * Emits the ticket store's updates, mapped through ResultMappingFlow and converted with
 * asLiveData, as the scope's LiveData source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

class StateLiveDataSource(
    private val viewModel: TicketViewModel,
    private val params: Unit
) {
    suspend fun emit(scope: LiveDataScope<Any>) {
        val result = viewModel.ticketUseCase.repository.store.updates
        scope.emitSource(ResultMappingFlow(result, 11).asLiveData())
    }
}
