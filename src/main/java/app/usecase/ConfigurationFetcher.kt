package app.usecase

import androidx.room.CoroutinesRoom
import app.casino.repository.ConfigurationRepository
import app.tasks2.DispatchCallable
import com.google.android.gms.internal.measurement.f1_2

class ConfigurationFetcher(val configurationRepository: ConfigurationRepository) : f1_2() {
    /**
     * Suspends until the Room transaction finishes, so the DAO work is complete when this returns.
     */
    suspend fun loadConfiguration() {
        val configurationDao = configurationRepository.configurationLocalDataSource.navigationDao
        // Runs the DAO work inside a database transaction; the result is not used.
        CoroutinesRoom.execute(configurationDao.database, true, DispatchCallable(configurationDao, 12))
    }
}
