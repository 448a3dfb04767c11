/*
 * Fetches the flag under key, waits 350 ms, then posts that result to the account LiveData.
 */
package app.viewmodel

import kotlinx.coroutines.delay

class DelayedRequestCoroutine(
    private val viewModel: TicketViewModel,
    private val key: String
) {
    suspend operator fun invoke() {
        val result = viewModel.flagStore.fetch(key)
        delay(350)
        viewModel.accountLiveData.postResult(result)
    }
}
