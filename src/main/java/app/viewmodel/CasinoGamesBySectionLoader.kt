/*
 * Loads one page of casino games for a section. It builds GetCasinoGamesBySectionIdValue from
 * sectionId, page and pageSize, asks the view model's getBalanceUseCase for those games, and
 * passes the result, the scope and a CasinoGamesCollector to f1_2.z.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import app.viewmodel.CasinoGamesCollector
import kotlinx.coroutines.CoroutineScope

internal class CasinoGamesBySectionLoader(
    private val repository: CasinoViewModel,
    private val sectionId: Int,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val useCase = repository.getBalanceUseCase
                    val params = GetCasinoGamesBySectionIdValue(sectionId, page, pageSize)
                    com.google.android.gms.internal.measurement.f1_2.z(useCase.getCasinoGamesBySectionId(params), scope, CasinoGamesCollector(repository, 12))
    }
}
