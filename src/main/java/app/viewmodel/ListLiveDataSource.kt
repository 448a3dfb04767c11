/*
 * Turns the ticket values flow for the given items into a LiveData and feeds it to a LiveData
 * builder.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map

class ListLiveDataSource(
    private val scope: LiveDataScope<Any?>,
    private val repository: ApiRepository,
    private val items: List<Any?>
) {

    suspend fun load() {
        // Each value is copied with its map key written in, so it carries its own key once the map
        // is reduced to its values.
        val data: LiveData<Any?> = repository.ticketValueRepository.fetchTicketValues(items).map { ticketValues ->
            ticketValues.mapValues { entry ->
                entry.value.copy(key = entry.key)
            }.values
        }.asLiveData()
        // emitSource replaces any source this scope emitted before.
        scope.emitSource(data)
    }
}
