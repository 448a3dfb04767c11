/*
 * Feeds one event's stored row, read as a flow from the event DAO, into a LiveData builder for the
 * live sports screen.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class LiveDataSource(
    private val scope: LiveDataScope<Any?>,
    private val viewModel: LiveSportsViewModel,
    private val id: Long?
) {

    suspend fun load() {
        // The !! throws a NullPointerException if id is null, before any query runs. The flow runs
        // on the IO dispatcher, and null rows are skipped rather than emitted.
        val data: LiveData<Any?> = viewModel.configRepository.eventRepository
            .eventDao
            .getBraraTroSingleEventFlow(id!!)
            .flowOn(Dispatchers.IO)
            .filterNotNull()
            .asLiveData()

        scope.emitSource(data)
    }
}
