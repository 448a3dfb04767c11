/*
 * Searches casino games through the banners use case and emits the results, mapped to UI states,
 * as the scope's LiveData source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetSearchCasinoGamesValue
import kotlinx.coroutines.flow.map

internal class SearchCasinoGamesSource(private val viewModel: CasinoViewModel, private val value: GetSearchCasinoGamesValue?) {
    suspend fun run(liveDataScope: LiveDataScope<UIState<CasinoGameData>>) {
        // A null value throws NullPointerException before any emission; errors keep the response's
        // own error value.
        liveDataScope.emitSource(viewModel.getBannersUseCase.searchCasinoGames(value!!).map { response ->
            when (response) {
                is Response.Loading -> UIState.UIStateLoading

                is Response.Success -> UIState.UIStateSuccess(response.data)

                is Response.Error -> UIState.UIStateError(response.error)
            }
        }.asLiveData())
    }
}
