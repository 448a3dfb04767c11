/*
 * Loads the casino navigation entries for this casino id from the owner's pages repository and
 * collects every emission into a ViewStateCollector bound to the owner.
 */
package app.viewmodel

import app.ui.flow.ViewStateCollector
import be.evvaria.meridianbet.core.usecase.model.GetCasinoNavigations

class CasinoNavigationCoroutine(
    private val owner: CasinoNavigationViewModel,
    private val casinoId: String,
) {
    suspend operator fun invoke() {
        owner.pagesRepository.getNavigations(
            GetCasinoNavigations(internalUrl = casinoId)
        ).collect(
            ViewStateCollector(owner, 5)
        )
    }
}
