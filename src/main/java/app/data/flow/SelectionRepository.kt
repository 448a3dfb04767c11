package app.data.flow

import androidx.room.CoroutinesRoom
import app.actions.InsertSportsCallable
import app.actions.SelectionDao
import app.error.ExceptionError
import app.result.ResultState

class SelectionRepository(private val selectionDao: SelectionDao) {
    /**
     * Returns Success holding the result of the transactional insert, or Error wrapping any
     * Exception it throws.
     */
    suspend fun saveSelections(selections: List<SelectionEntity>): Any {
        return try {
            ResultState.Success(
                CoroutinesRoom.execute(selectionDao.db, true, InsertSportsCallable(2, selectionDao, selections))
            )
        } catch (e: Exception) {
            ResultState.Error(ExceptionError(e))
        }
    }
}
