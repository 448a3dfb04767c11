/*
 * Sends one displayed-tab update, built from the tab id, position and name given at construction,
 * through the left menu view model's favorites use case.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.UpdateDisplayedTabRequest

class DisplayedTabUpdater(
    private val viewModel: LeftMenuViewModel,
    private val tabId: String,
    private val position: Int,
    private val tabName: String
) {
    suspend fun update() {
        viewModel.favoritesUseCase.updateDisplayedTab(UpdateDisplayedTabRequest(tabId, position, tabName))
    }
}
