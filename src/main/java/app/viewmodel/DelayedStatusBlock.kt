package app.viewmodel

import kotlinx.coroutines.delay
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState as SuccessResource

/**
 * Coroutine body that posts a successful navigation result after a delay,
 * with the TicketViewModel as an explicit field.
 */
class DelayedStatusBlock(
    private val owner: TicketViewModel
) {
    suspend fun invoke() {
        // Posts only after 2500 ms; cancelling the coroutine first means nothing is posted.
        delay(2500L)
        owner.navigationLive.postValue(LoadingResource(SuccessResource(true, 2, false)))
    }
}
