package app.casino.repository

import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.actions.DaoCallable
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import app.data.flow.NavigationRepository as NavigationLocalDataSource
import kotlinx.coroutines.flow.MutableStateFlow

class MenuRepository constructor(private val menuLocalDataSource: NavigationLocalDataSource) {

    val menuState = MutableStateFlow(SuccessState(null, 2, false))

    /** The local source of the menu. */
    val local: NavigationLocalDataSource get() = menuLocalDataSource

    /** Stores [items] in navigation_item, replacing rows with the same ids. */
    suspend fun saveNavigationItems(items: List<NavigationItemModel>) {
        val navigationDao = menuLocalDataSource.navigationDao
        CoroutinesRoom.execute(navigationDao.database, true, DaoCallable(16, navigationDao, items))
    }

    suspend fun replaceMenu(data: List<NavigationItemModel>) {
        val navigationDao = menuLocalDataSource.navigationDao
        // Delete and insert share one transaction. A failed insert rolls back the delete, so the
        // old menu is never lost.
        navigationDao.database.withTransaction {
            navigationDao.deleteAll()
            navigationDao.insert(data)
        }
    }
}
