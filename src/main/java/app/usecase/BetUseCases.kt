/*
 * Builds and sends betting requests: adding virtual games to a ticket, submitting the current
 * ticket and setting up the session limit timer. Each of the three constructors fills only the
 * lateinit dependencies that one of these flows reads, so an instance serves only the flow that
 * matches its constructor. Ticket submission stores the ticket as modified before the remote call
 * and puts the saved status back if the call fails, then maps the failure through
 * handleSubmitError. Virtual game submission builds one request per sequence, game and part event,
 * then resets the shared paging state of the virtual games repository.
 */
package app.usecase

import android.os.Bundle

import be.evvaria.meridianbet.core.api.dto.request.AddVirtualGameOnTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.SetSessionDurationRequest
import be.evvaria.meridianbet.core.api.dto.request.SubmitTicketRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.SetSessionDurationPayload
import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue
import be.evvaria.meridianbet.core.usecase.model.CheckSubmitAuthorizationValue
import be.evvaria.meridianbet.core.usecase.model.InitSessionTimerValue
import be.evvaria.meridianbet.core.usecase.model.SubmitTicketValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.k1_2

import app.auth.LoginStateUseCase
import app.jalvedor.JalvedorManager
import app.error.ApiError
import app.error.AuthorizationChangeRequired
import app.error.BonusNotificationConditionValidationFailed
import app.error.GetSportEventsContinuation
import app.error.HomeCasinoCategoryDao
import app.error.LoginRequired
import app.braratro.BraraTroStatusSets
import app.tracking.TicketSubmitTracker
import app.push.PushNotifications
import app.casino.repository.AccountRepository
import app.casino.repository.AuthRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.GameRepository
import app.data.flow.TicketRepository
import app.data.flow.VirtualGamesRepository
import app.util.Clock
import app.account.AccountInteractor
import app.ticket.TicketStatusUseCase
import app.submit.SessionTimer
import app.casino.sync.AccountRefreshUseCase as AccountUseCases

class BetUseCases : k1_2 {
    private lateinit var accountRepository: AccountRepository
    private lateinit var configurationRepository: ConfigurationRepository
    private lateinit var sessionTicketUseCases: AccountInteractor
    private lateinit var accountUseCases: AccountUseCases
    private lateinit var loginStateUseCase: LoginStateUseCase
    private lateinit var ticketRepository: TicketRepository
    private lateinit var authRepository: AuthRepository
    private lateinit var sessionTimer: SessionTimer
    private lateinit var virtualGamesRepository: VirtualGamesRepository
    private lateinit var gameRepository: GameRepository
    private lateinit var authorizationChangeChecker: TicketStatusUseCase

    // Number sequences that every virtual game request is built from
    private val sequences: MutableList<MutableList<String>> = mutableListOf()

    /**
     * Sets the dependencies that checkSessionLimit reads. Calling submitTicket or
     * addVirtualGameOnTicket on such an instance reads lateinit fields left unset and throws
     * UninitializedPropertyAccessException.
     */
    constructor(
        accountRepository: AccountRepository,
        configurationRepository: ConfigurationRepository,
        sessionTicketUseCases: AccountInteractor,
        accountUseCases: AccountUseCases,
        loginStateUseCase: LoginStateUseCase
    ) : super() {
        this.accountRepository = accountRepository
        this.configurationRepository = configurationRepository
        this.sessionTicketUseCases = sessionTicketUseCases
        this.accountUseCases = accountUseCases
        this.loginStateUseCase = loginStateUseCase
    }

    /**
     * Sets what submitTicket and hasSufficientBalance read, so submitTicket needs an instance
     * built this way.
     */
    constructor(
        ticketRepository: TicketRepository,
        authRepository: AuthRepository,
        accountUseCases: AccountUseCases,
        accountRepository: AccountRepository,
        jalvedorManager: JalvedorManager,
        sessionTimer: SessionTimer
    ) : super() {
        this.ticketRepository = ticketRepository
        this.authRepository = authRepository
        this.accountUseCases = accountUseCases
        this.accountRepository = accountRepository
        this.sessionTimer = sessionTimer
    }

    /**
     * Sets what addVirtualGameOnTicket reads, so that method needs an instance built this way.
     */
    constructor(
        virtualGamesRepository: VirtualGamesRepository,
        sessionTicketUseCases: AccountInteractor,
        gameRepository: GameRepository,
        authorizationChangeChecker: TicketStatusUseCase
    ) : super() {
        this.virtualGamesRepository = virtualGamesRepository
        this.sessionTicketUseCases = sessionTicketUseCases
        this.gameRepository = gameRepository
        this.authorizationChangeChecker = authorizationChangeChecker
    }

