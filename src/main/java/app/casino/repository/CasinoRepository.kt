/*
 * Wraps the casino Room DAOs held by the local data source, plus one remote call, as a single
 * repository. Every write goes through CoroutinesRoom.execute in a transaction. Each of them
 * except deleteProvidersByPage logs any exception and does not rethrow it. getSections,
 * getProviders, getPromotionProgress and getSectionPageId run raw SQL on the calling thread and
 * map cursor columns by name into room models. getCasinoSectionsByPage builds a live flow on top
 * of the blocking getSections. getSectionGames reads a section's stored pageId before asking the
 * remote source for games, then records in SectionFlags whether more remain.
 */
package app.casino.repository

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.CasinoNavigationQueryCallable
import app.actions.DeleteProvidersByPageCallable
import app.data.flow.CasinoRepository as CasinoLocalDataSource
import app.data.mapper.TicketMapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.modelui.CasinoSectionsUI
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import converter.ListConverter
import app.network2.CasinoRemoteDataSource
import app.data.flow.BannerInsertAction
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel
import be.evvaria.meridianbet.core.room.model.CasinoProvidersModel
import be.evvaria.meridianbet.core.room.model.CasinoGameModel
import be.evvaria.meridianbet.core.api.dto.response.casino.CasinoGamesResponse
import be.evvaria.meridianbet.core.room.model.CasinoSectionModel
import be.evvaria.meridianbet.core.room.model.CasinoPageModel
import be.evvaria.meridianbet.core.room.model.CasinoNavigationModel

/**
 * Covers the unchecked casts of results, such as the List<CasinoPageModel> in getNavigationItems
 * and the SuccessState<CasinoGamesResponse?> in getSectionGames.
 */
