/*
 * Once fetchFirst succeeds, looks up the first virtual event id for the LUCKY6 subtype at the
 * current time and posts it as a SuccessState to firstVirtualEventId.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetFirstVirtualEventIdValue

suspend fun firstVirtualEventId(apiRepository: ApiRepository) {
    val response = apiRepository.gamesRepository.fetchFirst()
    // Any other state ends the call without posting anything.
    if (response is SuccessState<*>) {
        val result = apiRepository.firstVirtualEventId
        val getFirstVirtualEventIdValue = GetFirstVirtualEventIdValue("LUCKY6")
        val eventRepository = apiRepository.eventRepository
        val subtype = getFirstVirtualEventIdValue.subtype
        val now = currentTime()
        val eventId = eventRepository.virtualEventDao.getFirstEventId(now, subtype)
        val response2 = SuccessState(eventId)
        response2.postResult(result)
    }
}
