/*
 * Builds LiveData from the event data source's next-matches flow for eventId, wrapped in
 * MappingFlow with 23, and emits it as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue

class NextEventLiveDataLambda(private val repository: SportsListViewModel, private val eventId : Long?) :
    suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val eventUseCase = repository.eventUseCase
        // eventId!! throws NullPointerException before any query is made when eventId is null.
        val getNextEventValue = GetNextEventValue(
            eventId!!,
            ""
        )
           MappingFlow(eventUseCase.eventRepository.eventDataSource.getNextMatches(getNextEventValue), 23)
                .asLiveData().let { scope.emitSource(it) }

    }
}
