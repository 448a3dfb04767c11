/*
 * Looks up a temporary ticket in the local ticket data source and exposes it as LiveData, by code
 * when getByTemporaryCode is set and by id otherwise.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetTemporaryTicketValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * liveData block of [TicketViewModel] that emits the temporary ticket,
 * looked up by code or by id.
 */
class TemporaryTicketLiveBlock(
    private val owner: TicketViewModel,
    private val ticket: GetTemporaryTicketValue?
) {
    suspend fun LiveDataScope<Any?>.invoke() {
        // ticket must be non-null, because a null value throws NullPointerException before any
        // lookup.
        val value = ticket!!
        val local = owner.cashoutRepository.ticketRepository.ticketLocalDataSource
        val flow = if (value.getByTemporaryCode) {
            local.getTicketByCode(value.id).flowOn(Dispatchers.IO)
        } else {
            local.getTicketById(value.id).flowOn(Dispatchers.IO)
        }.map { it }
        emitSource(flow.asLiveData())
    }
}
