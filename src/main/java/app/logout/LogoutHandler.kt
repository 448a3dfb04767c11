/*
 * Logs a user out or wipes their locally stored data, depending on which constructor built the
 * handler. Each constructor fixes mode and fills the same seven Any-typed slots with different
 * dependencies. logout() casts those slots back to the types its branch expects, so a slot holding
 * the other mode's type makes the cast throw ClassCastException. The full-logout branch calls the
 * auth repository, disconnects the socket, hands data wiping to TicketCleaner, resets access and
 * analytics state, then notifies listeners. The local branch clears DAOs directly, then either
 * deletes tickets through clearLocalTickets or only refreshes the balance.
 */
package app.logout

import app.access.AccessSettings
import tracking.AnalyticsTracker
import android.os.Bundle
import auth.LogoutUseCase
import balance.BalanceRepository
import app.platform.SocketManager as ChatService
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.k1_2
import events.SessionEvents
import tracking.AnalyticsProvider
import app.chat.support.AppGateway
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import lifecycle.AppLogoutState
import app.casino.repository.AccountRepository as AccountLocalRepository
import app.casino.repository.ConfigurationRepository as ConfigurationLocalRepository
import app.casino.repository.NotificationRepository as NotificationsLocalRepository
import app.casino.repository.PaymentMethodRepository as PaymentMethodLocalRepository
import app.data.flow.TicketRepository as TicketLocalRepository
import navigation.AccountNavigationUseCase
import notifier.AppLogoutNotifier
import app.casino.repository.ApplicationRepository
import app.casino.repository.AuthRepository
import app.casino.repository.BraraTroRepository
import app.casino.repository.CasinoRepository
import app.usecase.AppUseCases
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.session.SessionManager as UserSessionManager

/**
 * Mode 0 clears the locally stored user data, mode 1 performs the full logout.
 * The dependencies held by each property depend on the mode.
 */
class LogoutHandler : k1_2 {
    /**
     * 0 selects the local-cleanup branch of logout() and 1 the full-logout branch. The
     * seven-repository and nine-argument constructors set 0, and the constructor taking
     * ApplicationRepository sets 1. Any value other than 0 runs the full branch.
     */
    private val mode: Int
    /**
     * Holds an AccountLocalRepository in mode 0 and an ApplicationRepository in mode 1, as the
     * slots below also hold one type per mode, so every cast that reads them must match the mode.
     */
    private val accountOrApplicationRepository: Any
    private val paymentMethodOrAuthRepository: Any
    private val ticketRepositoryOrCleaner: Any
    private val notificationsRepositoryOrSessionManager: Any
    private val configurationRepositoryOrNavigationUseCase: Any
    /**
     * Declared as k1_2, so both BalanceRepository and LogoutUseCase must be subtypes of it. Mode 0
     * casts it to BalanceRepository and mode 1 to LogoutUseCase.
     */
    private val balanceRepositoryOrLogoutUseCase: k1_2
    private val appGatewayOrChatService: Any
    // Set only by the nine-argument local-cleanup constructor.
    private var entityHelper: AppUseCases? = null
    private var casinoRepository: CasinoRepository? = null

    /**
     * Builds the full-logout handler. The ticketCleaner passed here is what the logout branch
     * calls clearUserData on, and logoutUseCase runs after the navigation items are cleared.
     */
    constructor(
        applicationRepository: ApplicationRepository,
        authRepository: AuthRepository,
        ticketCleaner: TicketCleaner,
        userSessionManager: UserSessionManager,
        navigationUseCase: AccountNavigationUseCase,
        logoutUseCase: LogoutUseCase,
        chatService: ChatService
    ) : super() {
        mode = 1
        accountOrApplicationRepository = applicationRepository
        paymentMethodOrAuthRepository = authRepository
        ticketRepositoryOrCleaner = ticketCleaner
        notificationsRepositoryOrSessionManager = userSessionManager
        configurationRepositoryOrNavigationUseCase = navigationUseCase
        balanceRepositoryOrLogoutUseCase = logoutUseCase
        appGatewayOrChatService = chatService
    }

    /**
     * Keeps scanned and temporary tickets and deletes every other ticket along with its
     * selections, then refreshes the balance. Example: tickets 1 (scanned), 2 (plain) and 3
     * (temporary) give scannedOrTemporaryIds [1, 3] and ids [2]. It casts the ticket slot without
     * checking, which is why logout() tests its type before calling.
     */
    suspend fun clearLocalTickets() {
        val ticketRepository = ticketRepositoryOrCleaner as TicketLocalRepository
        val scannedOrTemporaryIds = ticketRepository.loadTickets().filter {
            it.isScanned || it.isTemporary
        }.map {
            it.id
        }
        // A second load yields the ids to delete: every ticket whose id is not in the kept set.
        val ids = (ticketRepositoryOrCleaner as TicketLocalRepository).loadTickets().filter {
            !scannedOrTemporaryIds.contains(it.id)
        }.map {
            it.id
        }
        (ticketRepositoryOrCleaner as TicketLocalRepository).ticketDao.deleteTickets(ids)
        (ticketRepositoryOrCleaner as TicketLocalRepository).ticketDao.deleteTicketSelections(ids)
        (balanceRepositoryOrLogoutUseCase as BalanceRepository).refresh()
    }

