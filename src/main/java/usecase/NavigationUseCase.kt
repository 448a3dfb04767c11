package usecase

import androidx.room.CoroutinesRoom
import app.actions.DaoCallable
import app.actions.NavigationDao
import app.network2.ConfigurationRemoteSource
import app.network2.asStartupError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The side menu that startup loads from the server and keeps in navigation_item.
 */
class NavigationUseCase(
    private val configurationRemoteSource: ConfigurationRemoteSource,
    private val navigationDao: NavigationDao
) {

    /**
     * Fetches the menu items and stores them; a stored item with the same id is replaced. A failed
     * fetch gives its error, with network and maintenance failures told apart.
     */
    suspend fun navigate(): Result<Unit> =
        when (val result = configurationRemoteSource.getNavigation()) {
            is ErrorResult -> ErrorResult(result.error.asStartupError())
            is SuccessState -> {
                CoroutinesRoom.execute(navigationDao.database, true, DaoCallable(16, navigationDao, result.data.orEmpty()))
                SuccessState(Unit)
            }
        }
}
