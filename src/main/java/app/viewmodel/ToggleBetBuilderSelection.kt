/*
 * Selection ids missing from BetBuilderIds go to the remove use case and the function stops there.
 * Any other selection becomes a BetBuilderRequest, which is queued in the add use case's local
 * store before a refresh.
 */
package app.viewmodel

import app.betbuilder.BetBuilderIds
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.room.model.SelectionModel
import be.evvaria.meridianbet.core.usecase.model.AddCustomBetBuilderModel
import be.evvaria.meridianbet.core.usecase.model.RemoveFromCurrentBetBuilderValue

suspend fun toggleBetBuilderSelection(selection: SelectionModel, viewModel: BetBuilderViewModel) {
    val betBuilderId = BetBuilderIds.contains(selection.id)
    if (!betBuilderId) {
        viewModel.removeUseCase.load(RemoveFromCurrentBetBuilderValue(selection.id))
        return
    }
    val addUseCase = viewModel.addUseCase
    // The request fields are copied in order from the UI model that AddCustomBetBuilderModel
    // derives from the selection.
    val request = AddCustomBetBuilderModel(selection).selectionUI.run {
        BetBuilderRequest(
            id,
            selectionId,
            eventId,
            gameId,
            gameTemplateId,
            betRadarMarketId,
            betRadarSpecifier,
            betRadarOutcomeId,
            gameName,
            name,
            ou,
            handicap,
        )
    }
    // Queue the request locally, then refresh the bet builder
    val localStore = addUseCase.betBuilderRepository.localStore
    localStore.requests.add(request)
    // Listeners are notified only after the add, so they see the new request.
    localStore.notifyChanged()
    addUseCase.refreshUseCase.refresh()
}
