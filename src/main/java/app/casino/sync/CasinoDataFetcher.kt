/*
 * Loads casino navigation, sections and games from remote sources into local storage, and runs
 * account, favourite, limit and session checks for casino screens. Five constructors each store an
 * integer type and three dependencies in first, second and third. The private getters cast those
 * slots on every access, so a method works only on an instance built with the dependencies it
 * reads; otherwise a ClassCastException is thrown. syncCasinoData branches on type, and remote
 * failures come back as ErrorResult carrying the remote error.
 */
package app.casino.sync

import app.actions.CasinoDaoCallable
import app.casino.sync2.CasinoDataHandler
import app.casino.navigation.CasinoNavigationHelper
import app.casino.pages.CasinoPages
import app.casino.repository.PromoRepository as PromotionRepository
import app.casino.repository.AccountRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.GameRepository
import app.error.UserNotLoggedIn
import app.event2.GetEventByIdUseCase
import app.layout.SectionLayoutSizes
import app.navigation.PageTypes
import app.settings.AppSettings
import app.tasks2.DispatchCallable
import app.usecase.UpdateMyAccountUseCase
import app.viewmodel.GetLimitAmountsValue
import app.viewmodel.PagerValue
import be.evvaria.meridianbet.core.api.dto.response.kpi.AccountKpiResponse
import be.evvaria.meridianbet.core.api.dto.response.kpi.mapToUI
import be.evvaria.meridianbet.core.api.dto.response.limit.SetSessionDurationPayload
import com.bumptech.glide.e_2
import errors.SetLimitRequiredError
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import be.evvaria.meridianbet.core.api.dto.request.UpdateMyAccountRequest
import be.evvaria.meridianbet.core.room.model.CasinoNavigationModel
import be.evvaria.meridianbet.core.room.model.CasinoSectionsWithFiltersModel
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveCasinoNavigationValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import betbuilder.addFavourite
import betbuilder.removeFavourite
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoSectionsByPageValue
import be.evvaria.meridianbet.core.usecase.model.SetGameFavouriteValue
import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notifications.CasinoPromotionHandler

