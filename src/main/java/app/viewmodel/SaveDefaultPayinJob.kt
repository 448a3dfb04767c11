/*
 * Saves the given amount through the language use case's updateSettings and posts the returned
 * state to the view model's stateLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.UpdateSettingsValue
import kotlinx.coroutines.CoroutineScope

class SaveDefaultPayinJob(
    private val viewModel: AccountViewModel,
    private val amount: Double
) {
    suspend fun run(scope: CoroutineScope) {
        val result = viewModel.stateLive
        val value = UpdateSettingsValue(amount)
        val stateFlow = viewModel.languageUseCase.updateSettings(value)
        postResult(stateFlow, result)
    }
}
