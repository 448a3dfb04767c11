/*
 * Requests one page of casino games for a section through the view model's balance use case, then
 * hands that flow, this coroutine scope and a CasinoGamesCollector built with index 5 to f1_2.z.
 */
package app.viewmodel

import app.viewmodel.CasinoGamesCollector
import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.casinoGamesCoroutine(
    viewModel: CasinoViewModel,
    sectionId: Int,
    page: Int,
    limit: Int,
) {
    // sectionId, page and limit pass into the request value unchanged, with no range check here.
    val flow = viewModel.getBalanceUseCase.getCasinoGamesBySectionId(
        GetCasinoGamesBySectionIdValue(
            sectionId,
            page,
            limit
        )
    )
    f1_2.z(
        flow,
        this,
        CasinoGamesCollector(viewModel, 5)
    )
}
