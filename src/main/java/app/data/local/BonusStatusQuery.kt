/*
 * Builds one notification query from the bonus types and the requested statuses, observes it as a
 * Room flow and wraps each result list in a SuccessState for the collector.
 */
package app.data.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.AccountSource
import app.data.flow.NotificationQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import notifications.NotificationType

/**
 * The player's bonuses: the stored notifications of a bonus type (NotificationType.bonusTypes)
 * whose status is in [statuses], newest first, again on each change of the notification table.
 */
class BonusStatusQuery(
    private val bonusDao: AccountSource,
    private val statuses: List<String>,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val types = NotificationType.bonusTypes.toList()
        // Types come first because their placeholders come first in the SQL; with two types and
        // three statuses, indices 1 to 2 take the types and 3 to 5 the statuses.
        val values = types + statuses
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM notification WHERE type IN (${types.joinToString(", ") { "?" }})" +
                " AND status IN (${statuses.joinToString(", ") { "?" }}) ORDER BY sentTime DESC",
            values.size
        )
        values.forEachIndexed { index, value -> statement.bindString(index + 1, value) }
        // Room runs the query again whenever the notification table changes.
        val bonuses = CoroutinesRoom.createFlow(bonusDao.database, false, arrayOf("notification"),
            NotificationQueryCallable(bonusDao, statement, 1))
        collector.emitAll(bonuses.map { SuccessState(it) })
    }
}
