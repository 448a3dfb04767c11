package sport

import androidx.room.CoroutinesRoom
import app.actions.LocalBetStore
import app.network2.ConfigurationRemoteSource
import app.network2.asStartupError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.concurrent.Callable

/**
 * The sports that startup loads from the server and keeps in sport, with their regions and leagues.
 */
class SportsUseCase(
    private val configurationRemoteSource: ConfigurationRemoteSource,
    private val sportDao: LocalBetStore
) {

    /**
     * Fetches the sports and stores them with their regions and leagues in one transaction; a stored
     * row with the same id is replaced. A failed fetch gives its error, with network and maintenance failures told apart.
     */
    suspend fun loadSports(): Result<Unit> =
        when (val result = configurationRemoteSource.getSports()) {
            is ErrorResult -> ErrorResult(result.error.asStartupError())
            is SuccessState -> {
                val sports = result.data.orEmpty()
                CoroutinesRoom.execute(sportDao.database, true, Callable {
                    sportDao.insertAdapter.insert(sports)
                    // Each sport's regions and their leagues, which the sport pages list.
                    val regions = sports.flatMap { it.regions }
                    sportDao.database.casinoRepository().insertAdapter.insert(regions)
                    sportDao.database.bankAccountDaoHolder().insertAdapter.insert(regions.flatMap { it.leagues })
                })
                SuccessState(Unit)
            }
        }
}
