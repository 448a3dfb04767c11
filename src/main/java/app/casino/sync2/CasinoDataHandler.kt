/*
 * Runs the casino use cases on a CasinoRepository. Remote calls go through casinoRemoteDataSource,
 * results are written to the Room daos of casinoLocalDataSource, and reads come back as Flows or
 * lists. The mode chosen at construction selects between variants: mode 0 adds favourites while
 * any other mode removes them, and mode 10 makes fetchSearchContentSections run a local provider
 * write instead of the remote sync. Fetch methods keep one order: call the server, return its
 * ErrorResult on failure, insert the new rows, then delete stored rows that missingFrom reports as
 * absent from the response. CasinoGamesCache and LayoutCache are shared state that several methods
 * clear.
 */
package app.casino.sync2

import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.DeleteProviderCallable
import app.actions.UpdateSelectedProvidersCallable
import app.casino.repository.CasinoRepository
import app.data.flow.BannerInsertAction
import app.error.ExceptionError
import app.tasks2.DispatchCallable
import app.layout.CasinoGamesCache
import cache.LayoutCache
import app.util.CasinoSearchHelper
import app.util.missingFrom
import be.evvaria.meridianbet.core.api.dto.request.AddRemoveCasinoGameToFavouritesRequest
import be.evvaria.meridianbet.core.api.dto.response.casino.Section
import be.evvaria.meridianbet.core.api.dto.response.casino.mapToGamesModel
import be.evvaria.meridianbet.core.api.dto.response.casino.mapToModel
import be.evvaria.meridianbet.core.room.model.CasinoProvidersModel
import be.evvaria.meridianbet.core.room.model.CasinoSectionModel
import be.evvaria.meridianbet.core.room.model.CasinoSectionsWithFiltersModel
import be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue
import be.evvaria.meridianbet.core.usecase.model.AddSelectedProvidersIdsValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoSectionsByPageValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import casino.usecase.FetchCasinoGamesUseCase
import be.evvaria.meridianbet.core.usecase.model.GetCasinoGamesBySectionIdValue
import be.evvaria.meridianbet.core.usecase.model.GetCasinoNavigations
import be.evvaria.meridianbet.core.usecase.model.GetSearchCasinoGamesValue
import be.evvaria.meridianbet.core.usecase.model.SetCasinoPromotionProgressReportToExpandValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import registration.validation.RegistrationRowValidator

/**
 * Runs casino use cases against the repository; [mode] selects the variant
 * of the operations that are shared between use cases.
 *
 * @param casinoRepository repository for remote and local casino data
 */