// One class serving several use cases; `type` selects which dependencies are held in first/second/third.
class CasinoDataFetcher private constructor(
    private val type: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : f1_2() {

    /**
     * Type 0 fills the slots updateMyAccount reads; getLimitAmounts and initPager also work here
     * because they read only first.
     */
    constructor(
        accountRepository: AccountRepository,
        updateMyAccountUseCase: UpdateMyAccountUseCase,
        accountRefreshUseCase: AccountRefreshUseCase
    ) : this(0, accountRepository, updateMyAccountUseCase, accountRefreshUseCase)

    /**
     * Type 1 stores the casino and configuration repositories that fetchAndSaveCasinoNavigation
     * reads, and puts the navigation helper in third.
     */
    constructor(
        casinoRepository: CasinoRepository,
        configurationRepository: ConfigurationRepository,
        appSettings: AppSettings,
        navigationHelper: CasinoNavigationHelper
    ) : this(1, casinoRepository, configurationRepository, navigationHelper)

    /**
     * Type 2 is the only type for which syncCasinoData takes the promotion branch; third holds the
     * promotion handler that branch launches.
     */
    constructor(
        casinoRepository: CasinoRepository,
        promotionRepository: PromotionRepository,
        casinoPromotionHandler: CasinoPromotionHandler
    ) : this(2, casinoRepository, promotionRepository, casinoPromotionHandler)

    /**
     * Type 3 supports both fetchAndSaveCasinoNavigation and the virtual-games branch of
     * syncCasinoData, which reads the data handler from third.
     */
    constructor(
        casinoRepository: CasinoRepository,
        configurationRepository: ConfigurationRepository,
        casinoDataHandler: CasinoDataHandler
    ) : this(3, casinoRepository, configurationRepository, casinoDataHandler)

    /**
     * Type 4 backs setGameFavourite; like type 0, it can run getLimitAmounts and initPager because
     * first is an account repository.
     */
    constructor(
        accountRepository: AccountRepository,
        gameRepository: GameRepository,
        getEventByIdUseCase: GetEventByIdUseCase
    ) : this(4, accountRepository, gameRepository, getEventByIdUseCase)

    /**
     * Slots are shared across types: first is the account or casino repository, second holds one
     * of three types, and third holds one of four.
     */
    private val accountRepository: AccountRepository get() = first as AccountRepository
    private val casinoRepository: CasinoRepository get() = first as CasinoRepository
    private val configurationRepository: ConfigurationRepository get() = second as ConfigurationRepository
    private val gameRepository: GameRepository get() = second as GameRepository
    private val updateMyAccountUseCase: UpdateMyAccountUseCase get() = second as UpdateMyAccountUseCase
    private val accountRefreshUseCase: AccountRefreshUseCase get() = third as AccountRefreshUseCase
    private val getEventByIdUseCase: GetEventByIdUseCase get() = third as GetEventByIdUseCase
    private val casinoDataHandler: CasinoDataHandler get() = third as CasinoDataHandler
    private val casinoPromotionHandler: CasinoPromotionHandler get() = third as CasinoPromotionHandler

    suspend fun fetchAndSaveCasinoNavigation(v: FetchAndSaveCasinoNavigationValue): Result<Unit> {
        // Keeps only local navigation items whose internalUrl maps to an allowed casino page type;
        // these items drive the per-page loop below.
        val casinoLocalNavItems = configurationRepository.getNavigationItems().filter { CasinoPages.ALLOWED_PAGE_TYPES.contains(PageTypes.fromInternalUrl(it.internalUrl)) }
        val fetchedNavigation = casinoRepository.casinoRemoteDataSource.fetchCasinoPages()
        // On a remote failure nothing local is touched and the error is passed on.
        if (fetchedNavigation is ErrorResult) {
            return ErrorResult(fetchedNavigation.error)
        }
        // A success with null data counts as an empty list, so each page then gets an empty
        // navigation insert.
        val navigation = (fetchedNavigation as SuccessState<List<CasinoNavigationModel>>).data ?: emptyList()
        val navigationDao = casinoRepository.casinoLocalDataSource.casinoNavigationDao
        // Runs DispatchCallable with code 4 on the navigation DAO in a write transaction before
        // any per-page insert.
        CoroutinesRoom.execute(navigationDao.database, true, DispatchCallable(navigationDao, 4))
        casinoLocalNavItems.forEach {
            // A null casinoPageId becomes 0. Example: a remote item with displayOnPages [3, 7] is
            // inserted under local pages 3 and 7 only.
            val pageId = it.casinoPageId ?: 0
            val pageNavigation = navigation.filter { item -> item.displayOnPages.contains(pageId) }
            casinoRepository.insertNavigationItems(pageNavigation, it.internalUrl.orEmpty())
            // Background fetches start only when the flag is set, the page id is non-zero and the
            // page received at least one item; the method returns without waiting for them.
            if(v.shouldFetchFirstSectionsByEveryPage){
                if(pageId != 0 && pageNavigation.isNotEmpty()){
                    GlobalScope.launch {
                        fetchSectionGames(pageId)
                    }
                }
            }
        }
        return SuccessState(Unit)
    }

    private suspend fun fetchSectionGames(pageId: Int) {
        val sectionsWithFilters = casinoRepository.getSections(pageId)
        sectionsWithFilters.forEach { model ->
            val value = FetchCasinoGamesBySectionAndPageValue(model.sectionId, pageId, 0, SectionLayoutSizes.getSizeForLayoutType(model.casinoPageSectionLayoutType), emptyList())
            val gamesByPage = casinoRepository.casinoRemoteDataSource.fetchGamesBySectionAndPage(value)
            // Only on success are the section's stored providers deleted and replaced; a failed
            // fetch leaves the old rows in place.
            if(gamesByPage is SuccessState){
                casinoRepository.deleteProvidersByPage(model.sectionId)
                val games = gamesByPage.data?.games ?: emptyList()
                games.forEach {
                    // Stamps each game with its section id so the insert stores it under the
                    // section whose rows were just deleted.
                    it.setSectionId(model.sectionId)
                }
                casinoRepository.insertProviders(games)
            }
        }
    }

    suspend fun syncCasinoData() : Result<Unit>{
        when (type) {
            2 -> {
                val casinoDao = casinoRepository.casinoLocalDataSource.casinoPromotionProgressReportDao
                // Runs CasinoDaoCallable with code 0 on the progress report DAO in a write
                // transaction, then syncs progress remotely; the branch returns success whatever
                // that call returns.
                CoroutinesRoom.execute(casinoDao.database, true, CasinoDaoCallable(casinoDao, 0))
                casinoRepository.casinoRemoteDataSource.syncPromotionProgress()
                // Report sync runs in the background, and success is returned before it finishes.
                GlobalScope.launch {
                    casinoPromotionHandler.syncPromotionReports()
                }
                return SuccessState(Unit)
            }
            else -> {
                val navigationItemDao = configurationRepository.configurationLocalDataSource.navigationDao
                // Looks up the page id of the navigation item whose internalUrl is VIRTUAL-GAMES,
                // bound to the single placeholder.
                val query = RoomSQLiteQuery.acquire("SELECT casinoPageId FROM navigation_item where internalUrl = ?", 1)
                query.bindString(1, "VIRTUAL-GAMES")
                val database = navigationItemDao.database
                // Room's check throws if this runs inside a suspending transaction, because the
                // cursor query below is not suspending.
                database.assertNotSuspendingTransaction()
                val cursor = query(database, query, false)
                val virtualPageId = try {
                    // No matching row yields page id 0; the finally block closes the cursor and
                    // releases the query on both paths.
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
                // Fetches sections for the resolved page id, even when it is 0; an error stops
                // here before any game fetch.
                val sectionsWithFilters = casinoRepository.casinoRemoteDataSource.fetchCasinoSectionsByPage(FetchCasinoSectionsByPageValue(virtualPageId))
                if (sectionsWithFilters is ErrorResult) {
                    return ErrorResult(sectionsWithFilters.error)
                }
                fetchGamesForSections(virtualPageId, sectionsWithFilters as Result<CasinoSectionsWithFiltersModel>)
                return SuccessState(Unit)
            }
        }
    }

    suspend fun fetchGamesForSections(pageId: Int, sectionsWithFilters: Result<CasinoSectionsWithFiltersModel>) {
        // Precondition: the result must be a SuccessState, or the cast throws; null data means no
        // sections and no calls.
        val sections = (sectionsWithFilters as SuccessState<CasinoSectionsWithFiltersModel>).data?.sections ?: emptyList()
        // Sections are fetched one after another with a fixed size of 200, not the layout-based
        // size used by fetchSectionGames; each result is ignored.
        sections.forEach { model ->
            casinoDataHandler.fetchGamesBySection(
                FetchCasinoGamesBySectionAndPageValue(
                    model.sectionId,
                    pageId,
                    0,
                    200
                )
            )
        }
    }

    suspend fun setGameFavourite(v: SetGameFavouriteValue) :  Result<Unit>{
        // Without a stored account the method ends with UserNotLoggedIn and sends no remote
        // request.
        accountRepository.getMyAccount() ?: return ErrorResult(UserNotLoggedIn)
        // True adds the template id and false removes it; the remote result is not inspected, so
        // success is reported either way before the event is reloaded.
        if(v.isFavourite){
            gameRepository.remoteDataSource.addFavourite(v.gameTemplateId)
        }else{
            gameRepository.remoteDataSource.removeFavourite(v.gameTemplateId)
        }
        getEventByIdUseCase.getEventById(GetEventByIdRequest(v.eventId))
        return SuccessState(Unit)
    }

    suspend fun updateMyAccount(v: UpdateMyAccountValue) : Result<Unit> {
        var updatedValue = v
        // The use case may rewrite the value; its data replaces v only on success with non-null
        // data, otherwise v is sent unchanged.
        val updatedDialValue = updateMyAccountUseCase.updateMyAccount(v)
        if (updatedDialValue is SuccessState) {
            updatedValue = updatedDialValue.data ?: updatedValue
        }
        accountRepository.getMyAccount()
        val updateMyAccountRequest = UpdateMyAccountRequest()
        // Each entry of updatedValues is copied into the request; an empty map sends an empty
        // request.
        for ((key, value) in updatedValue.updatedValues) {
            updateMyAccountRequest.put(key, value)
        }
        val updateResult = accountRepository.remoteDataSource.updateMyAccount(updateMyAccountRequest)
        // On failure the account is not refreshed and the remote error is returned; the refresh
        // runs only after a successful update.
        if (updateResult is ErrorResult) {
            return ErrorResult(updateResult.error)
        }
        accountRefreshUseCase.refreshAccount()
        return SuccessState(Unit)
    }

    /**
     * The player's lifetime net profit for the casino screen (AppSessionViewModel.limitResult),
     * with the dialog asked for; an empty success when the configuration has the figure off or the
     * server has none.
     */
    suspend fun getLimitAmounts(value: GetLimitAmountsValue): Result<*> {
        // With limits on, a signed-in player who has none on the server is asked to set them (HomeActivity's limitsState).
        if (e_2.h?.enableLimits == true && accountRepository.getMyAccount() != null) {
            // Only a successful response with null or empty data triggers the error; a failed
            // getLimits call falls through to the KPI step.
            val limits = accountRepository.remoteDataSource.getLimits()
            if (limits is SuccessState<*> && (limits.data as? List<*>).isNullOrEmpty()) return ErrorResult(SetLimitRequiredError)
        }
        // A false or null KPI flag yields an empty success.
        if (e_2.h?.lifetimeNetProfitKPI != true) return SuccessState<Any>()
        val result = accountRepository.remoteDataSource.getAccountKpi()
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        // A success with null data or null payload also yields an empty success.
        val payload = (result as SuccessState<AccountKpiResponse?>).data?.payload ?: return SuccessState<Any>()
        val account = accountRepository.getMyAccount()
        // A missing currency or first name becomes an empty string; the current time in
        // milliseconds is passed to mapToUI.
        val currencyCode = account?.balances?.currency?.alphabeticCode ?: ""
        return SuccessState(payload.mapToUI(true, currencyCode, account?.firstName ?: "", false, System.currentTimeMillis()))
    }

    /**
     * The session duration check on entering the casino (AppSessionViewModel.pagerResult): with
     * limits on and no session duration set on the account, the payload (the screen then asks the
     * player to limit the session); otherwise an empty success.
     */
    suspend fun initPager(value: PagerValue): Result<*> {
        // A null or false enableLimits skips the remote call.
        if (e_2.h?.enableLimits != true) return SuccessState<Any>()
        val result = accountRepository.remoteDataSource.getAccount()
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        val payload = (result as SuccessState<SetSessionDurationPayload?>).data
        // Example: a payload with a null sessionDuration is returned; a set sessionDuration or a
        // null payload gives an empty success.
        return if (payload != null && payload.sessionDuration == null) SuccessState(payload) else SuccessState<Any>()
    }
}
