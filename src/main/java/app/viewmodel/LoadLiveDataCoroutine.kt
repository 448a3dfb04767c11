/*
 * Loads the casino games once and posts them into gamesLiveData.
 */
package app.viewmodel

class LoadLiveDataCoroutine (private val owner: CasinoListViewModel) {

    suspend operator fun invoke() {

        owner.gamesUseCase.load().also(owner.gamesLiveData::postValue)
    }
}
