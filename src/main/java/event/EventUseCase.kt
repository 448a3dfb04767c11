package event

import androidx.room.CoroutinesRoom
import app.data.flow.NavigationRepository
import be.evvaria.meridianbet.core.api.dto.request.UpdateDisplayedTabRequest
import java.util.concurrent.Callable

/**
 * The menu's tab actions: which navigation item the bottom bar shows at which place.
 */
class EventUseCase(val navigationRepository: NavigationRepository) {

    /**
     * Puts the tab chosen in the expanded bar ([UpdateDisplayedTabRequest.tabName], its item id) at
     * the request's position, in place of the long-pressed tab [UpdateDisplayedTabRequest.tabId],
     * which takes the chosen tab's former place (-1, none, when it had none).
     */
    suspend fun updateDisplayedTab(request: UpdateDisplayedTabRequest) {
        val database = navigationRepository.navigationDao.database
        CoroutinesRoom.execute(database, true, Callable {
            val former = database.query("SELECT `index` FROM navigation_item WHERE itemId = ?", arrayOf(request.tabName))
                .use { if (it.moveToFirst()) it.getLong(0) else -1L }
            database.compileStatement("UPDATE navigation_item SET `index` = ? WHERE itemId = ?").use { statement ->
                statement.bindLong(1, former)
                statement.bindString(2, request.tabId)
                statement.executeUpdateDelete()
                statement.bindLong(1, request.position.toLong())
                statement.bindString(2, request.tabName)
                statement.executeUpdateDelete()
            }
        })
    }
}
