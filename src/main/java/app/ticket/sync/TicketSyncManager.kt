package app.ticket.sync

import android.os.Bundle

import tracking.AnalyticsTracker

import app.casino.repository.ConfigurationRepository
import app.casino.repository.LeagueRepository
import app.casino.repository.RegionRepository
import app.data.flow.SelectionRepository
import app.casino.repository.SportDao
import app.data.flow.TicketRepository
import app.chat.support.AppGateway
import app.ticket.TicketStatusUseCase
import app.usecase.AppUseCases
import app.usecase.UseCaseHandler

import balance.BalanceRepository

import store.TicketStore

import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

import be.evvaria.meridianbet.core.api.dto.request.AddSelectionRequest
import be.evvaria.meridianbet.core.room.model.LeagueModel
import be.evvaria.meridianbet.core.room.model.RegionModel
import be.evvaria.meridianbet.core.room.model.SportModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.AddSelectionsValue
import be.evvaria.meridianbet.core.usecase.model.LogNewTicketValue
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each method casts these fields to one constructor's types, so it works only on an instance built
 * by the matching constructor; any other instance fails with ClassCastException.
 */
class TicketSyncManager {

    // Which dependency each field holds depends on the constructor that built the instance.
    private val sportOrTicketRepository: Any
    private val leagueRepositoryOrTicketStore: Any
    private val configurationRepositoryOrUseCases: Any
    private val useCasesOrBalanceRepository: Any
    private val useCaseHandlerOrTicketStatus: Any
    private val regionOrSelectionRepository: Any

    constructor(
        sportRepository: SportDao,
        leagueRepository: LeagueRepository,
        configurationRepository: ConfigurationRepository,
        appUseCases: AppUseCases,
        useCaseHandler: UseCaseHandler,
        regionRepository: RegionRepository
    ) {
        sportOrTicketRepository = sportRepository
        leagueRepositoryOrTicketStore = leagueRepository
        configurationRepositoryOrUseCases = configurationRepository
        useCasesOrBalanceRepository = appUseCases
        useCaseHandlerOrTicketStatus = useCaseHandler
        regionOrSelectionRepository = regionRepository
    }

    constructor(
        ticketRepository: TicketRepository,
        ticketStore: TicketStore,
        appUseCases: AppUseCases,
        appGateway: AppGateway,
        balanceRepository: BalanceRepository,
        ticketStatusUseCase: TicketStatusUseCase,
        selectionRepository: SelectionRepository
    ) {
        sportOrTicketRepository = ticketRepository
        leagueRepositoryOrTicketStore = ticketStore
        configurationRepositoryOrUseCases = appUseCases
        useCasesOrBalanceRepository = balanceRepository
        useCaseHandlerOrTicketStatus = ticketStatusUseCase
        regionOrSelectionRepository = selectionRepository
    }

    suspend fun refreshSportsAndLeagues(): Result<Unit> {
        // Needs the first constructor.
        val sportRepository = sportOrTicketRepository as SportDao
        when (val result = sportRepository.remoteDataSource.getStandardSports()) {
            is ErrorResult -> return ErrorResult(result.error)
            is SuccessState -> {
                // A successful response without data returns success and leaves stored sports,
                // regions and leagues untouched.
                val sports = result.data ?: return SuccessState(Unit)
                val sportsToSave = arrayListOf<SportModel>()
                val regions = arrayListOf<RegionModel>()
                val leagues = arrayListOf<LeagueModel>()
                sports.forEach { newSport ->
                    val oldSport = sportRepository.getSportById(newSport.id)
                    // Reads the stored sport before replaceSports overwrites it, so its
                    // liveOrderIndex is kept. A sport not stored before gets -1.
                    newSport.liveOrderIndex = oldSport?.liveOrderIndex ?: -1
                    sportsToSave.add(newSport)
                    newSport.regions.forEach { region ->
                        region.let { r ->
                            regions.add(r)
                            leagues.addAll(r.leagues)
                        }
                    }
                }
                sportRepository.replaceSports(sportsToSave)
                val sportIds = sportsToSave.map { it.id }
                // Outrights whose sport is missing from the fresh list are removed, so this uses
                // the ids just saved.
                sportRepository.localDataSource.sportDao.removeUnusedOutrights(sportIds)
                (regionOrSelectionRepository as RegionRepository).regionDao.deleteAndSave(regions)
                (leagueRepositoryOrTicketStore as LeagueRepository).leagueDao.deleteAndSave(leagues)
                // Follow-up work runs in the background and does not delay the result
                GlobalScope.launch {
                    (useCasesOrBalanceRepository as AppUseCases).fetchCasinoGames(regions, leagues)
                }
                // The three launches are independent, with no order among them and no link to this
                // call's result.
                GlobalScope.launch {
                    (useCaseHandlerOrTicketStatus as UseCaseHandler).executeIntegrationNow()
                }
                GlobalScope.launch(Dispatchers.IO) {
                    (useCaseHandlerOrTicketStatus as UseCaseHandler).setLaunchGameTrue()
                }
            }
            else -> {}
        }
        return SuccessState(Unit)
    }

