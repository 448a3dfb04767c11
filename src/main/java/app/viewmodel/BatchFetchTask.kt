/*
 * Fetches results for the ids through setLimitUseCase and posts them to batchResult via Clock.
 */
package app.viewmodel

import app.util.Clock

class BatchFetchTask(
    private val owner: LimitAvailabilityViewModel,
    private val ids: List<Long>
) {
    suspend fun execute() {
        val result = owner.setLimitUseCase.fetch(ids)

        Clock.post(result, owner.batchResult)
    }
}
