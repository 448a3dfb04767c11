/*
 * Streams events of type 2 from Room, filtered by sportId and sorted by the live filter saved in
 * SharedPreferences, after first emitting a Result with null data. The sort clause is read once
 * per invoke, so the same ordering is kept while Room re-runs the query on each change to the
 * event table. Results pass through EventListCollector, and upstream exceptions go to
 * FlowFailureHandler.
 */
package app.data.flow

import android.content.SharedPreferences
import androidx.room.CoroutinesRoom
import androidx.sqlite.db.SimpleSQLiteQuery
import app.flow.FlowBlock as BlockFlow
import app.data.flow.FlowFailureHandler as FlowErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import queries.RawQueryCallable
import be.evvaria.meridianbet.core.wrapper.Result

class SortedEventFlow(
    private val repository:
    EventRepository, private val sportId: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        collector.emit(Result(null, 1, true))

        val repository = this.repository
        val dao = repository.eventDao

        // Sort order comes from the saved live filter
        val filter = (repository.preferencesStore.preferences as SharedPreferences)
            .getInt("SELECTED_LIVE_FILTER", 1)

        // Maps the stored filter to an ORDER BY fragment. A missing key reads as 1, which gives
        // the multi-column default order, and any value not listed falls to the else branch.
        val s = when (filter) {
            1 -> "setEventOrder ASC,topMatch DESC,topLeagueIndex ASC,startTime ASC,id DESC"
            2 -> "startTime ASC"
            3 -> "startTime DESC"
            4 -> "totalGoals ASC"
            5 -> "totalGoals DESC"
            101 -> "topLeagueIndex ASC,startTime ASC, regionLabel || leagueLabel COLLATE LOCALIZED ASC"
            102 -> "regionLabel || leagueLabel COLLATE LOCALIZED ASC,startTime ASC"
            103 -> "regionLabel || leagueLabel COLLATE LOCALIZED DESC,startTime DESC"
            else -> "orderBySportFilter"
        }

        // The two negative ids cover all sports and put sportId ahead of the chosen order. For
        // example, sportId 7 with filter 3 gives "WHERE type = ? AND sportId = ? ORDER BY
        // startTime DESC" with arguments 2 and 7.
        val rawQuery = when (sportId) {
            // Favourite events of all sports
            -2000L -> {
                SimpleSQLiteQuery(
                    "SELECT * FROM event WHERE type = ? AND favorite = 1 ORDER BY sportId, " + s,
                    arrayOf<Any?>(2)
                )
            }

            // Events of all sports
            -1999L -> {
                SimpleSQLiteQuery(
                    "SELECT * FROM event WHERE type = ? ORDER BY sportId, " + s,
                    arrayOf<Any?>(2)
                )
            }

            else -> {
                SimpleSQLiteQuery(
                    "SELECT * FROM event WHERE type = ? AND sportId = ? ORDER BY " + s,
                    arrayOf<Any?>(2, sportId)
                )
            }
        }

        val response = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("event"),
            RawQueryCallable(26, dao, rawQuery)
        )

        val flow = BlockFlow { EventListCollector(response, repository).invoke(this) }

        collector.emitAll(flow.catch(FlowErrorHandler(collector, null, 26)))
    }
}
