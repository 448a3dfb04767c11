package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesByProvidersValue
import app.state.StateEvent
import app.state.Success
import app.util.Clock
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches Casino games by providers.
 *
 * Usage:
 * invoke(): requests the games and posts the outcome to [CasinoViewModel.gamesLiveData].
 *
 * Returns:
 * On success posts a copy of the received list; otherwise posts the result as it came.
 */
class FetchCasinoGamesByProviders(private val viewModel: CasinoViewModel, private val itemType: Int, private val offset: Int, private val limit: Int, private val ids: List<Int>) :
    suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block (ProvidersLoadCoroutine); itemType is the casino page's id.
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val params = FetchCasinoGamesByProvidersValue(offset, limit, itemType, ids.map { it.toLong() })
        // Only Success is unwrapped. Its list is copied with toList(), so later changes to the
        // interactor's list do not reach observers; a null list stays null.
        when (val result = viewModel.casinoInteractor.execute(params)) {
            is Success -> viewModel.gamesLiveData.postValue(StateEvent(Success(result.data?.toList(), 2, false)))
            else -> Clock.postResult(result, viewModel.gamesLiveData)
        }
    }
}