@Suppress("UNCHECKED_CAST")
class CasinoRepository(
    val casinoRemoteDataSource: CasinoRemoteDataSource,
    val casinoLocalDataSource: CasinoLocalDataSource
) {

    /** Another name callers give [casinoLocalDataSource]. */
    val localRepository: CasinoLocalDataSource get() = casinoLocalDataSource
    /**
     * A further alias; it and localRepository return the same casinoLocalDataSource reference on
     * every read.
     */
    val casinoDataSource: CasinoLocalDataSource get() = casinoLocalDataSource

    /**
     * Stores the sections in one Room transaction (the true argument). Any exception, including
     * one from the DAO action, is logged under DATABASE_ERROR and not rethrown, so callers cannot
     * tell a failed write from a successful one.
     */
    suspend fun insertSectionsList(list: List<CasinoSectionModel>) { try {
        val sectionsDao = casinoLocalDataSource.casinoSectionsDao
        CoroutinesRoom.execute(sectionsDao.database, true, BannerInsertAction(22, sectionsDao, list))
    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", e.toString())
    } }

    /**
     * The stored game sections of a page in their display order, as the casino page lists them,
     * again on each change of casino_sections.
     */
    fun getCasinoSectionsByPage(pageId: Int): Flow<Result<List<CasinoSectionsUI>>> =
        CoroutinesRoom.createFlow(casinoLocalDataSource.casinoSectionsDao.database, false, arrayOf("casino_sections"), Callable {
            // Keeps only sections whose type is exactly "GAMES", then sorts them ascending by
            // displayOrder. sortedBy is stable, so equal orders keep query order. Example: GAMES
            // sections with orders 3, 1, 2 plus one non-GAMES section come out as 1, 2, 3. Each
            // emission is a SuccessState; an exception from getSections fails the flow instead.
            SuccessState(getSections(pageId).filter { it.casinoPageSectionType == "GAMES" }.sortedBy { it.displayOrder }.map { CasinoSectionsUI(it.sectionId, it.sectionName, it.casinoPageSectionLayoutType, it.pageId, it.casinoPageSectionType) })
        })

    /**
     * Runs synchronously on the calling thread and returns every row of the page, unfiltered and
     * in SQLite's order; a pageId with no rows yields an empty list.
     */
    fun getSections(pageId: Int): ArrayList<CasinoSectionModel> {
        val sectionsDao = casinoLocalDataSource.casinoSectionsDao
        // The query object comes from Room's pool, sized for one bound argument, and must be
        // released after use, which the finally block does.
        val query = RoomSQLiteQuery.acquire("SELECT * from casino_sections where pageId = ?", 1)
        query.bindLong(1, pageId.toLong())
        val db = sectionsDao.database
        // Room's check that no suspending transaction is open on this thread, since this read
        // blocks instead of suspending.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        try {
            // Column indices are looked up by name once, before the loop; a renamed or missing
            // column throws here rather than reading the wrong field.
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val sectionNameIndex = getColumnIndexOrThrow(cursor, "sectionName")
            val sectionTypeIndex = getColumnIndexOrThrow(cursor, "casinoPageSectionType")
            val layoutTypeIndex = getColumnIndexOrThrow(cursor, "casinoPageSectionLayoutType")
            val numberOfGamesIndex = getColumnIndexOrThrow(cursor, "numberOfGames")
            val displayOrderIndex = getColumnIndexOrThrow(cursor, "displayOrder")
            val pageIdIndex = getColumnIndexOrThrow(cursor, "pageId")
            val searchContentIndex = getColumnIndexOrThrow(cursor, "isCasinoSearchContent")
            // Presized to the row count, so the list does not regrow while rows are added.
            val list = ArrayList<CasinoSectionModel>(cursor.count)
            while (cursor.moveToNext()) {
                val sectionId = cursor.getInt(sectionIdIndex)
                val sectionName = cursor.getString(sectionNameIndex)
                val sectionType = cursor.getString(sectionTypeIndex)
                val layoutType = cursor.getString(layoutTypeIndex)
                val numberOfGames = cursor.getInt(numberOfGamesIndex)
                val displayOrder = cursor.getInt(displayOrderIndex)
                val sectionPageId = cursor.getInt(pageIdIndex)
                // This is the only column checked for NULL. NULL stays null, 0 becomes false and
                // any other number becomes true, so 1 gives true.
                val searchContentValue: Int? = if (cursor.isNull(searchContentIndex)) null else cursor.getInt(searchContentIndex)
                val isCasinoSearchContent = if (searchContentValue == null) null else searchContentValue != 0
                list.add(
                    CasinoSectionModel(
                        sectionId, sectionName, sectionType, layoutType, numberOfGames, displayOrder,
                        sectionPageId, isCasinoSearchContent
                    )
                )
            }
            return list
        } finally {
            // The cursor is closed before the pooled query is released. Both happen even when a
            // column lookup throws.
            cursor.close()
            query.release()
        }
    }

    suspend fun deleteProvidersByPage(pageId: Int) {
        val gamesDao = casinoLocalDataSource.casinoGamesDao
        // Runs the delete in a transaction. Unlike the insert methods it has no catch, so a
        // database error reaches the caller.
        CoroutinesRoom.execute(gamesDao.database, true, DeleteProvidersByPageCallable(gamesDao, pageId, 0))
    }

    /**
     * Same transaction-and-log pattern as insertSectionsList, through the provider DAO.
     */
    suspend fun insertProvidersList(list: List<CasinoProvidersModel>) { try {
        val providerDao = casinoLocalDataSource.casinoProviderDao
        CoroutinesRoom.execute(providerDao.database, true, BannerInsertAction(21, providerDao, list))
    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", e.toString())
    } }

    /**
     * Same blocking pattern as getSections, over casino_providers; isSelected is stored as an
     * integer and read as true for any non-zero value.
     */
    fun getProviders(pageId: Int): ArrayList<CasinoProvidersModel> {
        val providerDao = casinoLocalDataSource.casinoProviderDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM casino_providers where pageId = ?", 1)
        query.bindLong(1, pageId.toLong())
        val db = providerDao.database
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        try {
            val providerIdIndex = getColumnIndexOrThrow(cursor, "providerId")
            val providerNameIndex = getColumnIndexOrThrow(cursor, "providerName")
            val slugUrlIndex = getColumnIndexOrThrow(cursor, "slugUrl")
            val pageIdIndex = getColumnIndexOrThrow(cursor, "pageId")
            val isSelectedIndex = getColumnIndexOrThrow(cursor, "isSelected")
            val list = ArrayList<CasinoProvidersModel>(cursor.count)
            while (cursor.moveToNext()) {
                val providerId = cursor.getInt(providerIdIndex)
                val providerName = cursor.getString(providerNameIndex)
                val slugUrl = cursor.getString(slugUrlIndex)
                val providerPageId = cursor.getInt(pageIdIndex)
                val isSelected = cursor.getInt(isSelectedIndex) != 0
                list.add(CasinoProvidersModel(providerId, providerName, slugUrl, providerPageId, isSelected))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Pages are written through the navigation DAO's database; errors are logged, not rethrown.
     */
    suspend fun insertPages(list: List<CasinoPageModel>) { try {
        val navigationDao = casinoLocalDataSource.casinoNavigationDao
        CoroutinesRoom.execute(navigationDao.database, true, BannerInsertAction(19, navigationDao, list))
    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", e.toString())
    } }

    /**
     * A null model is passed to the insert action as it is.
     */
    suspend fun insertPromotionProgress(model: CasinoPromotionProgressModel?) { try {
        val promotionProgressDao = casinoLocalDataSource.casinoPromotionProgressDao
        CoroutinesRoom.execute(promotionProgressDao.database, true, BannerInsertAction(15, promotionProgressDao, model))
    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", e.toString())
    } }

    /** The same as [insertPromotionProgress]. */
    suspend fun saveCasinoPromotionProgress(model: CasinoPromotionProgressModel) = insertPromotionProgress(model)

    /** [getPromotionProgress] for callers that have just saved one, so a row is stored. */
    fun getCasinoPromotionProgress(): CasinoPromotionProgressModel = getPromotionProgress()!!

    /**
     * Reads the table without a filter and maps only its first row; an empty table gives null.
     */
    fun getPromotionProgress(): CasinoPromotionProgressModel? {
        val promotionProgressDao = casinoLocalDataSource.casinoPromotionProgressDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM casino_promotion_report", 0)
        val db = promotionProgressDao.database
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        var model: CasinoPromotionProgressModel? = null
        try {
            val playerPromotionIdIndex = getColumnIndexOrThrow(cursor, "playerPromotionId")
            val accountIdIndex = getColumnIndexOrThrow(cursor, "accountId")
            val promotionStatusIndex = getColumnIndexOrThrow(cursor, "promotionStatus")
            val promotionStateIndex = getColumnIndexOrThrow(cursor, "promotionState")
            val promotionIdIndex = getColumnIndexOrThrow(cursor, "promotionId")
            val promotionNameIndex = getColumnIndexOrThrow(cursor, "promotionName")
            val startedTimeIndex = getColumnIndexOrThrow(cursor, "participationStartedTime")
            val untilTimeIndex = getColumnIndexOrThrow(cursor, "participationUntilTime")
            val rolloverCountIndex = getColumnIndexOrThrow(cursor, "rolloverCount")
            val percentageProgressIndex = getColumnIndexOrThrow(cursor, "participationPercentageProgress")
            val releasedFundsIndex = getColumnIndexOrThrow(cursor, "participationReleasedFunds")
            val bonusAmountIndex = getColumnIndexOrThrow(cursor, "bonusAmount")
            val currencyIndex = getColumnIndexOrThrow(cursor, "currency")
            val investedAmountIndex = getColumnIndexOrThrow(cursor, "playerInvestedAmount")
            val isExpandedIndex = getColumnIndexOrThrow(cursor, "isExpanded")
            // Any later rows are ignored.
            if (cursor.moveToFirst()) {
                val playerPromotionId = cursor.getString(playerPromotionIdIndex)
                val accountId = cursor.getLong(accountIdIndex)
                val promotionStatus = cursor.getString(promotionStatusIndex)
                val promotionState = cursor.getString(promotionStateIndex)
                val promotionId = cursor.getInt(promotionIdIndex)
                val promotionName = cursor.getString(promotionNameIndex)
                val startedTime = cursor.getLong(startedTimeIndex)
                val untilTime = cursor.getLong(untilTimeIndex)
                val rolloverCount = cursor.getInt(rolloverCountIndex)
                val percentageProgress = cursor.getDouble(percentageProgressIndex)
                val releasedFunds = cursor.getDouble(releasedFundsIndex)
                val bonusAmount = cursor.getDouble(bonusAmountIndex)
                // currency is stored as a string and turned into a currency model by
                // ListConverter. A NULL column or a null conversion throws IllegalStateException,
                // which leaves the method after the finally block has closed the cursor.
                val currency = ListConverter.toCurrencyModel(
                    if (cursor.isNull(currencyIndex)) null else cursor.getString(currencyIndex)
                ) ?: throw IllegalStateException(
                    "Expected NON-NULL 'be.evvaria.meridianbet.core.room.model.CurrencyModel', but it was NULL."
                )
                val investedAmount = cursor.getDouble(investedAmountIndex)
                val isExpanded = cursor.getInt(isExpandedIndex) != 0
                model = CasinoPromotionProgressModel(
                    playerPromotionId, accountId, promotionStatus, promotionState, promotionId, promotionName,
                    startedTime, untilTime, rolloverCount, percentageProgress, releasedFunds, bonusAmount,
                    currency, investedAmount, isExpanded
                )
            }
        } finally {
            cursor.close()
            query.release()
        }
        return model
    }

    /**
     * TicketMapper.mapItems turns the list into stored models keyed with ticketId before the
     * transaction starts. A mapping error is caught and logged like a database one.
     */
    suspend fun insertNavigationItems(list: List<CasinoNavigationModel>, ticketId: String) { try {
        val navigationItemModels = TicketMapper.mapItems(ticketId, list)
        val navigationDao = casinoLocalDataSource.casinoNavigationDao
        CoroutinesRoom.execute(navigationDao.database, true, BannerInsertAction(14, navigationDao, navigationItemModels))
    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", e.toString())
    } }

    suspend fun getNavigationItems() = casinoLocalDataSource.casinoNavigationDao.let { navigationDao ->
        val query = RoomSQLiteQuery.acquire("SELECT * FROM casino_navigation", 0)
        // Reads outside a transaction (false) with a new CancellationSignal, so cancelling the
        // calling coroutine can cancel the query. The callable's result is cast to
        // List<CasinoPageModel>.
        CoroutinesRoom.execute(navigationDao.database, false, CancellationSignal(), CasinoNavigationQueryCallable(navigationDao, query, 0)) as List<CasinoPageModel>
    }

    /**
     * The list may hold nulls; it is handed to the games DAO action unchanged.
     */
    suspend fun insertProviders(list: List<CasinoGameModel?>) { try {
        val gamesDao = casinoLocalDataSource.casinoGamesDao
        CoroutinesRoom.execute(gamesDao.database, true, BannerInsertAction(13, gamesDao, list))
    } catch (e: Exception) {
        Log.e("DATABASE_ERROR", e.toString())
    } }

    suspend fun setSearchLoading(isLoading: Boolean) {
        Log.e("LOADING", "SEARCH LOADING SET $isLoading")
        // The flag is published on the local source's loadingState, wrapped in SuccessState.
        casinoLocalDataSource.loadingState.emit(SuccessState(isLoading))
    }

    suspend fun updateSearchResults(it: List<Any?>) {
        it.toMutableSet()
        // The list is emitted to itemsState as passed in, wrapped in SuccessState.
        casinoLocalDataSource.itemsState.emit(SuccessState(it))
    }

    /**
     * A section's first [size] games from the server, asked for under the page the section is
     * stored with (page 0 when it is not stored yet); [pageId] is the page the view model's
     * dispatchAction names. Whether the server has more is kept in SectionFlags. Null when the
     * request failed.
     */
    suspend fun getSectionGames(sectionId: Int, pageId: Int, size: Int): List<Any>? {
        // getSectionPageId is a blocking read and runs on whatever dispatcher calls this suspend
        // function.
        val value = FetchCasinoGamesBySectionAndPageValue(sectionId, getSectionPageId(sectionId), 0, size)
        // The safe cast yields null for any result that is not a SuccessState, and data may itself
        // be null; both end in a null response.
        val response = (casinoRemoteDataSource.fetchGamesBySectionAndPage(value) as? SuccessState<CasinoGamesResponse?>)?.data
        // Written on every call. A failed request or a missing hasMore stores false, which also
        // clears an earlier true for the section. Example: hasMore true stores true, while an
        // error result stores false.
        casino.layout.SectionFlags.bySectionId[sectionId] = response?.hasMore == true
        return response?.games
    }

    /** A blocking read, like getSections. */
    fun getSectionPageId(sectionId: Int): Int {
        val sectionsDao = casinoLocalDataSource.casinoSectionsDao
        // LIMIT 1 takes the first matching row if the sectionId is stored under several pages.
        val query = RoomSQLiteQuery.acquire("SELECT pageId from casino_sections where sectionId = ? LIMIT 1", 1)
        query.bindLong(1, sectionId.toLong())
        val db = sectionsDao.database
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        try {
            // Column 0 is pageId, the only selected column; no matching row gives 0.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }
}
