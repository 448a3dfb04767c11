/*
 * Wraps the item id in UpdateBunkerStatusValue and sends it to the reports use case.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.UpdateBunkerStatusValue

suspend fun TicketViewModel.UpdateBunkerStatusBlock(itemId: String) {
    reportsUseCase.updateBunkerStatus(UpdateBunkerStatusValue(itemId))
}
