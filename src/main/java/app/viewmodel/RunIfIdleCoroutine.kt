/*
 * Starts the owner's categoryRepository unless its isStarted flag is already set.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState

internal class RunIfIdleCoroutine(
    private val owner: EventsPollingViewModel,
) {
    suspend operator fun invoke() {
        val repository = owner.categoryRepository
        // Start only once; later calls just report success
        if (repository.isStarted) {
            SuccessState(Unit)
        } else {
            // The flag is set before start, so a call that arrives while start is suspended skips
            // starting again.
            repository.isStarted = true
            repository.start()
        }
    }
}
