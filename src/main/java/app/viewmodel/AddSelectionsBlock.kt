/*
 * Runs the add-selections use case, passes its result to handleResult with favouritesResult, then
 * gives processResult a fresh ErrorResult with the same error, or null on success.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.usecase.model.AddSelectionsValue

suspend fun TicketViewModel.AddSelectionsBlock(selections: ArrayList<Any?>) {
    ticketsUseCase.addSelections(AddSelectionsValue(selections)).apply {
        handleResult(favouritesResult)
        processResult(if (this is ErrorResult) ErrorResult(this.error) else null)
    }
}
