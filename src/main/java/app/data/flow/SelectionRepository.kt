/*
 * Writes selection lists and reads a single selection by id through Room, running each callable
 * through CoroutinesRoom.execute.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.SelectionModel as SelectionEntity
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.InsertSportsCallable
import app.actions.SelectionDao
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult

class SelectionRepository(private val selectionDao: SelectionDao) {
    suspend fun saveSelections(selections: List<SelectionEntity>): Any {
        return try {
            // Runs the insert in a transaction and wraps whatever the callable returns in
            // SuccessState; any Exception becomes an ErrorResult.
            SuccessState(
                CoroutinesRoom.execute(selectionDao.database, true, InsertSportsCallable(2, selectionDao, selections))
            )
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The stored selection with [selectionId], or null. */
    suspend fun findSelectionById(selectionId: String): SelectionEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM selection WHERE id = ?", 1)
        statement.bindString(1, selectionId)
        // The read runs outside a transaction and can be cancelled through the signal; unlike
        // saveSelections, exceptions are not caught and reach the caller.
        return CoroutinesRoom.execute(selectionDao.database, false, CancellationSignal(), SelectionQueryCallable(selectionDao, statement))
    }
}
