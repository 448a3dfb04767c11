/*
 * Requests one page of a section's casino games from getBalanceUseCase, with offset and limit
 * passed through unchanged.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import kotlinx.coroutines.CoroutineScope

class CasinoGamesLoader(
    private val repository: CasinoViewModel,
    private val sectionId: Int,
    private val offset: Int,
    private val limit: Int
) {
    suspend fun load(scope: CoroutineScope) {
        val request = GetCasinoGamesBySectionIdValue(sectionId, offset, limit)

        val casinoGamesBySectionId = repository.getBalanceUseCase.getCasinoGamesBySectionId(request)

        // The returned value goes on with the caller's scope and an ItemCollector of kind 9 built
        // on the same view model.
        com.google.android.gms.internal.measurement.f1_2.z(casinoGamesBySectionId, scope, ItemCollector(repository, 9))
    }
}
