/*
 * Exposes navigation tabs as UI states: NavigationTabsFlow over the navigation repository is
 * wrapped in FlowBlock, run on IO, mapped to UIState and emitted as the scope's LiveData source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.flow.FlowBlock
import app.data.flow.NavigationTabsFlow

internal class ObserveRepositorySource(private val viewModel: LeftMenuViewModel) {
    suspend fun run(liveDataScope: LiveDataScope<UIState<List<FootballTabsEntity>>>) {
        val navigationRepository = viewModel.leaguesUseCase.menuRepository.navigationRepository
        // Because flowOn precedes map, only the upstream runs on IO; every Error becomes
        // UnknownError's message.
        val result = FlowBlock(NavigationTabsFlow(navigationRepository, null)).flowOn(Dispatchers.IO).map { response ->
            when (response) {
                is Response.Loading -> UIState.UIStateLoading
                is Response.Success -> UIState.UIStateSuccess(response.data)
                is Response.Error -> UIState.UIStateError(BaseError.UnknownError.message)
            }
        }.asLiveData()

        liveDataScope.emitSource(result)
    }
}
