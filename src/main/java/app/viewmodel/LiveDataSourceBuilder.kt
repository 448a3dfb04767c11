package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.NavigationItemQuery
import app.data.flow.NavigationRepository
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import event.EventUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class LiveDataSourceBuilder(
    val viewModel: LeftMenuViewModel
) {
    /**
     * Each call subscribes to leftMenuDataFlow again; emitSource drops the previous source.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val flow = viewModel.favoritesUseCase.leftMenuRepository.leftMenuDataFlow
        val liveData = FlowConverter(flow, 10).asLiveData()
        scope.emitSource(liveData)
    }
}

/** The navigation repository the side menu's items are read from. */
val EventUseCase.leftMenuRepository: NavigationRepository
    get() = navigationRepository

/**
 * The side menu's items: a loading state, then the navigation items that have a category (by
 * category order, then item order), again on every change of navigation_item.
 */
val NavigationRepository.leftMenuDataFlow: Flow<Any?>
    get() = FlowBlock {
        emit(SuccessState(null, true))
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM navigation_item where categoryId != '' order by categoryOrder, itemOrder", 0
        )
        val items = CoroutinesRoom.createFlow(
            navigationDao.database, false, arrayOf("navigation_item"), NavigationItemQuery(navigationDao, query, 2)
        )
        emitAll(items.map { SuccessState(it) })
    }
