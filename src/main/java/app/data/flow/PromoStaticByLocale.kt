/*
 * Exposes the static promo entries for one locale as a flow. It emits a SuccessState first, then
 * the id, name and url rows ordered by id, and refreshes them when promo_static changes.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PromoStaticDaoCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun PromoRepository.promoStaticByLocale(locale: String): Flow<Result<List<PromoStaticItem>>> = flow {
    emit(SuccessState(null, true))
    val sql = "SELECT id, name, url  FROM promo_static WHERE locale = ? order by id"

    val query = RoomSQLiteQuery.acquire(sql, 1)
    // The locale fills the single placeholder at index 1, which matches the bind count of 1 passed
    // to acquire.
    query.bindString(1, locale)
    val callable = PromoStaticDaoCallable(promoStaticDao, query, 1)
    val temp1 = promoStaticDao.database
    val temp2 = CoroutinesRoom.createFlow(temp1, false, arrayOf("promo_static"), callable)
    val repository = ::ForwardCollectionContinuation
    val flow1 = repository(temp2, null)
    // the handler is bound to this outer collector
    val catching = flow(flow1).catch(FetchPaymentOptionsContinuation(this, null, 22))
    val temp0 = catching
    emitAll(temp0)
}
