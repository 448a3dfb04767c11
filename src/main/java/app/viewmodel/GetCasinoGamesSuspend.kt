/*
 * Asks casinoDataHandler for one page of a section's games, given by sectionId, page and size. It
 * then passes the returned value, the scope and a callback to z. The callback posts a non-null
 * value to casinoGamesLiveData and ignores null.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import kotlinx.coroutines.CoroutineScope

suspend fun CasinoViewModel.getCasinoGamesSuspend(scope:CoroutineScope,sectionId: Int,page: Int,size: Int) {
    val flowData = casinoDataHandler(
        GetCasinoGamesBySectionIdValue(
            sectionId,
            page,
            size
        )
    )
    com.google.android.gms.internal.measurement.f1_2.z(flowData, scope) {
        it?.let {
            // postValue rather than setValue, so the callback may run off the main thread.
            casinoGamesLiveData.postValue(it)
        }
    }
}
