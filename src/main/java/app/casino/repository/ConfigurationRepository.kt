package app.casino.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.DaoCallable
import app.actions.LimitConfigurationQuery
import app.data.flow.NavigationItemQuery
import app.chat.support.AppGateway
import app.data.flow.DaoBundle
import app.network2.ConfigurationRemoteSource
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel
import be.evvaria.meridianbet.core.room.model.NavigationItemModel

class ConfigurationRepository(
    val remoteSource: AppGateway,
    val configurationLocalDataSource: DaoBundle,
    /** The configuration's REST source. */
    val api: ConfigurationRemoteSource
) {
    /** The local source: the DAOs of the stored configuration. */
    val local: DaoBundle get() = configurationLocalDataSource

    /** The same local source, under the names startup reads it by. */
    val localDataSource: DaoBundle get() = configurationLocalDataSource
    val configLocalSource: DaoBundle get() = configurationLocalDataSource

    val limitConfigDao get() = configurationLocalDataSource.limitConfigDao

    /**
     * This runs in a transaction with no try/catch, so insert failures propagate to the caller.
     */
    suspend fun insertNavigationItems(navigationItems: List<NavigationItemModel>) {
        val navigationDao = configurationLocalDataSource.navigationDao
        CoroutinesRoom.execute(navigationDao.database, true, DaoCallable(16, navigationDao, navigationItems))
    }

    suspend fun getLimitConfiguration(): LimitConfigurationModel? {
        val limitConfigDao = configurationLocalDataSource.limitConfigDao
        // Only the row with id 1 is read, so the limit configuration is kept as a single row.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM limit_configuration where id = 1", 0)
        return CoroutinesRoom.execute(
            limitConfigDao.database,
            false,
            CancellationSignal(),
            LimitConfigurationQuery(limitConfigDao, query, 0)
        ) as LimitConfigurationModel?
    }

    suspend fun getNavigationItems(): List<NavigationItemModel> {
        val navigationDao = configurationLocalDataSource.navigationDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM navigation_item", 0)
        // false means no transaction is opened. The CancellationSignal lets Room abandon the query
        // if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(
            navigationDao.database,
            false,
            CancellationSignal(),
            NavigationItemQuery(navigationDao, query, 3)
        ) as List<NavigationItemModel>
    }

}
