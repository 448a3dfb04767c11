package app.data.flow

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import be.evvaria.meridianbet.core.room.model.CasinoGameModel
import app.actions.CasinoNavigationQueryCallable
import be.evvaria.meridianbet.core.room.model.CasinoPageModel
import app.actions.CasinoDao
import app.actions.CasinoGamesDao
import app.actions.CasinoNavigationDao2
import app.actions.CasinoPromotionDao
import app.actions.CasinoProviderDao
import app.actions.CasinoSectionDao
import app.actions.CasinoSectionDao2
import app.data.flow.PromotionReportCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.data.flow.ArgumentDispatchCallable
import app.tasks2.DispatchCallable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import app.flow.FlowBlock

/**
 * DAOs plus shared state flows; cachedItems, itemsState and loadingState are reset together by
 * ResetCasinoStateCollector.
 */
class CasinoRepository(
    val casinoNavigationDao: CasinoNavigationDao2,
    val casinoSectionsDao: CasinoSectionDao,
    val casinoGamesDao: CasinoGamesDao,
    val casinoSectionsGamesDao: CasinoSectionDao2,
    val casinoProviderDao: CasinoProviderDao,
    val casinoPromotionProgressReportDao: CasinoDao,
    val casinoPromotionProgressDao: CasinoPromotionDao,
) {
    val cachedItems = mutableListOf<Any?>()

    /** Other names callers give this repository and its sections DAO. */
    val localDataSource: CasinoRepository get() = this
    val repository: CasinoRepository get() = this
    val remoteDataSource: CasinoRepository get() = this
    val sectionsDao: CasinoSectionDao get() = casinoSectionsDao
    val promotionProgressReportDao: CasinoDao get() = casinoPromotionProgressReportDao
    val gamesDao: CasinoGamesDao get() = casinoGamesDao

    /** A loading state, then the player's casino promotion report as its table changes. */
    fun observe(): Flow<Any?> = FlowBlock { PromotionReportFlow(this@CasinoRepository)(this) }
    val itemsState = MutableStateFlow(SuccessState(emptyList<Any?>(), 2, false))

    init {
        // the allocated set is never used
        LinkedHashSet<Any?>()
    }

    val loadingState = MutableStateFlow(SuccessState(false, 2, false))
    val sectionsState = MutableStateFlow(SuccessState(emptyList<Any?>(), 2, false))

    suspend fun deleteAllGames() {
        try {
            // Runs in a transaction; any other exception is swallowed, so callers cannot tell whether
            // the games were deleted. Cancellation is passed on.
            CoroutinesRoom.execute(casinoGamesDao.database, true, DispatchCallable(casinoGamesDao, 3))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // errors are ignored
        }
    }

    /**
     * Same transactional, exception-swallowing pattern as deleteAllGames, scoped by promotionId.
     */
    suspend fun deletePromotionProgress(promotionId: String) {
        try {
            CoroutinesRoom.execute(
                casinoPromotionProgressDao.database,
                true,
                ArgumentDispatchCallable(16, casinoPromotionProgressDao, promotionId)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // errors are ignored
        }
    }

    /**
     * Report rows are cleared in a transaction; exceptions reach the caller.
     */
    suspend fun clearPromotionReports() {
        CoroutinesRoom.execute(
            casinoPromotionProgressReportDao.database,
            true,
            PromotionReportCallable(casinoPromotionProgressReportDao, 1)
        )
    }

    /** Clears the signed-in user's casino data on logout: the promotion progress reports. */
    suspend fun clearAll() {
        clearPromotionReports()
    }

    /** The stored navigation entries of the page at [internalUrl], in display order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getCasinoNavigationsByUrl(internalUrl: String): List<CasinoPageModel> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM casino_navigation WHERE internalUrl = ? ORDER BY displayOrder",
            1
        )
        query.bindString(1, internalUrl)
        return CoroutinesRoom.execute(
            casinoNavigationDao.database,
            false,
            CancellationSignal(),
            CasinoNavigationQueryCallable(casinoNavigationDao, query, 0)
        ) as List<CasinoPageModel>
    }

    /**
     * The stored games of a section in their display order, at most [limit] of them. A NULL flag
     * column stays null. This is a blocking read on the calling thread.
     */
    fun getCasinoGamesBySectionId(sectionId: Int, limit: Int): List<CasinoGameModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM casino_games WHERE sectionId = ? ORDER BY displayOrder ASC LIMIT ?", 2)
        query.bindLong(1, sectionId.toLong())
        query.bindLong(2, limit.toLong())
        val db = casinoGamesDao.database
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val displayOrderIndex = getColumnIndexOrThrow(cursor, "displayOrder")
            val favouriteIndex = getColumnIndexOrThrow(cursor, "favourite")
            val promotionIndex = getColumnIndexOrThrow(cursor, "isIncludedInPromotion")
            val recentIndex = getColumnIndexOrThrow(cursor, "isRecentlyPlayed")
            val games = ArrayList<CasinoGameModel>(cursor.count)
            while (cursor.moveToNext()) {
                games.add(
                    CasinoGameModel(
                        cursor.getInt(idIndex),
                        if (cursor.isNull(sectionIdIndex)) null else cursor.getInt(sectionIdIndex),
                        if (cursor.isNull(displayOrderIndex)) null else cursor.getInt(displayOrderIndex),
                        if (cursor.isNull(favouriteIndex)) null else cursor.getInt(favouriteIndex) != 0,
                        if (cursor.isNull(promotionIndex)) null else cursor.getInt(promotionIndex) != 0,
                        if (cursor.isNull(recentIndex)) null else cursor.getInt(recentIndex) != 0
                    )
                )
            }
            return games
        } finally {
            cursor.close()
            query.release()
        }
    }
}
