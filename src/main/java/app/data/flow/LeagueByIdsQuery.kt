/*
 * Builds a Room query for the leagues whose ids are in a given list and exposes it as a flow. The
 * flow emits a SuccessState first, then runs the query again each time the league table changes.
 * LeagueByIdsQuery gives the same flow as a collector block, for code that expects one.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.LeagueQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result
import app.util.QueryBuilderUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector

fun LeagueRepository.leaguesByIds(ids: List<Long>): Flow<Any?> = flow {
    emit(SuccessState(null, true))
    val builder = StringBuilder()
    builder.append("SELECT * FROM league where id in (")
    val integer = ids.size
    QueryBuilderUtil.appendPlaceholders(integer, builder)
    builder.append(")")
    val query = RoomSQLiteQuery.acquire(builder.toString(), integer)
    var index = 1
    // Room bind indices start at 1, so ids [5, 9] bind 5 at index 1 and 9 at index 2, which
    // matches the argument count passed to acquire.
    for (id in ids) {
        query.bindLong(index, id)
        index++
    }

    val callable = LeagueQueryCallable(leagueDao, query, 1)
    val temp1 = leagueDao.database
    // The flow runs the callable again each time the league table is invalidated, and false means
    // the query runs outside a transaction.
    val temp2 = CoroutinesRoom.createFlow(temp1, false, arrayOf("league"), callable)
    val flow1 = flow {
        temp2.collect(AccountEmitLambda(this, 12))
    }
    val temp0 = flow1
    // the handler is bound to this outer collector
    val temp01 = temp0.catch(FetchPaymentOptionsContinuation(this, null, 10))
    emitAll(temp01)
}

/** [leaguesByIds] as the block FlowBlock runs: emits the loading state, then the leagues with [ids]. */
class LeagueByIdsQuery(
    private val repository: LeagueRepository,
    private val ids: List<Long>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(repository.leaguesByIds(ids))
    }
}
