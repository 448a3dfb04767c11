/*
 * Sets self exclusion for the view model's limit id and selected period, both read when invoke
 * runs, then posts the outcome to selfExclusionLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.SetSelfExclusionValue
import app.util.Clock

class SetSelfExclusionCoroutine(
    private val repository: LimitAvailabilityViewModel,
) {
    suspend fun invoke() {
        val value = SetSelfExclusionValue(repository.limitId, repository.selectedPeriod)
        val result = repository.selfExclusionUseCase.setSelfExclusion(value)

        Clock.postResult(result, repository.selfExclusionLive)
    }
}
