/*
 * Requests one page of casino games for a section from the view model's balance use case, passing
 * the section id, page and page size unchanged in a GetCasinoGamesBySectionIdValue. That result
 * goes to f1_2.z together with the calling scope and a CasinoScreenCollector built from the same
 * view model.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.CoroutineScope

internal class CasinoGamesBySectionCoroutine(
    private val repository: CasinoViewModel,
    val sectionId: Int,
    val page: Int,
    val pageSize: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        f1_2.z(
                repository.getBalanceUseCase.getCasinoGamesBySectionId(
                        GetCasinoGamesBySectionIdValue(sectionId, page, pageSize)
                ),
                scope,
                CasinoScreenCollector(repository, 4)
        )
    }
}
