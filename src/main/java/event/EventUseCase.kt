package event

import androidx.room.CoroutinesRoom
import app.data.flow.NavigationRepository
import be.evvaria.meridianbet.core.api.dto.request.UpdateDisplayedTabRequest
import java.util.concurrent.Callable

/**
 * The menu's tab actions: which navigation item the bottom bar shows at which place.
 */
class EventUseCase(val navigationRepository: NavigationRepository) {

    /** Puts the tab [UpdateDisplayedTabRequest.tabId] at the request's position in the bottom bar. */
    suspend fun updateDisplayedTab(request: UpdateDisplayedTabRequest) {
        val database = navigationRepository.navigationDao.database
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement("UPDATE navigation_item SET `index` = ? WHERE itemId = ?")
            statement.bindLong(1, request.position.toLong())
            statement.bindString(2, request.tabId)
            statement.executeUpdateDelete()
        })
    }
}
