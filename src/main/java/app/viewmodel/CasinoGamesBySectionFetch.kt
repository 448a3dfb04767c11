/*
 * Runs as a suspend block on a coroutine scope. It wraps id, offset and limit in one request
 * value, then asks casinoDataHandler for the games flow of that section.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import collector.GamesCollector
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the casino games of a section and collects them in the given scope.
 */
class CasinoGamesBySectionFetch(
    private val viewModel: CasinoViewModel,
    private val id: Int,
    private val offset: Int,
    private val limit: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val casinoDataHandler = viewModel.casinoDataHandler
        val value = GetCasinoGamesBySectionIdValue(id, offset, limit)
        val flow = casinoDataHandler.getCasinoGamesBySectionId(value)
        // The flow, the caller's scope and a GamesCollector bound to the view model are all handed
        // to f1_2.z.
        f1_2.z(flow, scope, GamesCollector(viewModel, 10))
    }
}
