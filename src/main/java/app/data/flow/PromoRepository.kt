/*
 * Runs promotion reads and writes on Room through two DAO sources: promoDao for promotions and
 * headers, and promoStaticDao for static promotions. The load and insert methods run a callable in
 * a transaction and wrap its value in SuccessState. Any Exception becomes ErrorResult with
 * ExceptionError. The header lookup alone binds its own query and runs outside a transaction with
 * a cancellation signal. The flow method defers to PromoHeaderBySourceFlow on each collection.
 */
package app.data.flow

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CancellationException
import app.actions.BettingCache
import app.actions.BettingLocalSource
import app.actions.DaoCallable
import app.actions.PromoCallable
import app.actions.PromoHeaderCallable
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.tasks2.DispatchCallable
import be.evvaria.meridianbet.core.room.model.PromoHeaderRoom

class PromoRepository(val promoDao: BettingLocalSource, val promoStaticDao: BettingCache) {
    suspend fun loadPromo(promoId: Int) = try {
        SuccessState(CoroutinesRoom.execute(promoDao.database, true, PromoCallable(promoDao, promoId, 2)))
    } catch (ex: Exception) {
        ErrorResult(ExceptionError(ex))
    }

    /**
     * This takes no key and reads through promoStaticDao's database rather than promoDao's.
     */
    suspend fun loadStaticPromos() = try {
        SuccessState(CoroutinesRoom.execute(promoStaticDao.database, true, DispatchCallable(promoStaticDao, 15)))
    } catch (ex: Exception) {
        ErrorResult(ExceptionError(ex))
    }

    /**
     * Unlike the other methods, any Throwable other than cancellation here yields null rather than an ErrorResult.
     */
    suspend fun getPromoHeader(day: String) = try {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM promo_header WHERE primaryKey = ?", 1)
        query.bindString(1, day)
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        val signal = CancellationSignal()
        CoroutinesRoom.execute(promoDao.database, false, signal, PromoHeaderCallable(promoDao, query, 3)) as PromoHeaderRoom?
    } catch (ex: CancellationException) {
        // The exception is rethrown so cancellation propagates instead of being swallowed into
        // null by the Throwable branch.
        throw ex
    } catch (ex: Throwable) {
        null
    }

    suspend fun insertPromos(promos: List<*>) = try {
        // An exception during the insert aborts the transaction, and the caller gets an
        // ErrorResult instead.
        SuccessState(CoroutinesRoom.execute(promoDao.database, true, DaoCallable(23, promoDao, promos)))
    } catch (ex: Exception) {
        ErrorResult(ExceptionError(ex))
    }

    suspend fun insertStaticPromos(promos: List<*>) = try {
        SuccessState(CoroutinesRoom.execute(promoStaticDao.database, true, DaoCallable(24, promoStaticDao, promos)))
    } catch (ex: Exception) {
        ErrorResult(ExceptionError(ex))
    }

    /**
     * The promotion headers of [promoSource] in [locale] that have not ended, again on each change:
     * a loading state first (the casino's source: those of [promoType]'s event group).
     */
    fun promoHeaderBySource(promoSource: Int, locale: String, promoType: Int): kotlinx.coroutines.flow.Flow<Any?> =
        app.flow.FlowBlock { PromoHeaderBySourceFlow(promoSource, this@PromoRepository, locale, promoType).collect(this) }
}
