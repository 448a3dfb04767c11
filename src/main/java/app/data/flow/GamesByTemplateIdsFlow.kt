/*
 * Emits a SuccessState with null data, then builds a query for the games of one event whose
 * templateId is in a given list. It observes the game table through Room and hands the results to
 * SelectionsByEventCollector together with the params and GameSyncWriter. Exceptions during the
 * inner collection become an ErrorResult, while failures while building the query propagate to the
 * caller.
 */
package app.data.flow

import app.error.ExceptionError
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.actions.GameByTemplateQuery
import be.evvaria.meridianbet.core.usecase.model.GetSelectionsByEventIdValue
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class GamesByTemplateIdsFlow(
    private val gameSyncWriter: GameSyncWriter,
    private val params: GetSelectionsByEventIdValue
) {
    fun create() = flow {
        emit(SuccessState(null, 1, true))
        val gameDao = gameSyncWriter.gameDao
        val eventId = params.eventId
        val templateIds = params.templateIds
        val builder = StringBuilder()
        builder.append("select * from game where eventId = ? and templateId in (")
        val size = templateIds.size
        // Adds one placeholder per template id. For ids [7, 9] the query ends in (?,?) and takes
        // three arguments: the event id at 1, 7 at 2 and 9 at 3.
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 1)
        query.bindLong(1, eventId)
        // template ids are bound after the event id
        var index = 2
        for (templateId in templateIds) {
            query.bindLong(index, templateId)
            index++
        }
        val games = CoroutinesRoom.createFlow(gameDao.database, false, arrayOf("game"), GameByTemplateQuery(gameDao, query, 0))
        emitAll(
            flow {
                SelectionsByEventCollector(games, params, gameSyncWriter).collect(this)
            }.catch {
                // errors go to the outer collector
                this@flow.emit(ErrorResult(ExceptionError(it as Exception)))
            }
        )
    }
}
