/*
 * Requests one page of a section's casino games through the view model's data handler and collects
 * the result in this scope.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.casinoGamesBySectionJob(
    viewModel: CasinoViewModel,
    sectionId: Int,
    limit: Int,
    offset: Int
) {
    val casinoGamesBySectionId = viewModel.casinoDataHandler.getCasinoGamesBySectionId(
        GetCasinoGamesBySectionIdValue(sectionId, offset, limit)
    )
    launchCollect(casinoGamesBySectionId, this, casinoGamesCollector(viewModel))
}
