package app.config

import androidx.room.CoroutinesRoom
import app.actions.DaoCallable
import app.actions.WalletSource
import app.network2.ConfigurationRemoteSource
import app.network2.asStartupError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The app configuration that startup loads from the server and keeps in initial_configuration.
 */
class ConfigurationUseCase(
    private val configurationRemoteSource: ConfigurationRemoteSource,
    private val initialConfigurationDao: WalletSource
) {

    /**
     * Fetches the configuration and stores it in place of the stored one. A failed fetch stores
     * nothing and gives its error, with network and maintenance failures told apart.
     */
    suspend fun fetchInitialConfiguration(): Result<Unit> =
        when (val result = configurationRemoteSource.getInitialConfiguration()) {
            is ErrorResult -> ErrorResult(result.error.asStartupError())
            is SuccessState -> {
                val configuration = result.data
                if (configuration != null) {
                    CoroutinesRoom.execute(
                        initialConfigurationDao.database,
                        true,
                        DaoCallable(3, initialConfigurationDao, configuration)
                    )
                }
                SuccessState(Unit)
            }
        }
}
