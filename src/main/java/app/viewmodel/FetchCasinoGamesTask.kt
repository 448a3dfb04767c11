/*
 * Loads one page of casino games for a section. The owner's getBalanceUseCase returns a flow of
 * the games for sectionId, pageIndex and pageSize. That flow, the caller's scope and a
 * CasinoGamesCollector for the owner are handed to f1_2.z.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import app.viewmodel.CasinoGamesCollector
import kotlinx.coroutines.CoroutineScope

class CasinoGamesLoadTask(private val owner: CasinoViewModel,
                          private val sectionId: Int,
                          private val pageIndex: Int,
                          private val pageSize: Int
) {
    suspend operator fun invoke(scope: CoroutineScope){
        val flow = owner.getBalanceUseCase.getCasinoGamesBySectionId(GetCasinoGamesBySectionIdValue(
            sectionId,
            pageIndex,
            pageSize
        ))
        com.google.android.gms.internal.measurement.f1_2.z(flow, scope, CasinoGamesCollector(owner, 8))
    }
}
