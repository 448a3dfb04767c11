package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.casino.repository.MenuRepository
import app.data.flow.NavigationItemQuery
import kotlinx.coroutines.flow.map

class SourceLiveDataCoroutine(
    private val owner: LeftMenuViewModel,
) {
    suspend operator fun invoke(emitScope: LiveDataScope<Boolean>) {
        val flow: Flow<Boolean> = owner.userRepository.observe()

        val data: LiveData<Boolean> = MappedFlow(flow, 9)
            .asLiveData() as LiveData<Boolean>

        // Repository flow values keep reaching observers until this block emits another source or
        // value.
        emitScope.emitSource(data)
    }
}

/**
 * Whether the favourite leagues show in the side menu: true while a visible favourite-leagues
 * navigation item is stored, again on every change of navigation_item.
 */
fun MenuRepository.observe(): Flow<Boolean> {
    val navigationDao = local.navigationDao
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM navigation_item where internalUrl = 'FAVOURITE-LEAGUES'", 0
    )
    return CoroutinesRoom.createFlow(
        navigationDao.database, false, arrayOf("navigation_item"), NavigationItemQuery(navigationDao, query, 2)
    ).map { items -> items.any { it.isVisible } }
}
