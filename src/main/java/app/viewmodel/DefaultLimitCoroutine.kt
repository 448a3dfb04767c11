/*
 * Posts a fixed success state to the ticket view model's error live data, without calling any
 * repository.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState

class DefaultLimitCoroutine(
    private val owner: TicketViewModel,
) {
    suspend operator fun invoke() {
        val state = SuccessState(2.0E6, 2, false)

        postResult(state, owner.errorLive)
    }
}
