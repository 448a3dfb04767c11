/*
 * Calls refreshEvents on the owner's timerUseCase, suspending until it returns.
 */
package app.viewmodel

internal class AwaitConfigCoroutine(
    private val owner: LiveSportsViewModel,
) {
    suspend operator fun invoke() {
        owner.timerUseCase.refreshEvents()
    }
}