    suspend fun addVirtualGameOnTicket(addVirtualGameOnTicketValue: AddVirtualGameOnTicketValue): Result<Unit> {
        // A pending authorization change stops the flow before any game is fetched or any request
        // is sent.
        if (authorizationChangeChecker.isAuthorizationChangeRequired()) {
            return ErrorResult(AuthorizationChangeRequired)
        }
        val games = virtualGamesRepository.getGames(
            type = addVirtualGameOnTicketValue.virtualGameType,
            number = addVirtualGameOnTicketValue.numberOfGames,
            time = Clock.now()
        )
        val outcomes: MutableList<AddVirtualGameOnTicketRequest> = mutableListOf()
        // Spread the numbers 1..48 over 8 sequences
        sequences.takeIf { it.isEmpty() }?.apply {
            // Runs only on the first call on this instance, because the takeIf guard skips it once
            // the list has entries. For it = 0..7 the size equals it % 8, so a new empty sequence
            // is appended; from it = 8 on the size is 8 and none is added. Number count goes into
            // sequence it % 8, so sequence 0 holds 1, 9, 17, 25, 33, 41 and sequence 7 holds 8,
            // 16, ..., 48, six numbers each.
            var count = 1
            repeat(48) {
                if (size == it % 8) add(it % 8, mutableListOf())
                this[it % 8].add(count.toString())
                count++
            }
        }
        // Builds one request per sequence, game and part event id. For example, 8 sequences and 2
        // games with 3 ids each give 48 requests, all sent in a single call.
        for (sequence in sequences) {
            for (game in games) {
                for (partEventId in gameRepository.getGameIds(addVirtualGameOnTicketValue.templateId, game)) {
                    outcomes.add(
                        AddVirtualGameOnTicketRequest(
                            sequence,
                            game,
                            partEventId = partEventId.toLong(),
                            addVirtualGameOnTicketValue.multiplier
                        )
                    )
                }
            }
        }
        val result = virtualGamesRepository.remoteDataSource.fetchAndSaveArenaStreamEvents(outcomes)
        // A failure is passed on unchanged and skips the sync reset below.
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        // A success without data saves nothing but still reaches the reset.
        if (result is SuccessState) {
            result.data?.let { ticket ->
                sessionTicketUseCases.saveTicket(ticket)
            }
        }
        // Clears the offsets, counters and cached event and result lists, so the next read of
        // gameSync starts from the first page.
        virtualGamesRepository.gameSync.apply {
            eventOffset = 0
            eventCount = 0
            eventList.clear()
            resultOffset = 0
            resultCount = 0
            resultPage = 0
            resultList.clear()
        }
        return SuccessState(Unit)
    }

    suspend fun submitTicket(submitTicketValue: SubmitTicketValue): Result<Unit> {
        if (!authRepository.isLoggedIn()) {
            return ErrorResult(LoginRequired)
        }
        // This branch only waits on the session timer and sends nothing, even when there is no
        // current ticket.
        if (submitTicketValue.onlyListenChanges) {
            return sessionTimer.delay(CheckSubmitAuthorizationValue(0L).delay)
        }
        // A missing ticket and a ticket with no items both return GetSportEventsContinuation.
        val ticket = ticketRepository.getCurrentTicket() ?: return ErrorResult(GetSportEventsContinuation)
        val items = ticketRepository.getTicketItems(ticket.id)
        if (items.isEmpty()) {
            return ErrorResult(GetSportEventsContinuation)
        }
        // True here means the payin is above the chosen wallet's balance. For example, a payin of
        // 20.0 against a standard balance of 15.0 returns HomeCasinoCategoryDao. With no stored
        // account the check passes.
        if (hasSufficientBalance(submitTicketValue.walletType, ticket.payin)) {
            return ErrorResult(HomeCasinoCategoryDao)
        }
        // changeLimits and acceptBraraTroRatingChange are always false. The wallet index becomes a
        // game type through BraraTroStatusSets.walletTypes.
        val submitTicketRequest = SubmitTicketRequest(
            acceptOddsChanges = submitTicketValue.acceptOddsChanges,
            changeLimits = false,
            acceptBraraTroRatingChange = false,
            acceptBonusNotificationPayout = submitTicketValue.acceptBonusNotificationPayout,
            gameType = BraraTroStatusSets.walletTypes[submitTicketValue.walletType]
        )
        // Keep the original state so it can be restored if the submission fails
        val originalTicket = ticket.copy()
        // The message is saved separately because a data-class copy is shallow. originalTicket
        // shares violatedConstraints, so clearing its errorMessage below also clears it there.
        val originalErrorMessage = ticket.violatedConstraints?.errorMessage
        // The ticket is stored as NEW/MODIFIED with no error message before the request, so the
        // stored ticket shows the pending state while the submit runs.
        ticket.apply {
            subStatus = "MODIFIED"
            status = "NEW"
            hasChangesInStatus = true
            violatedConstraints?.apply {
                errorMessage = null
            }
        }.run {
            ticketRepository.updateTicket(this)
        }
        // The time is recorded before the remote call, whatever its result.
        TicketSubmitTracker.lastSubmitTime = Clock.now()
        val submitTicketResult = ticketRepository.remoteDataSource.submitTicket(submitTicketRequest)
        // Any result that is not an ErrorResult counts as success. The analytics event is logged
        // only when a FirebaseAnalytics instance is present.
        if (submitTicketResult !is ErrorResult) {
            PushNotifications.client.firebaseAnalytics?.let { firebaseAnalytics ->
                val bundle = Bundle()
                bundle.putDouble("amount_ticket", ticket.payin)
                bundle.putString("currency", f1_2.e)
                bundle.putString("number_of_games", items.size.toString())
                firebaseAnalytics.logEvent("TicketCompleted", bundle)
            }
            // On success the method waits on the session timer with a delay value of 500 instead
            // of returning at once.
            return sessionTimer.delay(CheckSubmitAuthorizationValue(delay = 500).delay)
        }
        // Status fields and constraints go back to their saved values, but hasChangesInStatus is
        // set to false rather than to its earlier value.
        ticket.apply {
            subStatus = originalTicket.subStatus
            status = originalTicket.status
            hasChangesInStatus = false
            violatedConstraints = originalTicket.violatedConstraints
            violatedConstraints?.errorMessage = originalErrorMessage
        }.run {
            ticketRepository.updateTicket(this)
        }
        // The account is refreshed after a failed submit, before the error is mapped.
        accountUseCases.refreshAccount()
        return handleSubmitError(submitTicketResult)
    }

