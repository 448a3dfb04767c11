/*
 * Picks a placing label from the game type: Forecast gets a "first two" label and every other type
 * a "first three" one. "combination" is appended once the matching selection list holds anything.
 */
package app.viewmodel

import app.viewmodel.LabelState as SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetGalveBexTypeValue

suspend fun forecastLabelBuilder(
    repository: ApiRepository,
    gameType: String,
): SuccessState {
    val selectionType = GetGalveBexTypeValue(gameType).selectionType
    val labelProvider = repository.labelProvider
    val isForecast = selectionType == "Forecast"
    val ticketRepository = labelProvider.ticketRepository
    val label = if (isForecast) {
        if (ticketRepository.selectionState.forecastSelections.isEmpty()) "In first two" else "In first two combination"
    } else {
        if (ticketRepository.selectionState.tricastSelections.isEmpty()) "In first three" else "In first three combination"
    }
    // Every branch pairs its label with 2 and false.
    return SuccessState(label, 2, false)
}
