package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventQueryBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import app.util.QueryBuilderUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion

class ActiveEventsFlow(
    private val owner: EventRepository,
    private val sportId: Long,
    private val leagueIds: List<Long>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The loading state is emitted before any query runs, so collectors see it first.
        collector.emit(SuccessState(loading = true))
        val eventDao = owner.eventDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM event where type = 1 AND sportId = ? AND leagueId in (")
        val size = leagueIds.size
        // one placeholder per league id
        QueryBuilderUtil.appendPlaceholders(size, builder)
        // Argument count is the league count plus one for sportId. For example, three leagues give
        // "IN (?,?,?)" and four arguments.
        val query = RoomSQLiteQuery.acquire(
            builder.append(") AND state = 'ACTIVE' ORDER BY orderBySportFilter").toString(),
            size + 1,
        )
        query.bindLong(1, sportId)
        // Index 1 holds sportId, so league ids bind from 2.
        var index = 2
        for (leagueId in leagueIds) {
            query.bindLong(index, leagueId)
            index++
        }
        // Observing the "event" table makes the query re-run after each write to it.
        val events = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), EventQueryBlock(eventDao, query, 10))
        collector.emitAll(
            FlowBlock(ActiveEventsTransformer(events, null))
                .onCompletion(LimitConfigurationMapper(collector, null, 29))
        )
    }
}
