package app.casino.repository

import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import com.bumptech.glide.c_2
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import app.data.flow.NavigationRepository as NavigationLocalDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.room.RoomSQLiteQuery
import app.data.flow.NavigationItemQuery
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MenuRepository constructor(private val menuLocalDataSource: NavigationLocalDataSource) {

    val menuState = MutableStateFlow(SuccessState(null, 2, false))

    /** The side-menu events, each as a SuccessState holding the event, to every menu view model. */
    val leftMenuEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /** The local source of the menu. */
    val local: NavigationLocalDataSource get() = menuLocalDataSource
    val navigationRepository: NavigationLocalDataSource get() = menuLocalDataSource

    /**
     * Stores [items] in navigation_item, replacing rows with the same ids; the favourite leagues' rows
     * ("my-league", "empty-league") are dropped first, so a league no longer among [items] leaves the menu.
     */
    suspend fun saveNavigationItems(items: List<NavigationItemModel>) {
        c_2.seedLeagues(menuLocalDataSource.navigationDao, items)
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

    /** The items of the bottom bar: the tabs with a place, in their order, again on each change. */
    fun getBottomBarItems(): Flow<List<BottomBarItemUI>> =
        readBottomBarItems("SELECT * FROM navigation_item where `index` != -1 and type != 'LEAGUE' and isTab = 1 order by `index` asc")

    /** The items of the expanded bottom bar: every tab, those without a place last. */
    fun getExpandedBottomBarItems(): Flow<List<BottomBarItemUI>> =
        readBottomBarItems("SELECT * FROM navigation_item where type != 'LEAGUE' and isTab = 1 order by `index` = -1, `index` asc")

    private fun readBottomBarItems(sql: String): Flow<List<BottomBarItemUI>> {
        val navigationDao = menuLocalDataSource.navigationDao
        val items = CoroutinesRoom.createFlow(
            navigationDao.database, false, arrayOf("navigation_item"),
            NavigationItemQuery(navigationDao, RoomSQLiteQuery.acquire(sql, 0), 1)
        )
        return items.map { list -> list.map { item ->
            BottomBarItemUI(
                id = item.itemId.toIntOrNull() ?: item.index,
                type = item.type,
                displayName = item.caption,
                icon = 0,
                svgImage = item.imageSvg,
                localIcon = null,
                internalUrl = item.internalUrl,
                casinoGameId = item.gameId,
                isSelected = item.isSelected,
                isUnselected = !item.isSelected,
                isCasino = item.casinoPageId != null,
                isCasinoSearch = item.type == "CASINO_SEARCH"
            )
        } }
    }
}
