/*
 * Suspend function object that fetches one event through filterRepository using the stored eventId
 * and includeDetails, then hands the result and loadingState to service.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import kotlinx.coroutines.CoroutineScope

class EventByIdLambda constructor(private val repository : LiveSportsViewModel, private val eventId : Long, private val includeDetails : Boolean): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val it =  repository.filterRepository.getEventById(GetEventByIdRequest(eventId, includeDetails))
        val ld = repository.loadingState
         service(it, ld)
    }
}
