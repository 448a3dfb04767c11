/*
 * Exposes limit availability periods as a flow that emits a SuccessState first, then the rows
 * ordered by orderIndex, and reads them again whenever that table changes.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.DaoCallable
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import app.collectors.CollectAction
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import se.gringo.core.domain.model.LimitPeriod

fun DaoBundle.limitPeriods(): Flow<Result<List<LimitPeriod>>> = flow {
    emit(SuccessState(null, true))

    val sql = "SELECT * from limit_availability_period order by orderIndex"

    // The SQL has no placeholders, so the query is acquired with zero bind arguments.
    val query = RoomSQLiteQuery.acquire(sql, 0)
    val callable = DaoCallable(10, limitAvailabilityDao, query)

    val temp1 = CoroutinesRoom.createFlow(limitAvailabilityDao.database, false, arrayOf("limit_availability_period"), callable)
    val flow1 = flow {
        // Each row list from Room passes through a CollectAction that wraps this inner collector
        // before emitAll forwards it.
        temp1.collect(CollectAction(this, 21))
    }
    val temp0 = flow1
    // the handler is bound to this outer collector
    val temp01 = temp0.catch(LimitConfigurationMapper(this, null, 15))
    emitAll(temp01)
}
