/*
 * Waits three seconds, then requests a sport's live events only if the repository's
 * isLiveEventsRequested flag is clear. The flag is set before the call.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LiveEventsBySportBlock2(
    private val owner: EventsPollingViewModel,
    private val sportId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Because delay is cancellable, cancelling the scope within these 3000 ms means no request
        // is sent.
        delay(3000)
        val repository = owner.regionRepository
        val value = GetLiveEventsBySportValue(sportId)
        // a request already started is not sent a second time
        if (repository.isLiveEventsRequested) {
            SuccessState(Unit)
        } else {
            repository.isLiveEventsRequested = true
            repository.getLiveEventsBySport(value)
        }
    }
}