    /**
     * Returns a SuccessState in mode 0 and whatever AuthRepository.logout() returned in mode 1,
     * hence the Any return type.
     */
    suspend fun logout(): Any {
        when (mode) {
            0 -> {
                (accountOrApplicationRepository as AccountLocalRepository).myAccountDao.clear()
                (paymentMethodOrAuthRepository as PaymentMethodLocalRepository).paymentMethodDao.clear()
                (notificationsRepositoryOrSessionManager as NotificationsLocalRepository).notificationDao.clear()
                (configurationRepositoryOrNavigationUseCase as ConfigurationLocalRepository).limitConfigDao.clear()
                // The nine-argument constructor stores a BraraTroRepository in this slot, so this
                // type test decides whether tickets get cleared or only the balance is refreshed.
                if (ticketRepositoryOrCleaner is TicketLocalRepository) {
                    clearLocalTickets()
                } else {
                    (balanceRepositoryOrLogoutUseCase as BalanceRepository).refresh()
                }
                (appGatewayOrChatService as AppGateway).setActivePaymentId("")
                return SuccessState(Unit, 2, false)
            }
            else -> {
                // The remote logout runs first and its result is held until the end, after all
                // local cleanup. An exception here stops the sequence before anything local is
                // cleared.
                val result = (paymentMethodOrAuthRepository as AuthRepository).logout()
                (appGatewayOrChatService as ChatService).disconnectSocket()
                (ticketRepositoryOrCleaner as TicketCleaner).clearUserData()
                f1_2.e = ""
                f1_2.f = false
                resetAccessLimit()
                AnalyticsTracker.firebaseAnalytics?.logEvent("LoggedOut", Bundle())

                // setUserId(null), together with the null account_id default parameter, removes
                // the logged-out user's identity from later analytics events.
                val measurement = AnalyticsProvider.get()
                measurement.setUserId(null)
                // Drops the account_id default parameter
                val bundle = Bundle()
                bundle.putString("account_id", null)
                val parametersMeasurement = AnalyticsProvider.get()
                parametersMeasurement.setDefaultEventParameters(bundle)
                AnalyticsTracker.setUserId("")

                // The notifier runs only when a listener is registered on AppLogoutState.
                if (AppLogoutState.listener != null) {
                    AppLogoutNotifier.notifyAppLogout()
                }

                (configurationRepositoryOrNavigationUseCase as AccountNavigationUseCase).navigationItems.clear()
                (balanceRepositoryOrLogoutUseCase as LogoutUseCase).execute()
                // Runs clearUserData a second time on a GlobalScope coroutine that is not awaited.
                // logout() returns without waiting for it, and the coroutine is not tied to any
                // caller's lifecycle.
                GlobalScope.launch {
                    (ticketRepositoryOrCleaner as TicketCleaner).clearUserData()
                }
                SessionEvents.onLoggedOut()
                return result
            }
        }
    }

    /**
     * Clears the stored access limit and puts the in-memory AccessSettings back to unlimited with
     * a zero fetch time, so the next user starts without the previous limit. It casts the first
     * slot to ApplicationRepository, so it only works on a mode-1 handler.
     */
    suspend fun resetAccessLimit() {
        (accountOrApplicationRepository as ApplicationRepository).setAccessLimit(null)
        // cancelAndJoin suspends until the job has completed, so the job cannot write over the
        // values set below. If no job is stored, nothing is cancelled.
        AccessSettings.job?.cancelAndJoin()
        AccessSettings.isWaiting = false
        AccessSettings.accessLimit = "UNLIMITED_ACCESS"
        AccessSettings.lastFetchTime = 0L
    }

    /**
     * Builds the local-cleanup handler with a TicketLocalRepository in the ticket slot, so
     * logout() takes the clearLocalTickets path.
     */
    constructor(
        accountRepository: AccountLocalRepository,
        paymentMethodRepository: PaymentMethodLocalRepository,
        ticketRepository: TicketLocalRepository,
        notificationsRepository: NotificationsLocalRepository,
        configurationRepository: ConfigurationLocalRepository,
        balanceRepository: BalanceRepository,
        appGateway: AppGateway
    ) : super() {
        mode = 0
        accountOrApplicationRepository = accountRepository
        paymentMethodOrAuthRepository = paymentMethodRepository
        ticketRepositoryOrCleaner = ticketRepository
        notificationsRepositoryOrSessionManager = notificationsRepository
        configurationRepositoryOrNavigationUseCase = configurationRepository
        balanceRepositoryOrLogoutUseCase = balanceRepository
        appGatewayOrChatService = appGateway
    }

    /**
     * Local-cleanup mode as the logout pipeline builds it: the bet info repository stands where
     * the ticket repository goes, and the use cases and casino repository are kept as well.
     */
    constructor(
        accountRepository: AccountLocalRepository,
        paymentMethodRepository: PaymentMethodLocalRepository,
        braraTroRepository: BraraTroRepository,
        notificationsRepository: NotificationsLocalRepository,
        configurationRepository: ConfigurationLocalRepository,
        entityHelper: AppUseCases,
        balanceRepository: BalanceRepository,
        appGateway: AppGateway,
        casinoRepository: CasinoRepository
    ) : super() {
        mode = 0
        accountOrApplicationRepository = accountRepository
        paymentMethodOrAuthRepository = paymentMethodRepository
        ticketRepositoryOrCleaner = braraTroRepository
        notificationsRepositoryOrSessionManager = notificationsRepository
        configurationRepositoryOrNavigationUseCase = configurationRepository
        balanceRepositoryOrLogoutUseCase = balanceRepository
        appGatewayOrChatService = appGateway
        this.entityHelper = entityHelper
        this.casinoRepository = casinoRepository
    }
}
