/*
 * Builds a flow of favourite games of the requested size from the casino sections DAO, reached
 * through the view model's removeFavouriteUseCase. It then wraps the flow in FlowIndexMapper and
 * feeds the resulting LiveData into the given liveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.FavouriteGamesBlock
import app.flow.FlowBlock as BlockFlow
import app.state.StateHolder
import be.evvaria.meridianbet.core.usecase.model.GetFavouritesCasinoGamesValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

/**
 * FavouriteCasinoGamesSource emits the favourite casino games of the requested size as LiveData.
 */
class FavouriteCasinoGamesSource(
    private val repository: CasinoViewModel,
    private val request: GetFavouritesCasinoGamesValue?
) {
    suspend operator fun invoke(scope: LiveDataScope<StateHolder>) {
        val favouritesUseCase = repository.removeFavouriteUseCase
        // A null request throws NullPointerException here, before any flow is built or emitted.
        val size = request!!.size
        val sectionsDao = favouritesUseCase.casinoRepository.sectionsDao
        // flowOn moves the upstream DAO reads to IO, while asLiveData still collects on the main
        // thread.
        val flow = BlockFlow(FavouriteGamesBlock(sectionsDao, size, null)).flowOn(Dispatchers.IO)
        scope.emitSource(W_2(flow, 7).asLiveData())
    }
}
