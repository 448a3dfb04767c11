/*
 * Streams the unexpired promotion headers for one source and locale to a sink. After an opening
 * SuccessState, the casino source uses a query that adds an eventGroup filter chosen from
 * promoType. Any other source filters only by locale, source and end date. Either query becomes a
 * Room flow over promo_header, is wrapped in a PromoHeaderCollector (PromoHeaderFlowHolder is its
 * alias) and a FlowFailureHandler, and is emitted into the sink.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as CatchHandler
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.PromoHeaderRoom
import app.actions.PromoHeaderCallable as PromoHeaderQuery
import app.flow.FlowBlock as SuspendFlow
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.util.Clock

class PromoHeaderBySourceFlow(
    val promoSource: Int,
    private val owner: PromoRepository,
    private val locale: String,
    private val promoType: Int
) {

    suspend fun collect(sink: FlowCollector<Any?>) {
        val successState = SuccessState(null, 1, true)
        sink.emit(successState)

        val dbFlow: Flow<Any?> = if (promoSource == PromoHeaderRoom.SOURCE_CASINO_PROMO) {
            val now = Clock.now()
            // promoType 1 selects mobile_casino; every other value, such as 0 or 2, selects
            // mobile_live-dealer.
            val eventGroup = if (promoType == 1) {
                "mobile_casino"
            } else {
                "mobile_live-dealer"
            }

            val sql = "SELECT * FROM promo_header WHERE eventGroup = ? AND locale = ? AND src = ? AND endDate > ? ORDER BY id"
            // The count passed to acquire matches the four placeholders, bound by 1-based index.
            // now is bound once, so each later run caused by a table change still compares endDate
            // against that same instant.
            val statement = RoomSQLiteQuery.acquire(sql, 4)
            statement.bindString(1, eventGroup)
            statement.bindString(2, locale)
            statement.bindLong(3, promoSource.toLong())
            statement.bindLong(4, now)

            val dbCallable = PromoHeaderQuery(owner.promoDao, statement, 2)
            val dbFlowInner = CoroutinesRoom.createFlow(
                owner.promoDao.database,
                false,
                arrayOf("promo_header"),
                dbCallable
            )

            val holder = PromoHeaderFlowHolder(dbFlowInner)
            SuspendFlow(holder).catch(CatchHandler(sink, 20))
        } else {
            // This branch takes the time from Date rather than Clock and binds three placeholders.
            val now = Date().time

            val sql = "SELECT * FROM promo_header WHERE locale = ? AND src = ? AND endDate > ? ORDER BY id"
            val statement = RoomSQLiteQuery.acquire(sql, 3)
            statement.bindString(1, locale)
            statement.bindLong(2, promoSource.toLong())
            statement.bindLong(3, now)

            val dbCallable = PromoHeaderQuery(owner.promoDao, statement, 0)
            val dbFlowInner = CoroutinesRoom.createFlow(
                owner.promoDao.database,
                false,
                arrayOf("promo_header"),
                dbCallable
            )

            SuspendFlow(PromoHeaderCollector(dbFlowInner)).catch(CatchHandler(sink, 21))
        }

        sink.emitAll(dbFlow)
    }
}
