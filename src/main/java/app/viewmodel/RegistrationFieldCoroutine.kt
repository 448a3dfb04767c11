/*
 * Restarts the check for one registration field so that only its newest value is checked. An EMAIL
 * change replaces emailJob with a new emailFieldCoroutine run. Any other field replaces the shared
 * fieldJob with registrationRowCoroutine.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

suspend fun registrationFieldCoroutine(
    fieldName: String,
    value: String,
    rows: ArrayList<RegistrationFilledRow>,
    viewModel: RegistrationViewModel
): Any {
    if (fieldName == "EMAIL") {
        // cancelAndJoin waits until the old check has fully stopped, so its result cannot arrive
        // after the new job starts.
        viewModel.emailJob?.cancelAndJoin()
        viewModel.emailJob?.cancel()
        viewModel.emailJob = null
        viewModel.emailJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
            emailFieldCoroutine(fieldName, value, rows, viewModel)
        }
    } else {
        // Every non-email field shares this one job, so editing a second field also cancels the
        // first field's pending check.
        viewModel.fieldJob?.cancelAndJoin()
        viewModel.fieldJob = null
        viewModel.fieldJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
            registrationRowCoroutine(fieldName, value, rows, viewModel)
        }
    }
    return Unit
}
