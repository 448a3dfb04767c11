package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetLeagueValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import kotlinx.coroutines.Dispatchers

/**
 * The switchMap source of [SportsViewModel.leagueDetailsLiveData]: for each selected league (a
 * GetLeagueValue) its display name, "league - region - sport", in a LoadingResource. The index
 * picks the source; 1 is the only one.
 */
class VisibleRegionsMapper(
    private val owner: SportsViewModel,
    private val index: Int
) : (Any?) -> LiveData<Any?> {

    override fun invoke(value: Any?): LiveData<Any?> = liveData(Dispatchers.IO) {
        emit(LoadingResource(owner.leagueRepository.execute(value as GetLeagueValue)))
    }
}
