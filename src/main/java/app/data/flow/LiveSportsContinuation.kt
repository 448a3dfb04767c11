/*
 * Emits a SuccessState with no data first, then streams the type 2 event count of each sport that
 * has liveOrderIndex above -1, skipping the ids in SportIconUtils.excludedSportIds. The SQL is
 * built at call time because the exclusion list sets how many placeholders it needs. The Room flow
 * reruns on changes to event or sport and is consumed through collectMapped.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.SportCountQueryCallable
import app.flow.FlowBlock
import app.util.QueryBuilderUtil
import helper.SportIconUtils
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.liveSports(repository: SportRepository) {
    emit(SuccessState(null, 1, true))
    val dao = repository.sportDao
    val indices = SportIconUtils.excludedSportIds.toList()
    val builder = StringBuilder()
    // The inner join drops sports that have no matching events. totalEventCount counts type 2
    // events across all sports, excluded ones included, and the same value repeats on every row.
    builder.append("SELECT sport.id, sport.name, count(event.id) eventCount, sport.onlyOutrightLive, sport.onlyOutrightStandard, (SELECT count(e.id) FROM event e WHERE e.type = 2 ) as totalEventCount FROM sport ")
    builder.append("INNER JOIN event on sport.id = event.sportId ")
    builder.append("WHERE sport.liveOrderIndex > -1 AND sport.id not in (")
    val n = indices.size
    QueryBuilderUtil.appendPlaceholders(n, builder)
    builder.append(") and event.type = '2' ")
    builder.append("group by sport.id ")
    builder.append("order by sport.liveOrderIndex")
    // The argument count n must equal the number of values bound. For example, excluded ids [3, 7]
    // give n = 2, binding 3 at index 1 and 7 at index 2.
    val query = RoomSQLiteQuery.acquire(builder.toString(), n)
    var idx = 1
    for (id in indices) {
        query.bindLong(idx++, id)
    }
    val dbFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("event", "sport"), SportCountQueryCallable(dao, query, 5))
    emitAll(FlowBlock { collectMapped(dbFlow) }.catch(FetchPaymentOptionsContinuation(this, null, 25)))
}
