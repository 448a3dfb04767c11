package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.PlaySystemInSystemValue

/**
 * PlaySystemInSystemBlock passes a system-in-system play request to the repository's use case.
 */
class PlaySystemInSystemBlock(
    private val repository: TicketViewModel,
    private val value: PlaySystemInSystemValue
) {
    /**
     * Nothing is posted here; an exception from the use case propagates to the caller of invoke.
     */
    suspend operator fun invoke() {
        repository.reportsUseCase.playSystemInSystem(value)
    }
}