    /** Returns true when [balance] is greater than the amount available in the chosen wallet. */
    suspend fun hasSufficientBalance(walletType: Int, balance: Double): Boolean {
        val gameType = BraraTroStatusSets.walletTypes[walletType]
        val account = accountRepository.getAccountModel() ?: return false
        // Only STANDARD and BONUS map to a balance. Any other game type, or missing balances,
        // count as 0.0, so any positive amount returns true.
        val available = when (gameType) {
            "STANDARD" -> account.balances?.standardBalanceAmount ?: 0.0
            "BONUS" -> account.balances?.bonusBalanceAmount ?: 0.0
            else -> 0.0
        }
        return balance > available
    }

    suspend fun checkSessionLimit(): Result<Unit> {
        // The gates run in this order: login, the global enableLimits flag, then the
        // sessionTimerLimit setting. The account is fetched only when all of them pass.
        if (!loginStateUseCase.authRepository.isLoggedIn()) {
            return ErrorResult(LoginRequired)
        }
        val config = e_2.h
        if (config == null || !config.enableLimits) {
            return SuccessState(Unit)
        }
        val limitConfiguration = configurationRepository.getLimitConfiguration()
        // A null limit configuration does not stop the flow; only an explicit false
        // sessionTimerLimit does.
        if (limitConfiguration != null && !limitConfiguration.sessionTimerLimit) {
            return SuccessState()
        }
        val result = accountRepository.remoteDataSource.getAccount()
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        val payload = (result as SuccessState<SetSessionDurationPayload>).data
        val sessionDuration = payload?.sessionDuration
        // A known duration starts the local session timer. Without one, the account is set to
        // UNLIMITED_ACCESS.
        if (sessionDuration != null) {
            sessionTicketUseCases.initSessionTimer(InitSessionTimerValue(sessionDuration))
        } else {
            accountUseCases.setSessionDuration(SetSessionDurationRequest("UNLIMITED_ACCESS"))
        }
        return SuccessState(Unit)
    }

    private fun handleSubmitError(error: ErrorResult): Result<Unit> {
        error.error.run {
            // Only an ApiError with this code and at most one param is inspected further; a null
            // or empty params list counts as zero.
            if (this is ApiError &&
                errorResponse.errorCode == "BONUS_NOTIFICATION_CONDITION_VALIDATION_FAILED" &&
                (errorResponse.params?.size ?: 0) <= 1
            ) {
                (errorResponse.params?.getOrNull(0) as HashMap<*, *>?)?.get("key")?.let { key ->
                    if (key == "BONUS_NOTIFICATION_CONDITION_MAX_PAYOUT") {
                        // This is returned only when the first param's "key" entry equals
                        // BONUS_NOTIFICATION_CONDITION_MAX_PAYOUT, and the full errorResponse is
                        // kept for the caller.
                        return ErrorResult(BonusNotificationConditionValidationFailed(errorResponse))
                    }
                }
            }
        }
        // Every other error, including other ApiErrors, is returned unchanged.
        return ErrorResult(error.error)
    }

}
