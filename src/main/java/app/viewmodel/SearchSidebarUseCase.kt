package app.viewmodel

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.casino.repository.MenuRepository
import app.data.flow.NavigationItemQuery
import be.evvaria.meridianbet.core.modelui.LeagueItemUI
import be.evvaria.meridianbet.core.modelui.SearchUI
import be.evvaria.meridianbet.core.usecase.model.SearchSidebarValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The side menu's search: the visible league entries of the menu whose caption contains the query
 * (under the parent sport when one is given), as the leagues of a [SearchUI]. The callback of the
 * value gets the result too.
 */
class SearchSidebarUseCase(private val menuRepository: MenuRepository) {

    suspend operator fun invoke(value: SearchSidebarValue): Result<SearchUI> {
        val navigationDao = menuRepository.local.navigationDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM navigation_item where type = 'LEAGUE' and isVisible = 1 and caption LIKE ? order by categoryOrder, itemOrder", 1
        )
        query.bindString(1, "%${value.query}%")
        val items = CoroutinesRoom.execute(navigationDao.database, false, CancellationSignal(), NavigationItemQuery(navigationDao, query, 3))
        val leagues = items.filter { value.parentId == null || it.sportId.toLong() == value.parentId }.map {
            LeagueItemUI("league-${it.leagueId}", it.leagueId.toLong(), it.caption, "", it.regionIconName, value.query)
        }
        val searchUI = SearchUI(leagues = leagues)
        value.searchCallback(searchUI)
        return SuccessState(searchUI)
    }
}
