package app.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.viewmodel.CasinoViewModel
import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue
import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import be.evvaria.meridianbet.core.usecase.model.GetSearchCasinoGamesValue

/**
 * The casino view model's switchMap functions, picked by [kind]: 1 gives the stored games of a
 * section, 2 the games a search finds, 3 the result of setting a game's favourite flag.
 */
class SwitchMapper(
    private val viewModel: CasinoViewModel,
    private val kind: Int
) : (Any) -> LiveData<Any> {

    /** The trigger value must be the kind's value class, or a ClassCastException is thrown. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): LiveData<Any> = when (kind) {
        1 -> viewModel.getBalanceUseCase.getCasinoGamesBySectionId(value as GetCasinoGamesBySectionIdValue).asLiveData() as LiveData<Any>
        2 -> liveData {
            emitSource(viewModel.getBalanceUseCase.searchCasinoGames(value as GetSearchCasinoGamesValue).asLiveData() as LiveData<Any>)
        }
        else -> liveData<Any> {
            emit(viewModel.getBalanceUseCase.setGameFavourite(value as AddCasinoGameToFavouritesValue))
        }
    }
}
