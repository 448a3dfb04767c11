/*
 * Saves a session through the ticket view model's odds mapper, building a new one when no result
 * is supplied.
 */
package app.viewmodel

import java.util.UUID
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class CreateSessionCoroutine(
        private val repository: TicketViewModel,
        private val value: ErrorResult?
) {
    suspend operator fun invoke() {
        // A null value is replaced by a SuccessState keyed with a random UUID string, so each call
        // without a value saves a fresh id.
        repository.oddsMapper.saveSession(value ?: SuccessState(UUID.randomUUID().toString(), 2, false))
    }
}
