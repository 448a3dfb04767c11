/*
 * Fetches details from the option repository, passing the delay in milliseconds, and posts the
 * result to detailsLive.
 */
package app.viewmodel

import app.util.Clock

class FetchDelayedCoroutine(
    private val repository: OptionsViewModel,
    private val delayMillis: Long,
) {
    suspend fun invoke() {
        val liveData = repository.detailsLive
        val result = repository.optionRepository.fetch(delayMillis)
        Clock.postResult(result, liveData)
    }
}
