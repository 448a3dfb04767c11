/*
 * Asks the selection use case to reset the header of one event, passing the event id and reset
 * flag together.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ResetEventHeaderValue

class ResetEventHeaderCoroutine(
        private val repository: ContentViewModel,
        private val eventId: Long,
        private val isReset: Boolean
) {
    suspend operator fun invoke() {
        repository.selectionUseCase.resetEventHeader(ResetEventHeaderValue(eventId, isReset))
    }
}
