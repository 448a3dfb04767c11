package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.account.AccountInteractor
import app.di.AppComponent
import app.request.RequestGate
import app.ticket.TicketStore
import app.ticket.AddSelectionUseCase
import app.ticket.ClientReportUseCase
import app.ticket.FetchTicketReportUseCase
import app.ticket.PlayQuickTicketUseCase
import app.ticket.RemoveTicketUseCase
import app.ticket.ReportRepository
import app.ticket.TicketBaseUseCase
import app.ticket.TicketFlowUseCase
import app.ticket.TicketSource
import app.ticket.TicketSelections
import app.ticket.TicketStatusUseCase
import app.ticket.sync.TicketSyncManager
import app.usecase.AccessRepositoryHandler
import app.usecase.AppUseCases
import be.evvaria.meridianbet.core.usecase.model.RemoveBraraTroFromTicketValue
import app.usecase.ApplicationUseCases
import app.usecase.BetUseCases
import app.usecase.LimitChecker
import app.usecase.UseCaseHandler
import app.util.Clock
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.usecase.model.SubmitTicketValue
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel
import be.evvaria.meridianbet.core.usecase.model.GetReportTicketsModel
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import be.evvaria.meridianbet.core.usecase.model.AddSelectionsValue
import be.evvaria.meridianbet.core.usecase.model.PlaySystemTicketValue
import be.evvaria.meridianbet.core.usecase.model.PlaySystemInSystemValue
import be.evvaria.meridianbet.core.usecase.model.UpdateBunkerStatusValue
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.usecase.model.GetTemporaryTicketValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import registration.validation.RegistrationRowValidator

/**
 * State holder for the ticket screens. Posting to a request LiveData re-runs the matching
 * switchMap result below. The launch helpers run their tasks in viewModelScope, so those tasks are
 * cancelled when the ViewModel is cleared.
 */