class CasinoDataHandler(
    val casinoRepository: CasinoRepository,
    private val mode: Int
) :
    f1_2() {

    /**
     * Builds a handler whose mode is 15. That value matches neither checked mode (0 or 10), so
     * setGameFavourite removes favourites and fetchSearchContentSections takes the remote path.
     */
    constructor(repository: CasinoRepository, validator: RegistrationRowValidator) : this(
        repository,
        15
    )

    /** The local casino data source whose navigation and sections tables the casino pages read. */
    val navigationRepository get() = casinoRepository.casinoLocalDataSource

    /**
     * Only deletes and never inserts. Each stored provider of pageId that missingFrom reports
     * against providers is removed in its own Room write transaction. Callers insert the current
     * list first, as fetchCasinoSectionsByPage does.
     */
    suspend fun saveProviders(pageId: Int, providers: List<CasinoProvidersModel>) {
        val oldProviders = casinoRepository.getProviders(pageId)
        // Stored providers that are no longer returned for the page are deleted
        oldProviders.missingFrom(providers).forEach {
            val providerDao = casinoRepository.casinoLocalDataSource.casinoProviderDao
            CoroutinesRoom.execute(
                providerDao.database,
                true,
                DeleteProviderCallable(providerDao, it.pageId, it.providerId)
            )
        }

    }

    /**
     * Sends an add request when mode is 0 and a remove request in every other mode. The stored
     * game's favourite flag is then set to match.
     */
    suspend fun setGameFavourite(value: AddCasinoGameToFavouritesValue): Result<Unit> {
        val requestModel =
            AddRemoveCasinoGameToFavouritesRequest(
                gameId = value.casinoGameId,
                providerId = value.casinoProviderId
            )
        val response =
            if (mode == 0) casinoRepository.casinoRemoteDataSource.addGameToFavourites(
                requestModel
            )
            else casinoRepository.casinoRemoteDataSource.removeGameFromFavourites(requestModel)
        // The local flag changes only after a successful remote call. A failed remote call or a
        // local write that throws is returned as the failure.
        if (response is SuccessState<*>) {
            try {
                // The flag written is true only in mode 0, which mirrors the remote call made
                // above.
                casinoRepository.casinoLocalDataSource.casinoGamesDao.setFavourite(
                    value.casinoGameId,
                    if (mode == 0) true else false
                )
            } catch (e: Exception) {
                Log.e("DATABASE_ERROR", e.toString())
                // A local write that throws after a successful remote call is reported as a
                // failure, even though the server has already changed.
                return ErrorResult(ExceptionError(e))
            }
        }
        // If the response is neither SuccessState nor ErrorResult, no local write happens, yet
        // success is still returned.
        return if (response is ErrorResult) response else SuccessState(Unit)

    }

    suspend fun addSelectedProvidersIds(value: AddSelectedProvidersIdsValue): Result<Unit> = saveSelectedProviders(value)

    /**
     * Clears the game cache and replaces LayoutCache.layouts with an empty map before writing, so
     * nothing cached under the old provider selection is kept. The method always returns success;
     * an exception from the transaction propagates to the caller.
     */
    suspend fun saveSelectedProviders(value: AddSelectedProvidersIdsValue): Result<Unit> {
        CasinoGamesCache.clear()
        LayoutCache.layouts = HashMap()
        val providerDao = casinoRepository.casinoLocalDataSource.casinoProviderDao
        CoroutinesRoom.execute(
            providerDao.database,
            true,
            UpdateSelectedProvidersCallable(providerDao, value.selectedProvidersIds, value.pageId)
        )
        return SuccessState(Unit)
    }

    /**
     * Stores a page's sections and providers from the server. Each returned provider keeps the
     * selection the user made earlier, and stored providers that the server no longer returns are
     * removed.
     */
    suspend fun fetchCasinoSectionsByPage(value: FetchCasinoSectionsByPageValue): Result<Unit> {
        val response = casinoRepository.casinoRemoteDataSource.fetchCasinoSectionsByPage(value)
        if (response is ErrorResult) {
            return ErrorResult(response.error)
        }
        (response as SuccessState<CasinoSectionsWithFiltersModel>).data?.let { model ->
            casinoRepository.insertSectionsList(model.sections)
        }
        // The pageId is stamped before the lookup and the insert, so the rows are stored under the
        // requested page.
        response.data?.providers?.forEach {
            it.pageId = value.pageId
        }
        val oldProviders = casinoRepository.getProviders(pageId = value.pageId)
        response.data?.providers?.forEach { newProvider ->
            val oldProvider = oldProviders.firstOrNull { old -> old.providerId == newProvider.providerId }
            // Example: provider 7 is stored with isSelected true and comes back with false, so it
            // stays true. Provider 9 is not stored yet, so it keeps the value from the response.
            newProvider.isSelected = oldProvider?.isSelected ?: newProvider.isSelected
        }
        response.data?.providers?.let {
            casinoRepository.insertProvidersList(it)
        }
        // This runs after the insert, so only stored providers that are absent from this response
        // are deleted.
        response.data?.providers?.let {
            saveProviders(value.pageId, it)
        }
        return SuccessState(Unit)
    }

    /**
     * Puts the search result into the shared itemsState and returns that same flow. Every
     * collector of itemsState therefore sees the latest search, not only this caller.
     */
    suspend fun searchCasinoGames(value: GetSearchCasinoGamesValue): Flow<Any?> {
        casinoRepository.casinoLocalDataSource.itemsState.emit(
            SuccessState(
            CasinoSearchHelper.search(
                value.categoryId, value.query)
                ))
        return casinoRepository.casinoLocalDataSource.itemsState
    }

    /**
     * Runs BannerInsertAction in a write transaction for the given playerPromotionId. The result
     * is always success, and exceptions propagate.
     */
    suspend fun setPromotionProgressReportExpanded(value: SetCasinoPromotionProgressReportToExpandValue): Result<Unit> {
        val promotionDao = casinoRepository.casinoLocalDataSource.casinoPromotionProgressReportDao
        CoroutinesRoom.execute(
            promotionDao.database,
            true,
            BannerInsertAction(20, promotionDao, value.playerPromotionId)
        )
        return SuccessState(Unit)
    }

    /**
     * In mode 10, only a DispatchCallable write on the provider dao is run. Otherwise, the
     * SEARCH_CONTENT sections are fetched and stored, stale stored search-content sections are
     * deleted, and each section's games are stored.
     */
    suspend fun fetchSearchContentSections(): Any {
        if (mode == 10) {
            val providerDao = casinoRepository.casinoLocalDataSource.casinoProviderDao
            CoroutinesRoom.execute(providerDao.database, true, DispatchCallable(providerDao, 5))
            return Unit
        }

        val response = casinoRepository.casinoRemoteDataSource.fetchCasinoSectionsByType("SEARCH_CONTENT")
        if (response is ErrorResult) {
            return ErrorResult(response.error)
        }
        // Sections are mapped with nextPage 0 and flagged as search content, which is what the
        // read below selects on.
        val newSections = (response as SuccessState<List<Section>>).data?.mapToModel(
            nextPage = 0,
            isSearchContent = true
        )
        casinoRepository.insertSectionsList(newSections ?: emptyList())


        // Sections stored earlier as search content
        val sectionDao = casinoRepository.casinoLocalDataSource.casinoSectionsDao
        val query = RoomSQLiteQuery.acquire("SELECT *  from casino_sections where isCasinoSearchContent = 1", 0)
        val db = sectionDao.database
        // Room's check that this blocking query does not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        val oldSections = try {
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if
            // a column is absent from the result.
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val sectionNameIndex = getColumnIndexOrThrow(cursor, "sectionName")
            val sectionTypeIndex = getColumnIndexOrThrow(cursor, "casinoPageSectionType")
            val layoutTypeIndex = getColumnIndexOrThrow(cursor, "casinoPageSectionLayoutType")
            val numberOfGamesIndex = getColumnIndexOrThrow(cursor, "numberOfGames")
            val displayOrderIndex = getColumnIndexOrThrow(cursor, "displayOrder")
            val pageIdIndex = getColumnIndexOrThrow(cursor, "pageId")
            val isSearchContentIndex = getColumnIndexOrThrow(cursor, "isCasinoSearchContent")
            val sections = ArrayList<CasinoSectionModel>(cursor.count)
            while (cursor.moveToNext()) {
                sections.add(
                    CasinoSectionModel(
                        cursor.getInt(sectionIdIndex),
                        cursor.getString(sectionNameIndex),
                        cursor.getString(sectionTypeIndex),
                        cursor.getString(layoutTypeIndex),
                        cursor.getInt(numberOfGamesIndex),
                        cursor.getInt(displayOrderIndex),
                        cursor.getInt(pageIdIndex),
                        if (cursor.isNull(isSearchContentIndex)) null
                        else cursor.getInt(isSearchContentIndex) != 0
                    )
                )
            }
            sections
        } finally {
            cursor.close()
            query.release()
        }

        // Each stale section is deleted in its own transaction, using the dao's shared delete
        // statement bound to its sectionId. The statement is handed back in the outer finally.
        oldSections.missingFrom(newSections ?: emptyList()).forEach {
            db.assertNotSuspendingTransaction()
            val deleteStatement = sectionDao.deleteStatement
            val statement = deleteStatement.acquire()
            statement.bindLong(1, it.sectionId.toLong())
            try {
                db.beginTransaction()
                // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the transaction back.
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                deleteStatement.release(statement)
            }
        }


        // With no data there are no games to store.
        if (response.data == null) {
            return SuccessState(Unit)
        }

        response.data?.let {
            for (section in it) {
                val newSectionGamesPayload = section.games
                val newSectionGamesModel = newSectionGamesPayload?.mapToGamesModel()
                newSectionGamesModel?.forEach {
                    // A section without an id files its games under sectionId 0.
                    it.sectionId = section.sectionId ?: 0
                }
                // The games of each section go to insertProviders, one call per section.
                casinoRepository.insertProviders(newSectionGamesModel ?: emptyList())
            }
        }

        return SuccessState(Unit)
    }

    /**
     * Returns a cold flow: each collection reads the section's games again on the IO dispatcher,
     * up to limit, and emits the raw result of that read.
     */
    fun getCasinoGamesBySectionId(value: GetCasinoGamesBySectionIdValue): Flow<Any?>  {
        val ids = casinoRepository.getProviders(value.pageId).filter { it.isSelected }
        val localSource = casinoRepository.casinoLocalDataSource
        val sectionId = value.sectionId
        val limit = value.limit
        return flow<Any?> {
            emit(localSource.getCasinoGamesBySectionId(sectionId, limit))
        }.flowOn(Dispatchers.IO)

    }

    /**
     * Each collection reads the stored navigations of internalUrl on IO and emits them wrapped in
     * SuccessState.
     */
    fun getCasinoNavigationsByUrl(navigations: GetCasinoNavigations):Flow<Any?>  {
        val internalUrl = navigations.internalUrl
        val localSource = casinoRepository.casinoLocalDataSource
        return flow<Any?> {
            // The stored pages, as the casino screen's pages (the navigation view model's collector
            // takes a result).
            emit(SuccessState(localSource.getCasinoNavigationsByUrl(internalUrl).map {
                // A missing url or image becomes an empty string, and the image fills two fields.
                // Both numeric fields are always 0.
                CasinoPageUI(it.url.orEmpty(), it.name, it.image.orEmpty(), 0, it.casinoPageId, it.internalUrl, 0, it.isSelected, it.image.orEmpty())
            }))
        }.flowOn(Dispatchers.IO)
    }

    /** The stored sections of a page (a blocking read). */
    fun getSections(pageId: Int) = casinoRepository.getSections(pageId)


    /** One slice (offset, size) of a section's games, as the casino view model lists them. */
    suspend fun getTransactionsByGameId(sectionId: Int, offset: Int, size: Int): List<Any>? =
        casinoRepository.getSectionGames(sectionId, offset, size)

    /**
     * Performs the same read as getTransactionsByGameId. The slice depends only on sectionId,
     * offset and size.
     */
    suspend fun getTransactionsByRoundId(sectionId: Int, offset: Int, size: Int): List<Any>? =
        casinoRepository.getSectionGames(sectionId, offset, size)

    /** The casino navigations of an internal url, as getCasinoNavigationsByUrl gives them. */
    fun getNavigations(navigations: GetCasinoNavigations): Flow<Any?> = getCasinoNavigationsByUrl(navigations)

    /** The casino's game categories from the server: a SuccessState or an ErrorResult. */
    suspend fun fetchCategories(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoCategories()

    /**
     * Drops the casino state kept for the current language: which section pages have more games,
     * and the stored games (deleted in the background, so the caller need not suspend).
     */
    fun resetState() {
        CasinoGamesCache.clear()
        // The delete runs in GlobalScope, so this method returns before it finishes. A read made
        // right away may still see the old games.
        GlobalScope.launch(Dispatchers.IO) { casinoRepository.casinoLocalDataSource.deleteAllGames() }
    }

    /** Forgets which section pages have no more games, so each is asked for again. */
    suspend fun resetCache(): Result<Unit> {
        // Only the in-memory cache is cleared; the stored games remain. The result is always
        // success.
        CasinoGamesCache.clear()
        return SuccessState(Unit)
    }

    /** The casino pages from the server: a SuccessState or an ErrorResult. */
    suspend fun requestPageResult(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoPages()

    /** The sections the casino search shows before anything is typed, fetched and stored again. */
    suspend fun requestSessionCache(): Any = fetchSearchContentSections()

    /** Fetches and stores one page of a section's games, as the casino games use case does. */
    suspend fun fetchGamesBySection(value: FetchCasinoGamesBySectionAndPageValue): Result<Boolean?> =
        FetchCasinoGamesUseCase(casinoRepository).fetchCasinoGames(value)
}
