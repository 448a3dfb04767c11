/*
 * Builds the favourite casino games live data. It runs as the block of a liveData builder: it
 * reads the page size from the request and wraps FavouriteCasinoGamesFlow over the casino data
 * source in FlowBlock on the IO dispatcher. It then emits the mapped flow as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.FavouriteCasinoGamesFlow
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.GetFavouritesCasinoGamesValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class FavouriteCasinoGamesLiveData(private val owner: CasinoViewModel, private val request: GetFavouritesCasinoGamesValue) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {

        val useCase = owner.getRegionUseCase
        val size = request.size
        val dataSource = useCase.casinoRepository.casinoDataSource
        // load the favourite games off the main thread
        val flow = FlowBlock(FavouriteCasinoGamesFlow(dataSource, size, null)).flowOn(Dispatchers.IO)

        // emitSource drops any source this scope emitted before, so observers only see this flow.
        scope.emitSource(app.viewmodel.FlowIndexMapper(flow, 8).asLiveData())
    }
}
