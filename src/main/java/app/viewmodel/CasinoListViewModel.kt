package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountInteractor
import app.account.AccountInteractor as CasinoFavouritesUseCase
import app.account.AccountInteractor as CasinoGamesUseCase

/**
 * Exposes four untyped LiveData holders. Each starts with no value, so observers get nothing until
 * something posts to it.
 */
class CasinoListViewModel(
    val gamesUseCase: CasinoGamesUseCase,
    val categoriesUseCase: CasinoGamesUseCase,
    val favouritesUseCase: CasinoFavouritesUseCase,
    val settingsUseCase: AccountInteractor
): ViewModel() {
    val gamesLiveData = MutableLiveData<Any>()
    val favouritesLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
}
