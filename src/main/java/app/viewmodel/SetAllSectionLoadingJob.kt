/*
 * Marks section sectionId as loading by passing SetAllSectionToLoadingValue(sectionId, true) to
 * the repository's gameRepository.setAllSectionToLoading.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.SetAllSectionToLoadingValue

internal class SetAllSectionLoadingJob(
    private val repository: CasinoPageRepository,
    private val sectionId: Int,

) {
    suspend operator fun invoke() {
        repository.gameRepository.setAllSectionToLoading(SetAllSectionToLoadingValue(sectionId, true))
    }

}