    suspend fun addSelections(addSelectionsValue: AddSelectionsValue): Result<Unit> {
        // Needs the second constructor. When an authorization change is required, this returns
        // success without marking or sending anything.
        if ((useCaseHandlerOrTicketStatus as TicketStatusUseCase).isAuthorizationChangeRequired()) {
            return SuccessState(Unit)
        }
        // Selections are marked true before the remote call and set back to false if it fails.
        val appUseCases = configurationRepositoryOrUseCases as AppUseCases
        // The numeric part before the first underscore identifies the selection's parent
        addSelectionsValue.selections.forEach { selection ->
            appUseCases.updateSelection(
                UpdateSelectionValue(
                    selection.selectionId.split("_")[0].toLong(),
                    selection.selectionId,
                    true
                )
            )
        }
        val ticketRepository = sportOrTicketRepository as TicketRepository
        when (val result = ticketRepository.remoteDataSource.addSelections(addSelectionsValue.selections.map { AddSelectionRequest(selectionId = it.selectionId, recommendationType = it.recommendationType) })) {
            is ErrorResult -> {
                // Undoes the earlier marking with the same parent id, for example 123 from
                // "123_4". A prefix that is not a number throws NumberFormatException.
                addSelectionsValue.selections.forEach { selection ->
                    appUseCases.updateSelection(
                        UpdateSelectionValue(
                            selection.selectionId.split("_")[0].toLong(),
                            selection.selectionId,
                            false
                        )
                    )
                }
                // Returning here means no status events or analytics are sent for a failed add.
                return ErrorResult(result.error)
            }
            is SuccessState<*> -> {
                (result.data as TicketModel?)?.let { ticket ->
                    (leagueRepositoryOrTicketStore as TicketStore).storeTicket(ticket)
                    // Exactly one item means this add started the ticket, so it is logged as new.
                    if (ticket.items.size == 1)
                        (useCasesOrBalanceRepository as BalanceRepository).logNewTicket(LogNewTicketValue(ticket.id))
                }
            }
            else -> {}
        }
        // Runs after any non-error result, including a success without a ticket.
        addSelectionsValue.selections.forEach { selection ->
            ticketRepository.selectionEvents.statusFlow.emit(SuccessState(selection.selectionId))
            (regionOrSelectionRepository as SelectionRepository).findSelectionById(selection.selectionId)?.let {
                // Only selections found in local storage are tracked with their price.
                trackTicketQuoteAdded(it.price)
            }
        }
        return SuccessState()
    }

    /**
     * Each Firebase event is sent only when a FirebaseAnalytics instance is present.
     */
    suspend fun trackTicketQuoteAdded(quote: Double) {
        val tracker = AnalyticsTracker
        (tracker.firebaseAnalytics as FirebaseAnalytics?)?.let { firebaseAnalytics ->
            val bundle = Bundle()
            bundle.putDouble("ticket_quote_added", quote)
            firebaseAnalytics.logEvent("TicketBetAdded", bundle)
        }
        val ticketRepository = sportOrTicketRepository as TicketRepository
        // Stays null when there is no current ticket, and then TicketStarted is not sent.
        val ticket = ticketRepository.getCurrentTicket()?.let { ticketRepository.getTicket(it.id) }
        // An empty ticket means this is the first selection of a new ticket
        if (ticket != null && ticket.isEmpty()) {
            (tracker.firebaseAnalytics as FirebaseAnalytics?)?.logEvent("TicketStarted", Bundle())
        }
    }

    companion object {

        @JvmStatic
        suspend fun attachRegionIcons(manager: TicketSyncManager) {
            // Needs the first constructor.
            val configurationRepository = manager.configurationRepositoryOrUseCases as ConfigurationRepository
            val navigationItems = configurationRepository.getNavigationItems()
            navigationItems.forEach { item ->
                if (item.regionId > 0) {
                    val region = (manager.regionOrSelectionRepository as RegionRepository).getRegion(item.regionId.toLong()) as RegionModel?
                    region?.let {
                        item.regionIconName = it.iconName
                    }
                }
            }
            // Writes back every item, changed or not.
            configurationRepository.insertNavigationItems(navigationItems)
        }
    }
}
