package repository

import androidx.room.CoroutinesRoom
import app.actions.VirtualEventDaoHolder
import be.evvaria.meridianbet.core.room.model.AnalyticsModel
import java.util.concurrent.Callable

/**
 * The registrations kept for analytics (analytics_cache): who registered and when.
 */
class AnalyticsRepository(val analyticsDao: VirtualEventDaoHolder) {

    /** Stores [model]; an id of 0 makes a new row. */
    suspend fun insertAnalytics(model: AnalyticsModel) {
        CoroutinesRoom.execute(analyticsDao.database, true, Callable {
            analyticsDao.insertAdapter.insert(model)
        })
    }
}
