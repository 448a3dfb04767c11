package app.data.flow

import android.util.Log
import androidx.room.CoroutinesRoom
import app.actions.GameGroupDao
import app.actions.InsertIdsCallable
import app.flow.FlowBlock
import kotlinx.coroutines.flow.Flow

class GameGroupWriter(
    val gameGroupDao: GameGroupDao
) {
    /** The DAO, as the local store of game groups. */
    val local: GameGroupDao get() = gameGroupDao

    suspend fun saveGameGroups(items: List<*>) {
        // Runs the insert in a Room write transaction; failures are logged, never rethrown.
        try {
            CoroutinesRoom.execute(gameGroupDao.database, true, InsertIdsCallable(gameGroupDao, items, 0))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /** The game group headers of the event, in their order, again on each change of the table. */
    fun getEventGameGroupHeaders(eventId: Long): Flow<Any?> =
        FlowBlock { eventGameGroupHeaders(this@GameGroupWriter, eventId) }
}
