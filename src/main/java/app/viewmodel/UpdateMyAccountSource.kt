/*
 * Submits the given field map as an UpdateMyAccountValue through the repository's submitForm and
 * posts the returned state to the view model's stateLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

class UpdateMyAccountSource(
    private val viewModel: AccountViewModel,
    private val params: HashMap<String, Any>
) {
    suspend fun run(scope: CoroutineScope) {
        val result = viewModel.stateLive
        val value = UpdateMyAccountValue(params)
        val stateFlow = viewModel.repository.submitForm(value)
        postResult(stateFlow, result)
    }
}
