/*
 * Requests one page of a section's casino games and passes the use case's result, the caller's
 * coroutine scope and a new CasinoGamesCollector to f1_2.z.
 */
package app.viewmodel

import app.viewmodel.CasinoGamesCollector
import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.CoroutineScope

class CasinoGamesTask(
    private val repository: CasinoViewModel,
    private val sectionId: Int,
    private val page: Int,
    private val pageSize: Int,
) {

    suspend fun run(collector: CoroutineScope) {
        // The section id, page and page size go to the use case unchanged and in this order;
        // nothing here checks their ranges.
        val input = GetCasinoGamesBySectionIdValue(
            sectionId,
            page,
            pageSize,
        )

        f1_2.z(
            repository.getBalanceUseCase.getCasinoGamesBySectionId(input),
            collector,
            CasinoGamesCollector(repository, 11),
        )
    }
}
