package account

import androidx.room.CoroutinesRoom
import app.actions.CasinoDaoHolder
import app.network2.ConfigurationRemoteSource
import app.network2.asStartupError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.concurrent.Callable

/**
 * The account menu that startup loads from the server and keeps in account_navigation_item.
 */
class AccountUseCase(
    private val configurationRemoteSource: ConfigurationRemoteSource,
    private val accountNavigationDao: CasinoDaoHolder
) {

    /**
     * Fetches the account menu and stores it in place of the stored items, in one transaction. A
     * failed fetch keeps the stored items and gives its error, with network and maintenance
     * failures told apart.
     */
    suspend fun fetchAccountNavigation(): Result<Unit> =
        when (val result = configurationRemoteSource.getAccountNavigation()) {
            is ErrorResult -> ErrorResult(result.error.asStartupError())
            is SuccessState -> {
                val items = result.data.orEmpty()
                CoroutinesRoom.execute(accountNavigationDao.database, true, Callable {
                    val statement = accountNavigationDao.deleteStatement.acquire()
                    try {
                        statement.executeUpdateDelete()
                    } finally {
                        accountNavigationDao.deleteStatement.release(statement)
                    }
                    accountNavigationDao.insertStatement.insert(items)
                })
                SuccessState(Unit)
            }
        }
}