class TicketViewModel(
    val ticketRepository: AddSelectionUseCase,
    val reportRepository: ReportRepository,
    val sessionRepository: UseCaseHandler,
    val analyticsRepository: AppComponent,
    val preferenceRepo: AppComponent,
    val settingsRepository: AppComponent,
    val metaRepo: TicketBaseUseCase,
    val accountRepo: UseCaseHandler,
    val gameRepo: LimitChecker,
    val configurationRepository: AppUseCases,
    roundsRepo: AppUseCases,
    val verificationRepository: PlayQuickTicketUseCase,
    val userRepository: TicketBaseUseCase,
    val connectionRepo: AppComponent,
    val locationRepo: AppComponent,
    ticketLogicStore: TicketFlowUseCase,
    val submitUseCase: BetUseCases,
    val dataSource: AccountInteractor,
    val stateStore: UseCaseHandler,
    val ledgerStore: TicketStore,
    val prefStore: TicketStore,
    val playerStore: UseCaseHandler,
    val balanceStore: UseCaseHandler,
    val statusStore: TicketSource,
    val configStore: TicketStatusUseCase,
    val accountStore: TicketSource,
    val settingsStore: RemoveTicketUseCase,
    val timingStore: TicketStore,
    flagStore: AppUseCases,
    val amountRepo: TicketStore,
    val infoRepository: TicketStatusUseCase,
    val parsingRepo: ApplicationUseCases,
    val miscRepository: AccessRepositoryHandler,
    val keyValueStore: FetchTicketReportUseCase,
    val diskRepo: ClientReportUseCase,
    val requestRepo: TicketStore,
    val historyStore: LimitChecker,
    val loyaltyStore: TicketStore,
    val bonusStore: AccountInteractor,
    val localDataSource: AppComponent,
    val depositRepo: AccountInteractor,
    val outcomeStore: AccountInteractor,
    val registrationStore: LimitChecker,
    val profileStore: TicketStatusUseCase,
    val profileRepo: TicketStore,
    val defaultLoader: TicketSyncManager,
    bootstrapStore: RegistrationRowValidator,
    val paymentStore: TicketBaseUseCase,
    calendarStore: RegistrationRowValidator,
    val calendarRepo: TicketStore,
    val mapperStore: TicketStatusUseCase,
) : ViewModel() {

    // region Jobs
    var ticketJob: Job? = null
    // All job handles start null. They are public and mutable so the tasks holding this ViewModel
    // can set or cancel them.
    var reportJob: Job? = null
    var submitJob: Job? = null
    // endregion

    // region State Channels
    val sortRequest   = MutableLiveData<GetReportTicketsModel>()
    // Each value posted here re-runs the ticketsState mapping.
    val temporaryRequest = MutableLiveData<GetTemporaryTicketValue>()
    // Drives ticketsResource.
    val ticketRequest = MutableLiveData<GetReportTicketsModel>()
    // Drives sectionReportState.
    val reportFilterSelection  = MutableLiveData<GetReportTicketsModel>()
    // Drives filteredReports.
    val reportSelection       = MutableLiveData<GetReportTicketsModel>()
    // Drives gameReportsState; it carries no data, so any post just triggers a reload.
    val countrySelectedState      = MutableLiveData<Unit>()
    // endregion

    // region Data holders
    val steamTicket     = MutableLiveData<Any?>()
    val reportTickets = MutableLiveData<Any?>()
    val sectionTickets    = MutableLiveData<Any?>()
    val casinoTickets   = MutableLiveData<Any?>()
    val gameTickets   = MutableLiveData<Any?>()
    // endregion

    // region UI state
    val balanceStream = MutableLiveData<LoadingResource?>()
    val stateLive = MutableLiveData<LoadingResource?>()
    val settingsStream   = MutableLiveData<LoadingResource?>()
    val errorUi   = MutableLiveData<Any?>()
    val errorGeneral        = MutableLiveData<LoadingResource?>()
    val gameReportState     = MutableLiveData<Any?>()
    val loadingStream = MutableLiveData<LoadingResource?>()
    val dataStream    = MutableLiveData<LoadingResource?>()
    val submitStream    = MutableLiveData<LoadingResource?>()
    val cancelStream    = MutableLiveData<LoadingResource?>()
    val selectedTicketStream= MutableLiveData<Any?>()
    val validationStream       = MutableLiveData<LoadingResource?>()
    val startTimeStream           = MutableLiveData<Unit>()
    val countrySelectionStream    = MutableLiveData<String>()
    val resetComboStream          = MutableLiveData<LoadingResource?>()
    val selectionStream        = MutableLiveData<Unit>()
    // Starts as loading around an empty success, so observers see loading before any data arrives.
    val uiState         = MutableLiveData<LoadingResource?>(LoadingResource(SuccessState(null)))
    val resetColorStream  = MutableLiveData<LoadingResource?>()
    val downloadStream        = MutableLiveData<Any?>()
    val usernameStream        = MutableLiveData<String?>()
    val rulesUrlStream = MutableLiveData<Any?>()
    // A plain list, not LiveData, so changing it notifies no observer.
    var stagedTickets = mutableListOf<Any?>()
    val navigationState          = MutableLiveData<LoadingResource?>()
    var initialized   = true
    // endregion

    var statusFilter = listOf<String>()

    // The names the ticket coroutines give the ticket use cases and the navigation result.
    val ticketsUseCase: TicketStatusUseCase
        get() = configStore
    val cashoutRepository: TicketStatusUseCase
        get() = infoRepository
    val ticketObserver: TicketStatusUseCase
        get() = profileStore
    val selectionMapper: TicketStatusUseCase
        get() = mapperStore
    val ticketUseCase: TicketSource
        get() = accountStore
    val templateUseCase: ApplicationUseCases
        get() = parsingRepo
    val navigationLive: MutableLiveData<LoadingResource?>
        get() = navigationState

    // The names the ticket coroutines give the ticket screens' results.
    val submitLive: MutableLiveData<LoadingResource?>
        get() = submitStream
    val settingsLive: MutableLiveData<LoadingResource?>
        get() = settingsStream
    val progressLive: MutableLiveData<LoadingResource?>
        get() = loadingStream
    val errorLive: MutableLiveData<Any?>
        get() = errorUi
    val printLive: MutableLiveData<Any?>
        get() = downloadStream
    val successLive: MutableLiveData<LoadingResource?>
        get() = resetComboStream
    val accountLiveData: MutableLiveData<LoadingResource?>
        get() = balanceStream
    var firstLoad: Boolean
        get() = initialized
        set(value) {
            initialized = value
        }

    // Each result recomputes through LiveDataSourceFactory whenever its trigger gets a new value. The
    // second argument gives each pairing its own index, from 0 to 6.
    val ticketsResource = ticketRequest.switchMap(LiveDataSourceFactory(this, 0))
    val allReportsResource        = sortRequest.switchMap(LiveDataSourceFactory(this, 1))
    val ticketsState = temporaryRequest.switchMap(LiveDataSourceFactory(this, 2))
    val sectionReportState   = reportFilterSelection.switchMap(LiveDataSourceFactory(this, 3))
    val gameReportsState   = countrySelectedState.switchMap(LiveDataSourceFactory(this, 4))
    val filteredReports = reportSelection.switchMap(LiveDataSourceFactory(this, 5))
    val steamTicketResource = steamTicket.switchMap(LiveDataSourceFactory(this, 6))


    // Returns at once; the selection task runs in viewModelScope. The tapped odds show their new
    // state at once (TicketSelections).
    fun selectSelection(selectionId: String) {
        TicketSelections.toggle(selectionId)
        viewModelScope.launch(Dispatchers.IO) { SelectSelectionTask(selectionId, this@TicketViewModel, null).run() }
    }

    fun selectSelection(selection: SelectionUI) {
        selectSelection(selection.id)
    }

    fun requestTemporaryTicket(id: String, streamId: Boolean = false) {
        // postValue works from any thread. Posts made in quick succession may merge, and observers
        // then see only the last one.
        temporaryRequest.postValue(GetTemporaryTicketValue(id, streamId))
    }

    fun loadReportTickets(segmentId: Boolean, streamId: Int, forceRefresh: Boolean = false) {
        // Ignore calls repeated within 500 ms of the last one
        if (RequestGate.lastRefreshTime == 0L || Clock.now() - RequestGate.lastRefreshTime > 500L) {
            // A lastRefreshTime of 0 lets the first call through. If the last refresh was at 10000
            // ms, a call at 10400 is dropped and one at 10501 runs. This method never updates
            // lastRefreshTime. Loading is posted before launching, so progress shows at once.
            stateLive.postValue(LoadingResource(SuccessState(null, true)))
            viewModelScope.launch(Dispatchers.IO) {
                LoadReportTicketsTask(streamId, this@TicketViewModel, segmentId, forceRefresh, false).run()
            }
        }
    }

    fun refreshTickets() {
        viewModelScope.launch(Dispatchers.IO) { RefreshTicketsTask(this@TicketViewModel).run() }
    }

    fun setReportFilter(filterType: Int, status: List<String>) {
        // Replaces the current filter; ticketsResource reloads through its switchMap.
        ticketRequest.postValue(GetReportTicketsModel(filterType, status))
    }

    fun applyFilter(errorType: ErrorResult?) {
        viewModelScope.launch(Dispatchers.IO) { ApplyFilterTask(this@TicketViewModel, errorType).run() }
    }

    // After a ticket item's removal (removeTicketCoroutine2): the ticket is read again.
    fun applyFilter(filterType: Int?) = applyFilter(null as ErrorResult?)

    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) { InitialDataTask(this@TicketViewModel).run() }
    }

    fun reloadTickets() {
        viewModelScope.launch(Dispatchers.IO) { ReloadTicketsTask(this@TicketViewModel, null).run() }
    }

    fun getTicketById(ticketId: String) {
        viewModelScope.launch(Dispatchers.IO) { TicketByIdTask(this@TicketViewModel, ticketId).run() }
    }


    // region Main screen

    // Posted when the main screen starts, when the current ticket, the ticket list or the active
    // bets should load; the ticket screens observe what they load.
    val initTrigger = MutableLiveData<Unit>()
    val loadTicketTrigger = MutableLiveData<Unit>()
    val loadTicketsTrigger = MutableLiveData<Unit>()
    val loadActiveBetsTrigger = MutableLiveData<Unit>()

    // The current ticket, read again on each loadTicketTrigger post.
    val ticket: LiveData<LoadingResource> = loadTicketTrigger.switchMap {
        liveData(Dispatchers.IO) { emit(LoadingResource(statusStore.getCurrentTicket())) }
    }

    // A selection was added to the ticket (or adding it failed).
    val addedToTicket = MutableLiveData<LoadingResource>()

    // The URL of a game to open from the ticket; null when there is none to open.
    val openGameUrl = MutableLiveData<String?>()

    // The error of the last ticket check; null once the screen showed it.
    val ticketCheckResult = MutableLiveData<LoadingResource?>()

    // Set when the ticket changed elsewhere; null once the screen reloaded it.
    val ticketChanged = MutableLiveData<Any?>()

    fun refreshTicket() {
        loadTicketTrigger.postValue(Unit)
    }

    fun clearTicketError() {
        ticketCheckResult.postValue(null)
    }

    fun clearTicketChanged() {
        ticketChanged.postValue(null)
    }

    // endregion

    // region Event details

    // The selections on the ticket, the result of the last bet, the number of selections and the
    // ticket state as the event details screen shows them.
    val selections = MutableLiveData<Any?>()
    val betResult = MutableLiveData<LoadingResource>()
    val ticketCount = MutableLiveData<Any?>()
    val ticketState = MutableLiveData<Any?>()
    val refreshResult = MutableLiveData<Unit>()

    // Puts the selection on the ticket, or takes it off when it is there, as the other lists' odds
    // do; the result goes to betResult.
    fun handleBet(bet: SelectionUI) {
        TicketSelections.toggle(bet.id)
        viewModelScope.launch(Dispatchers.IO) {
            Clock.postResult(ticketRepository.addSelection(AddSelectionValue(bet.id)), betResult)
        }
    }

    // endregion

    // region Ticket screen

    // Whether the ticket screen stands alone rather than inside the drawer.
    var isStandalone: Boolean = false

    // The ticket last shown on the ticket screen; cleared after a submit.
    var lastTicket: TicketUI? = null

    @JvmName("lastTicketOf")
    fun setLastTicket(ticket: TicketUI?) {
        lastTicket = ticket
    }

    // Submits the current ticket from the wallet picked: loading first, then SubmitTicketTask's
    // result on stateLive. onlyListenChanges is false, so the ticket is really submitted.
    fun payin(acceptChanges: Boolean, walletType: Int, fromButton: Boolean) {
        stateLive.postValue(LoadingResource(SuccessState(null, true)))
        submitJob = viewModelScope.launch(Dispatchers.IO) {
            SubmitTicketTask(walletType, this@TicketViewModel, acceptChanges, false, false).run()
        }
    }

    // The stake typed on the slip: the current ticket's payin, through UpdatePayinMethodCoroutine
    // (its result on settingsLive).
    fun updatePayin(amount: Double) {
        viewModelScope.launch(Dispatchers.IO) { UpdatePayinMethodCoroutine(this@TicketViewModel, amount)() }
    }

    // A guest's slip (the submit answers that a login is required) is played as a quick ticket,
    // whose code a shop pays in (PlayQuickTicketUseCase); the result, the played ticket's id, goes
    // to quickTicketLive.
    val quickTicketLive = MutableLiveData<Result<String?>>()

    fun playQuickTicket() {
        viewModelScope.launch(Dispatchers.IO) { quickTicketLive.postValue(verificationRepository.playQuickTicket()) }
    }

    // The ticket of a quick code typed on the slip becomes the current ticket
    // (UseCaseHandler.loadTicketByCode); the result goes to quickCodeResult.
    val quickCodeResult = MutableLiveData<LoadingResource>()

    fun loadTicketByCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) { Clock.postResult(playerStore.loadTicketByCode(code), quickCodeResult) }
    }

    // endregion

    // region Ticket details

    // The actions of the ticket details screen (repeat, auto cash-out), the promotion, history,
    // validation and confirmation results it shows.
    val temporaryLive = MutableLiveData<LoadingResource>()
    val promoLive = MutableLiveData<LoadingResource>()
    val historyLive = MutableLiveData<LoadingResource>()
    val validationLive = MutableLiveData<LoadingResource>()
    val confirmLive = MutableLiveData<LoadingResource>()

    /**
     * Fetches the ticket again and posts it to historyLive. Scanned and temporary tickets come
     * from the local store only; history tickets are mapped as report tickets.
     */
    suspend fun reloadTickets(id: String, isHistory: Boolean, isTemporary: Boolean, isScanned: Boolean) {
        Clock.postResult(
            keyValueStore.fetchTicketReport(FetchAndSaveTicketReportByIdModel(id, isHistory, isTemporary, isScanned)),
            historyLive
        )
    }

    // Fetches the ticket from the server and stores it, so the ticket observed through
    // requestTemporaryTicket shows the fresh copy; the result goes to historyLive.
    suspend fun loadTicket(id: String) {
        TicketReportCoroutine(this, id)()
    }

    // MyBetsReportJob's names for the client report use case and stateLive.
    val casinoRepository: ClientReportUseCase get() = diskRepo
    val regionLive: MutableLiveData<LoadingResource?> get() = stateLive

    // TicketReportCoroutine's names for the ticket report use case and historyLive.
    val formatter: FetchTicketReportUseCase get() = keyValueStore
    val playerLive: MutableLiveData<LoadingResource> get() = historyLive

    // Puts the selections of the stored ticket [ticketId] on the current ticket again, in one
    // request (AddSelectionsBlock); the result goes to promoLive.
    suspend fun repeatTicket(ticketId: String) {
        AddSelectionsBlock(ArrayList<Any?>(ticketsUseCase.ticketRepository.getTicketItems(ticketId).map { AddSelectionValue(it.selectionId) }))
    }

    // AddSelectionsBlock's names: the batch add of the sync manager, promoLive, and applyFilter.
    suspend fun TicketStatusUseCase.addSelections(value: AddSelectionsValue) = defaultLoader.addSelections(value)
    val favouritesResult: MutableLiveData<LoadingResource> get() = promoLive
    fun processResult(error: ErrorResult?) = applyFilter(error)

    // Sets the amount at which the played ticket is cashed out automatically (AutoCashOutTask, which
    // sets validationLive on the main thread).
    suspend fun addAutoCash(ticketId: String, minimalCashOut: Double) {
        kotlinx.coroutines.withContext(Dispatchers.Main) { AutoCashOutTask(this@TicketViewModel, ticketId, minimalCashOut)() }
    }

    // Clears the ticket's automatic cash-out; the result goes to confirmLive, and with refresh the
    // ticket is read again.
    suspend fun deleteAutoCash(ticketId: String, refresh: Boolean) {
        Clock.postResult(setAutoCashOut(ticketId, null), confirmLive)
        if (refresh) loadTicket(ticketId)
    }

    // Sends the amount to the server, which keeps it with the ticket (none or 0 clears it).
    private suspend fun setAutoCashOut(ticketId: String, amount: Double?): Result<Unit> {
        val sent = ticketsUseCase.ticketRepository.remoteDataSource.setAutoCashOut(be.evvaria.meridianbet.core.usecase.model.AddAutoCashOutValue(ticketId, amount ?: 0.0))
        return if (sent is ErrorResult) sent else SuccessState(Unit)
    }

    // The other names the ticket's sources give the view model, and the retail payout's result.
    val dispatcher: TicketViewModel get() = this
    val reportsUseCase: TicketViewModel get() = this
    // AutoCashOutTask's use case: sends the automatic cash-out (off the main thread, where the task runs).
    val autoCashOutUseCase: TicketViewModel get() = this
    suspend fun addAutoCashOut(value: be.evvaria.meridianbet.core.usecase.model.AddAutoCashOutValue): Result<Unit> =
        kotlinx.coroutines.withContext(Dispatchers.IO) { setAutoCashOut(value.code, value.amount) }
    // The store of ClearSessionTask (the signed-in account's session values) and of
    // removeTicketCoroutine2 (a ticket item's removal).
    val sessionStore: UseCaseHandler get() = stateStore

    // The bet boosts: put on the ticket through the interactor's boost variant (the result goes to
    // dialogLive), taken off through the use cases' boost variant.
    val reportUseCase: AccountInteractor get() = dataSource
    val dialogLive = MutableLiveData<Any?>()

    // The server's slip without the boost is stored as the current ticket, as an added boost's is.
    suspend fun removeBraraTro(value: RemoveBraraTroFromTicketValue): Result<Unit> {
        val result = configurationRepository.removeBraraTroFromTicket(value)
        if (result is ErrorResult) return result
        (result as SuccessState).data?.let { ticketsUseCase.ticketRepository.saveTicket(it) }
        return SuccessState(Unit)
    }
    val sortLive = MutableLiveData<LoadingResource?>()

    // Plays the current ticket as the system of [value]'s combination, its place in the ticket's
    // systems (2 of n first, see TicketMapper): the server's slip answers with that system's payouts,
    // and is stored.
    suspend fun playSystemTicket(value: PlaySystemTicketValue) {
        val repository = ticketsUseCase.ticketRepository
        repository.getCurrentTicket() ?: return
        val result = repository.remote.playSystemTicket(PlaySystemTicketValue(value.combination + 2))
        if (result is SuccessState) result.data?.let { repository.saveTicket(it) }
    }

    // The System button of a system slip (PlaySystemInSystemBlock): the chosen system is played as a
    // system in system, and the slip then shows its stake and pay button.
    fun playSystem(value: PlaySystemInSystemValue) {
        viewModelScope.launch(Dispatchers.IO) { PlaySystemInSystemBlock(this@TicketViewModel, value)() }
    }

    // PlaySystemInSystemBlock's use case: the server's slip answers as a system in system with the
    // value's stake and its payouts, and is stored.
    suspend fun playSystemInSystem(value: PlaySystemInSystemValue) {
        val repository = ticketsUseCase.ticketRepository
        val result = repository.remote.playSystemInSystem(value)
        if (result is SuccessState) result.data?.let { repository.saveTicket(it) }
    }

    // Turns over the banker mark of the current ticket's item whose id [value] carries, on the server's
    // slip: its answer, with the system's payouts counted with the bankers, is stored.
    suspend fun updateBunkerStatus(value: UpdateBunkerStatusValue) {
        val repository = ticketsUseCase.ticketRepository
        val result = repository.remote.updateBunkerStatus(value.itemId)
        if (result is SuccessState) result.data?.let { repository.saveTicket(it) }
    }

    // endregion
}
