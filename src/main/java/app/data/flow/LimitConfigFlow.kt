/*
 * Emits a SuccessState with null data, then observes the single limit_configuration row with id 1.
 * It maps that row through LimitConfigCollector, which is imported here as
 * LimitConfigurationMapper. Exceptions from that inner collection reach the outer collector as an
 * ErrorResult.
 */
package app.data.flow

import app.error.ExceptionError
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.LimitConfigurationQuery
import app.data.flow.LimitConfigCollector as LimitConfigurationMapper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class LimitConfigFlow(
    private val daoBundle: DaoBundle,
) {
    fun create() = flow {
        emit(SuccessState(null, 1, true))
        val limitConfigDao = daoBundle.limitConfigDao
        // The id is fixed in the SQL, so the query has no arguments to bind.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM limit_configuration where id = 1", 0)
        // Every change to limit_configuration reruns the query.
        val limitConfig = CoroutinesRoom.createFlow(
            limitConfigDao.database,
            false,
            arrayOf("limit_configuration"),
            LimitConfigurationQuery(limitConfigDao, query, 1)
        )
        emitAll(
            flow {
                LimitConfigurationMapper(limitConfig).collectInto(this)
            }.catch {
                // errors go to the outer collector
                this@flow.emit(ErrorResult(ExceptionError(it as Exception)))
            }
        )
    }
}
