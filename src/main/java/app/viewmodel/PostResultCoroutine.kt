/*
 * Asks the limits use case whether a birthdate is set and posts the returned state to the view
 * model's setLimitUseCase.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class PostResultCoroutine(
    private val viewModel: LimitAvailabilityViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val stateFlow = viewModel.limitsUseCase.hasBirthdate()
        postResult(stateFlow, viewModel.setLimitUseCase)
    }
}
