/*
 * Suspend function object that asks the casino view model's repository for one section's games
 * between the from and to bounds, then passes that flow, the caller's scope and a view-model
 * collector built with 6 to f1_2.z.
 */
package app.viewmodel

import app.util.ViewModelFlowCollector
import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.CoroutineScope

class CasinoGamesBySectionCoroutine2(
    val viewModel: CasinoViewModel,
    val sectionId : Int,
    val from : Int,
    val to : Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel
            .casinoRepository
            .getCasinoGamesBySectionId(
                GetCasinoGamesBySectionIdValue(sectionId, from, to)
            )

        f1_2.z(flow, scope, ViewModelFlowCollector(viewModel, 6))
    }
}
