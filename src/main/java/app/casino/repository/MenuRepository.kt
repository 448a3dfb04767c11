package app.casino.repository

import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.room.withTransaction
import app.data.flow.NavigationRepository as NavigationLocalDataSource
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import kotlinx.coroutines.flow.MutableStateFlow

class MenuRepository constructor(private val menuLocalDataSource: NavigationLocalDataSource) {

    val menuState = MutableStateFlow(SuccessState(null, 2, false))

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
