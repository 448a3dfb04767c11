/*
 * Implements account, ticket, payment, notification, event and virtual-game operations in one
 * class. Each instance holds a numeric kind and two untyped collaborators, first and second. Each
 * constructor fixes the kind and decides which objects fill the two slots. A method casts first
 * and second to the types it needs, so it only works on an instance built by the matching
 * constructor. execute() switches on kind to run the parameterless jobs, while the other suspend
 * methods take a value object, call a remote or local store, and return a SuccessState or an
 * ErrorState. Several methods also write shared singletons such as BetBoostState,
 * TicketSelections, AccessSettings, AppCache and SmsVerificationState, or launch a follow-up task
 * on GlobalScope after a success.
 */
package app.account

import app.viewmodel.ResetValue
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.common.util.orSet
import be.evvaria.meridianbet.core.api.dto.request.DonateRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardOutrightByLeagueRequest
import be.evvaria.meridianbet.core.api.dto.request.MetaData
import be.evvaria.meridianbet.core.api.dto.request.MonriConfirmRequest
import be.evvaria.meridianbet.core.api.dto.request.PayoutRetailTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.Transaction
import be.evvaria.meridianbet.core.api.dto.request.UpdateDefaultPayinRequest
import be.evvaria.meridianbet.core.api.dto.response.DonateResponse
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInTokenResponse
import be.evvaria.meridianbet.core.api.dto.response.kpi.AccountKpiResponse
import be.evvaria.meridianbet.core.api.dto.response.kpi.mapToUI
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriConfirmResponse
import be.evvaria.meridianbet.core.modelui.MonriConfirmUI
import be.evvaria.meridianbet.core.modelui.MyAccountRowUI
import be.evvaria.meridianbet.core.modelui.PayoutRetailTicketUI
import be.evvaria.meridianbet.core.modelui.RegistrationResponseUI
import be.evvaria.meridianbet.core.modelui.SendDonationUI
import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel
import be.evvaria.meridianbet.core.room.model.AnalyticsModel
import be.evvaria.meridianbet.core.room.model.BankConfigurationModel
import be.evvaria.meridianbet.core.room.model.CasinoBannerModel
import be.evvaria.meridianbet.core.room.model.CasinoHomeModel
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel
import be.evvaria.meridianbet.core.room.model.EventGameGroupHeaderModel
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.GameGroupModel
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import be.evvaria.meridianbet.core.room.model.NotificationModel
import be.evvaria.meridianbet.core.room.model.OutrightEventModel
import be.evvaria.meridianbet.core.room.model.SaveGalveBexResponseValue
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.room.model.GalveBexResultsModel
import be.evvaria.meridianbet.core.usecase.model.AddBraraTroToTicketValue
import be.evvaria.meridianbet.core.usecase.model.CheckFingerPrintDataValue
import be.evvaria.meridianbet.core.usecase.model.CheckSubmitAuthorizationValue
import be.evvaria.meridianbet.core.usecase.model.FetchLifetimeNetProfitValue
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightByLeagueValue
import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue
import be.evvaria.meridianbet.core.usecase.model.InitSessionTimerValue
import be.evvaria.meridianbet.core.usecase.model.MakeDonationValue
import be.evvaria.meridianbet.core.usecase.model.MonriConfirmPaymentValue
import be.evvaria.meridianbet.core.usecase.model.PayoutRetailTicketValue
import be.evvaria.meridianbet.core.usecase.model.SaveGameValue
import be.evvaria.meridianbet.core.usecase.model.SaveGamesGroupValue
import be.evvaria.meridianbet.core.usecase.model.SaveLuckySixResultValue
import be.evvaria.meridianbet.core.usecase.model.SetForecastSelectionValue
import be.evvaria.meridianbet.core.usecase.model.SetGalveBexSelectionsValue
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.usecase.model.StartCheckInFlowModel
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue
import be.evvaria.meridianbet.core.usecase.model.UpdateSettingsValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.usecase.model.ValidatePaymentMethodValue
import payment.MonriConfirmCallback as EvdeNorManager
import checkin.CheckInLauncher
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.monri.android.model.ConfirmPaymentParams
import com.monri.android.model.PaymentMethodParams
import com.monri.android.model.TransactionParams
import com.sdk.getidlib.config.GetIDSDK
import com.sdk.getidlib.model.app.auth.Token
import com.sdk.getidlib.model.app.metadata.Metadata
import connection.ConnectionManager
import converter.ListConverter
import app.actions.GameGroupDao
import app.actions.GroupQueryCallable
import app.actions.SportEventsBlock
import defaults.NavigationDefaults
import defaults.NotificationTypes
import donation.DonationCompletedTask
import app.error.ApiError
import app.error.ApiErrors
import error.Errors
import error.FieldError
import error.FingerprintError
import error.InputValidationError
import error.InvalidInput
import error.RegistrationValidationError
import events.FavoriteLiveEventsUseCase
import events.LiveEventsSyncTask
import games.GameInteractor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kpi.KpiDialogTask
import listutil.ListDiff
import messages.ErrorMessages
import model.RacingSelectionState
import navigation.NavigationRefreshTask
import notifications.NotificationInteractor
import payment.MonriConfig
import payout.PayoutCompletedTask
import app.data.flow.BannerInsertAction
import app.tasks2.DispatchCallable
import app.casino.repository.AccountRepository
import repository.AnalyticsRepository
import app.casino.repository.ApplicationRepository
import app.casino.repository.AuthRepository
import app.casino.repository.BankAccountRepository
import app.casino.repository.BraraTroRepository
import app.data.flow.CasinoBannerRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.RegionRepository
import app.usecase.AppUseCases
import app.actions.getConfiguration
import app.casino.repository.SecureStorage as CryptographyManager
import repository.DonateRepository
import app.data.flow.EventRepository
import app.casino.repository.GameGroupRepository as GroupGameRepository
import app.casino.repository.HomeCasinoRepository
import app.casino.repository.NotificationRepository as NotificationsRepository
import app.casino.repository.PaymentMethodRepository
import app.casino.repository.RegistrationConfigurationDao as RegistrationRepository
import app.data.flow.TicketRepository
import app.data.flow.VirtualGamesRepository
import app.platform.SocketManager as SocketService
import app.access.AccessSettings
import settings.AccountSettingsUseCase
import socket.BalanceUpdateTask
import app.ticket.TicketSelections
import state.AppCache
import state.BetBoostState
import state.SmsVerificationState
import submit.SubmitAuthorizationChecker
import ticket.TicketSavedTask
import app.util.Clock
import tracking.AnalyticsTracker
import tracking.AnalyticsProvider
import usecase.CasinoPromotionUseCases
import usecase.CheckInUseCases
import app.usecase.AccessRepositoryHandler as SessionTimerUseCases
import app.usecase.AccessRepositoryHandler as SessionUseCases
import usecase.TicketUseCases
import util.EventMapper
import util.KeyMapper
import app.core.EventRouter
import virtuals.VirtualGamesInteractor
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/** Any [Result], whatever its data type. */
private typealias State = Result<*>

/**
 * UNCHECKED_CAST is suppressed because results are cast to generic SuccessState types whose
 * element type the runtime cannot check, and the opt-in covers the GlobalScope launches. Kinds 7
 * and 8 keep another AccountInteractor in second and hand saveTicket or signIn to it, so that
 * inner instance must itself be built with the kind those methods expect.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(DelicateCoroutinesApi::class)
class AccountInteractor : k1_2 {

    // Set by the constructor and never changed. execute() has branches for 0, 2, 10, 15, 16, 19,
    // 22, 24 and 26, and sends every other value to the GalveBex results branch.
    val kind: Int
    // The type of this slot depends on the constructor. Methods cast it with `as` without
    // checking, so calling a method on an instance of the wrong kind ends in a ClassCastException.
    val first: Any?
    val second: Any?

    /** The banner store of the casino banners' use case (kind 10, a CasinoBannerRepository). */
    val bannersRepository: Any? get() = first

    /** The account repository of the socket's kind 13, which stores a balance update (app.socket.syncBalance). */
    val secondaryRepository: Any? get() = second

    // The generic constructor stores any use case in first and any argument in second under a kind
    // the caller supplies. The caller must pick a kind whose casts match those two objects.
    constructor(useCase: k1_2, argument: Any?, kind: Int) : super() {
        this.kind = kind
        first = useCase
        second = argument
    }

    // Kind 18. updateTicketPayinMethod reads TicketUseCases from first and AccountRepository from
    // second.
    constructor(ticketUseCases: TicketUseCases, accountRepository: AccountRepository, ticketRepository: TicketRepository) : super() {
        kind = 18
        first = ticketUseCases
        second = accountRepository
    }

    // Kind 13. handleSocketResponse saves casino promotion progress through first, and the balance
    // update task it launches receives this instance.
    constructor(casinoPromotionUseCases: CasinoPromotionUseCases, accountRepository: AccountRepository) : super() {
        kind = 13
        first = casinoPromotionUseCases
        second = accountRepository
    }

    constructor(connectionManager: ConnectionManager, socketService: SocketService) : super() {
        kind = 12
        first = connectionManager
        second = socketService
    }

    // Kind 3. updateSettings sends the request through first and then refreshes through second.
    constructor(accountRepository: AccountRepository, accountSettingsUseCase: AccountSettingsUseCase) : super() {
        kind = 3
        first = accountRepository
        second = accountSettingsUseCase
    }

    // Kind 5. fetchLifetimeNetProfit fetches through the AccountRepository and caches the result
    // in the ApplicationRepository.
    constructor(accountRepository: AccountRepository, applicationRepository: ApplicationRepository) : super() {
        kind = 5
        first = accountRepository
        second = applicationRepository
    }

    // Kind 26. execute() runs loadAccountRowsState, which needs AccountRepository in first and
    // ConfigurationRepository in second. The order of the two assignments has no effect.
    constructor(accountRepository: AccountRepository, configurationRepository: ConfigurationRepository) : super() {
        kind = 26
        second = configurationRepository
        first = accountRepository
    }

    // Kind 4. confirmMonriPayment reads the account from first, and its non-SDK path,
    // confirmMonriPaymentWithApi, posts through the PaymentMethodRepository in second.
    constructor(accountRepository: AccountRepository, paymentMethodRepository: PaymentMethodRepository) : super() {
        kind = 4
        first = accountRepository
        second = paymentMethodRepository
    }

    // Kind 15. execute() checks login through first and refreshes the account navigation through
    // second.
    constructor(authRepository: AuthRepository, configurationRepository: ConfigurationRepository) : super() {
        kind = 15
        first = authRepository
        second = configurationRepository
    }

    // Kind 9. signIn authenticates through first and, on failure, clears the preferences of the
    // secure storage in second.
    constructor(authRepository: AuthRepository, cryptographyManager: CryptographyManager) : super() {
        kind = 9
        first = authRepository
        second = cryptographyManager
    }

    // Kind 10. execute() loads banners into first and takes its fallback configuration from
    // second.
    constructor(casinoBannerRepository: CasinoBannerRepository, configurationRepository: ConfigurationRepository) : super() {
        kind = 10
        first = casinoBannerRepository
        second = configurationRepository
    }

    // Kind 7. addBraraTroToTicket calls saveTicket on second, so the interactor passed here must
    // have a TicketRepository in its first slot, as kinds 17, 19, 21 and 22 do.
    constructor(braraTroRepository: BraraTroRepository, ticketInteractor: AccountInteractor) : super() {
        kind = 7
        first = braraTroRepository
        second = ticketInteractor
    }

    constructor(braraTroRepository: BraraTroRepository, entityHelper: AppUseCases) : super() {
        kind = 1
        first = braraTroRepository
        second = entityHelper
    }

    constructor(regionRepository: RegionRepository, configurationRepository: ConfigurationRepository) : super() {
        kind = 14
        first = regionRepository
        second = configurationRepository
    }

    // Kind 16. Here first is the bank account repository and second the configuration repository,
    // even though the parameters come in the opposite order.
    constructor(configurationRepository: ConfigurationRepository, bankAccountRepository: BankAccountRepository) : super() {
        kind = 16
        second = configurationRepository
        first = bankAccountRepository
    }

    // Kind 8. signInWithFingerprint and reset read the secure storage in first. The interactor in
    // second must be a kind 9 instance, because signIn casts its slots that way.
    constructor(cryptographyManager: CryptographyManager, signInInteractor: AccountInteractor) : super() {
        kind = 8
        first = cryptographyManager
        second = signInInteractor
    }

    // Kind 20. getDonations and makeDonation both call the DonateRepository in first.
    constructor(donateRepository: DonateRepository, notificationInteractor: NotificationInteractor) : super() {
        kind = 20
        first = donateRepository
        second = notificationInteractor
    }

    // Kind 23. getLiveEventsBySport and updateEventHeader fetch through first and serve favorite
    // live events from second.
    constructor(eventRepository: EventRepository, favoriteLiveEvents: FavoriteLiveEventsUseCase) : super() {
        kind = 23
        first = eventRepository
        second = favoriteLiveEvents
    }

    // Kind 25. getStandardOutrightByLeague and fetchStandardOutright fetch through first and save
    // games through second.
    constructor(eventRepository: EventRepository, gameInteractor: GameInteractor) : super() {
        kind = 25
        first = eventRepository
        second = gameInteractor
    }

    // Kind 29. saveGamesGroup reads the game groups from first and sends group-update
    // notifications through second.
    constructor(mGroupGameRepository: GroupGameRepository, eventRepository: EventRepository) : super() {
        kind = 29
        first = mGroupGameRepository
        second = eventRepository
    }

    // Kind 0. execute() fetches the casino home into first and matches its categories against the
    // navigation items in second.
    constructor(homeCasinoRepository: HomeCasinoRepository, configurationRepository: ConfigurationRepository) : super() {
        kind = 0
        first = homeCasinoRepository
        second = configurationRepository
    }

    // Kind 2. execute() syncs notifications in first, but only while the AuthRepository in second
    // reports a signed-in user.
    constructor(notificationsRepository: NotificationsRepository, authRepository: AuthRepository) : super() {
        kind = 2
        first = notificationsRepository
        second = authRepository
    }

    // Kind 6. validatePaymentMethod looks the payment method up in first.
    constructor(paymentMethodRepository: PaymentMethodRepository, sessionUseCases: SessionUseCases) : super() {
        kind = 6
        first = paymentMethodRepository
        second = sessionUseCases
    }

    // Kind 11. registerUser registers through first and records a registration analytics row in
    // second.
    constructor(registrationRepository: RegistrationRepository, analyticsRepository: AnalyticsRepository) : super() {
        kind = 11
        first = registrationRepository
        second = analyticsRepository
    }

    // Kind 17. saveTicket and payoutRetailTicket work here because first is a TicketRepository.
    constructor(ticketRepository: TicketRepository, ticketInteractor: AccountInteractor) : super() {
        kind = 17
        first = ticketRepository
        second = ticketInteractor
    }

    // Kind 19. execute() reconciles the selections in TicketSelections against the current ticket
    // and deselects through the TicketUseCases.
    constructor(ticketRepository: TicketRepository, ticketUseCases: TicketUseCases) : super() {
        kind = 19
        first = ticketRepository
        second = ticketUseCases
    }

    // Kind 21. saveTicket and payoutRetailTicket also work on this kind, since first is a
    // TicketRepository.
    constructor(ticketRepository: TicketRepository, notificationInteractor: NotificationInteractor) : super() {
        kind = 21
        first = ticketRepository
        second = notificationInteractor
    }

    // Kind 22. execute() runs checkSubmitAuthorization, which uses the ticket repository in first
    // and the checker in second.
    constructor(ticketRepository: TicketRepository, authRepository: AuthRepository, submitChecker: SubmitAuthorizationChecker) : super() {
        kind = 22
        first = ticketRepository
        second = submitChecker
    }

    // Kind 24. execute() polls Lucky Six results, and setGalveBexSelections can also run here,
    // since second is a VirtualGamesInteractor.
    constructor(virtualGamesRepository: VirtualGamesRepository, virtualGamesInteractor: VirtualGamesInteractor) : super() {
        kind = 24
        first = virtualGamesRepository
        second = virtualGamesInteractor
    }

    // The extra byte only selects this overload, which sets kind 27 instead of 24. execute() then
    // reaches its GalveBex results branch with the same two collaborators.
    constructor(virtualGamesRepository: VirtualGamesRepository, virtualGamesInteractor: VirtualGamesInteractor, marker: Byte) : super() {
        kind = 27
        first = virtualGamesRepository
        second = virtualGamesInteractor
    }

    /** The identity check-in's interactor (startCheckInFlow). */
    constructor(checkInUseCases: CheckInUseCases, checkInLauncher: CheckInLauncher) : super() {
        kind = 30
        first = checkInUseCases
        second = checkInLauncher
    }

    /** The session timer's interactor (initSessionTimer). */
    constructor(sessionTimerUseCases: SessionTimerUseCases) : super() {
        kind = 28
        first = sessionTimerUseCases
        // The session's end (a switch to unlimited access) goes through the same handler.
        second = sessionTimerUseCases
    }

    companion object {
        // A non-empty e-mail wins over the phone number; otherwise the phone number is preferred.
        @JvmStatic
        fun pickContactValue(map: HashMap<String, Any?>): Any {
            // A missing key yields null, and null.toString() is "null", not empty, so a missing
            // e-mail takes the lower branch. The elvis chain there still falls through to the
            // phone. With an empty e-mail and no phone, the upper branch returns the empty e-mail
            // itself. With neither key present, the lower branch returns "".
            if (map[KeyMapper.key("EMAIL")].toString().isEmpty()) {
                return map[KeyMapper.key("PHONE")] ?: map[KeyMapper.key("EMAIL")] ?: ""
            }
            return map[KeyMapper.key("EMAIL")] ?: map[KeyMapper.key("PHONE")] ?: ""
        }
    }

    // Kind 22 only. The remote authorization call runs first. The value returned comes from
    // SubmitAuthorizationChecker.check, given the delay of a CheckSubmitAuthorizationValue built
    // with 0L.
    private suspend fun checkSubmitAuthorization(): Any? {
        (first as TicketRepository).remote.checkSubmitAuthorization()
        val value = CheckSubmitAuthorizationValue(0L)
        return (second as SubmitAuthorizationChecker).check(value.delay)
    }

    // Kind 24 only. Each pass fetches results, stores any non-null list through the
    // VirtualGamesInteractor, then suspends before the next fetch. Apart from an ErrorState, the
    // loop only ends when the coroutine is cancelled, and the cancellable delay is where that
    // happens.
    private suspend fun pollLuckySixResults(): State {
        while (true) {
        val result = (first as VirtualGamesRepository).remote.getLuckySixResults()
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val success = result as SuccessState<List<LuckySixResultModel>>
        val results = success.data
        if (results != null) {
            val value = SaveLuckySixResultValue(results)
            (second as VirtualGamesInteractor).saveLuckySixResults(value)
        }
        val data = success.data
        // The next poll is scheduled relative to the start of the latest round.
        val waitMillis: Long
        // Only the first element's startTime is used, and elapsed is measured from startTime +
        // 300000 ms. For example, now = startTime + 200000 gives elapsed -100000 and a wait of
        // 250000 ms. Now = startTime + 350000 gives elapsed 50000 and a wait of 100000 ms. An
        // elapsed of 150000 or more gives 10000 ms.
        if (data != null && data.isNotEmpty()) {
            val model = success.data?.get(0) as LuckySixResultModel
            val startTime = model.startTime
            val elapsed = Clock.now() - (startTime + 300000)
            val roundLength: Long
            if (elapsed < 0L) {
                roundLength = 150000
                waitMillis = roundLength - elapsed
            } else {
                roundLength = 150000
                if (elapsed >= roundLength) {
                    waitMillis = 10000
                } else {
                    waitMillis = roundLength - elapsed
                }
            }
        } else {
            // An empty or null list retries after 60000 ms.
            waitMillis = 60000L
        }
        delay(waitMillis)
        // Polling repeats until a fetch returns ErrorState.
        }
    }

    // The result of kind 26 in execute(): the rows of loadAccountRows wrapped in a SuccessState,
    // and never an ErrorState.
    private suspend fun loadAccountRowsState(): State {
        return SuccessState(loadAccountRows())
    }

    // Builds the confirm request without the SDK. Each cardholder field is chained through orSet
    // from the transaction value to the account value to a fixed label. Full name has no account
    // step. The client secret goes into the URL path, and the authenticity token into the
    // authorization header behind a fixed scheme prefix. Needs PaymentMethodRepository in second
    // (kind 4); an error from the remote call is passed through unchanged.
    suspend fun confirmMonriPaymentWithApi(value: MonriConfirmPaymentValue, account: MyAccountModel): State {
        val paymentMethod = value.paymentMethod
        val street = value.transaction.street.orSet(account.street.orSet("Street"))
        val city = value.transaction.city.orSet(account.city.orSet("City"))
        val country = value.transaction.country.orSet(account.country.orSet("Country"))
        val postalCode = value.transaction.postalCode.orSet(account.postalCode.orSet("Postal code"))
        val email = value.transaction.email.orSet(account.email.orSet("Email"))
        val fullName = value.transaction.fullName.orSet("Full name")
        val phone = value.transaction.phone.orSet(account.phone.orSet("+10000000000"))
        val orderInfo = value.transaction.orderInfo
        val metaData = MetaData("components", "1.6.0", "components.js")
        val transaction = Transaction(street, city, country, postalCode, email, fullName, phone, orderInfo, metaData)
        val redirectUrl = value.redirectUrl
        val request = MonriConfirmRequest(paymentMethod, transaction, redirectUrl)
        val authorization = "WP3-v2-Client " + value.authenticityToken
        val url = MonriConfig.baseUrl + "/v2/payment/" + value.clientSecret + "/confirm"
        val result = (second as PaymentMethodRepository).remote.confirmMonriPayment(authorization, url, request)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val response = (result as SuccessState<MonriConfirmResponse>).data
        val ui: MonriConfirmUI
        // A redirect_to under action_required means the payment needs a further step. The UI then
        // carries that redirect, the order's number, amount and currency, and the current time.
        // Otherwise transaction_response supplies order number, amount, currency, response code
        // and its own date, with now as the fallback. Both amounts are divided by 100, so 1250
        // becomes 12.5, and a missing amount gives 0.0.
        if (response?.action_required?.redirect_to != null) {
            val redirectTo = response.action_required!!.redirect_to
            val orderNumber = response.order?.order_number
            val amount: Double = (response.order?.amount ?: 0.0) / 100
            val currency = response.order?.currency
            // SimpleDateFormat uses the device's default locale and time zone. The pattern gives
            // day/month/year and a 24-hour clock.
            val date = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
            ui = MonriConfirmUI(redirectTo, orderNumber, amount, currency, null, date, null)
        } else {
            val orderNumber = response?.payment_result?.transaction_response?.order_number
            val amount: Double = (response?.payment_result?.transaction_response?.amount ?: 0.0) / 100
            val currency = response?.payment_result?.transaction_response?.currency
            val responseCode = response?.payment_result?.transaction_response?.response_code
            val transactionDate = response?.payment_result?.transaction_response?.date ?: Date()
            val date = SimpleDateFormat("dd/MM/yyyy HH:mm").format(transactionDate)
            ui = MonriConfirmUI(null, orderNumber, amount, currency, responseCode, date, null)
        }
        return SuccessState(ui)
    }

    // Fetches navigation items through the configuration API and writes them to the account
    // navigation DAO. First runs a DispatchCallable with code 2, then a BannerInsertAction with
    // code 2 carrying the items, as two separate transactional Room calls in that order. An API
    // error returns before the table is touched. Null data also leaves it untouched, yet returns
    // success.
    suspend fun refreshAccountNavigation(): State {
        val result = (second as ConfigurationRepository).api.getAccountNavigation()
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val items = (result as SuccessState<List<AccountNavigationItemModel>>).data ?: return SuccessState(Unit)
        val clearDao = (second as ConfigurationRepository).local.accountNavigationDao
        CoroutinesRoom.execute(clearDao.database, true, DispatchCallable(clearDao, 2))
        val insertDao = (second as ConfigurationRepository).local.accountNavigationDao
        CoroutinesRoom.execute(insertDao.database, true, BannerInsertAction(2, insertDao, items))
        return SuccessState(Unit)
    }

    // Casino flavors use the built-in NavigationDefaults.casinoItems. Other flavors read
    // account_navigation_item through Room, ordered by orderItem. If no items result, a fixed list
    // of eight row ids is returned without any filtering and without reading the account.
    suspend fun loadAccountRows(): List<MyAccountRowUI> {
        val items: List<AccountNavigationItemModel>
        if (BuildConfigUtil.FLAVOR.contains("casino")) {
            items = NavigationDefaults.casinoItems
        } else {
            val dao = (second as ConfigurationRepository).local.accountNavigationDao
            val query = RoomSQLiteQuery.acquire("SELECT * FROM account_navigation_item order by orderItem", 0)
            val signal = CancellationSignal()
            items = CoroutinesRoom.execute(dao.database, false, signal, BannerInsertAction(3, dao, query)) as List<AccountNavigationItemModel>
        }
        if (items.isEmpty()) {
            val rows = ArrayList<MyAccountRowUI>()
            rows.add(MyAccountRowUI(1002))
            rows.add(MyAccountRowUI(1006))
            rows.add(MyAccountRowUI(37))
            rows.add(MyAccountRowUI(1008))
            rows.add(MyAccountRowUI(1012))
            rows.add(MyAccountRowUI(1013))
            rows.add(MyAccountRowUI(1014))
            rows.add(MyAccountRowUI(1017))
            return rows
        }
        val rows = ArrayList<MyAccountRowUI>()
        // When e_2.h is null, every item passes the filter. Otherwise an item needs a non-null
        // account and an integer internalUrl. Id 1009 passes only when enableLimits is true. Id
        // 1019 passes only when allowPayoutRetailTicketToOnlineAccount is non-null and not
        // "NOT_ALLOWED" and the account enables it. Every other id passes.
        val config = e_2.h
        val account = (first as AccountRepository).getAccount()
        val visibleItems = items.filter { item ->
            if (config != null) {
                if (account != null) {
                    val id = item.internalUrl?.toIntOrNull()
                    if (id != null) {
                        if (id == 1009) {
                            config.enableLimits
                        } else {
                            id != 1019 || config.allowPayoutRetailTicketToOnlineAccount != null &&
                                account.enablePayoutRetailTicketToOnlineAccount &&
                                config.allowPayoutRetailTicketToOnlineAccount != "NOT_ALLOWED"
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                true
            }
        }
        // Items whose internalUrl is not an integer are dropped here, even when the filter kept
        // them because e_2.h was null. The output keeps the order of the input.
        for (item in visibleItems) {
            val id = item.internalUrl?.toIntOrNull()
            if (id != null) {
                rows.add(MyAccountRowUI(id))
            }
        }
        return rows
    }

    // Needs a TicketRepository in first. TicketSavedTask is launched on GlobalScope with this
    // instance and is not awaited, so the caller gets success before that task runs, and the task
    // is not cancelled with the caller's scope.
    suspend fun saveTicket(ticket: TicketModel): State {
        (first as TicketRepository).saveTicket(ticket)
        GlobalScope.launch(block = TicketSavedTask(this, null))
        return SuccessState(Unit)
    }

    // Kind 7. BetBoostState.updated is set before the error check, so it becomes true even when
    // the remote call fails.
    suspend fun addBraraTroToTicket(value: AddBraraTroToTicketValue): State {
        val selections = value.selections
        val result = (first as BraraTroRepository).remote.addBraraTroToTicket(selections as List<Any>)
        BetBoostState.updated = true
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val ticket = (result as SuccessState<TicketModel>).data
        // The ticket item whose marketId text equals braraTroId records its braraTroGroup, 0 when
        // null, in BetBoostState.groups under that id. If no item matches, groups is left alone,
        // but a non-null ticket is still saved through the interactor in second.
        val item = ticket?.items?.firstOrNull { it.marketId.toString() == value.braraTroId }
        if (item != null) {
            val braraTroId = value.braraTroId
            val group = item.braraTroGroup ?: 0
            BetBoostState.groups[braraTroId] = group
        }
        if (ticket != null) {
            (second as AccountInteractor).saveTicket(ticket)
        }
        return SuccessState(Unit)
    }

    // Kind 8. Reads the wrapper stored under "ciphertext_wrapper" and decrypts it with the
    // supplied cipher. The text is split on commas, and its first two parts become the
    // SignInValue. A missing wrapper returns Errors.noData. A failed sign-in, a decrypt failure,
    // or text without a comma (index 1 then throws) all end as FingerprintError, so the underlying
    // cause is not passed on.
    suspend fun signInWithFingerprint(value: CheckFingerPrintDataValue): State {
        val cryptographyManager = first as CryptographyManager
        try {
            val wrapper = cryptographyManager.get("ciphertext_wrapper")
                ?: return ErrorState(Errors.noData)
            val credentials = CryptographyManager.decrypt(wrapper.ciphertext, value.cipher)
            val signIn = SignInValue(
                credentials.split(",").toTypedArray()[0],
                credentials.split(",").toTypedArray()[1]
            )
            // The kind 9 instance in second clears the secure storage preferences when this
            // sign-in fails, so a failed attempt here also changes stored data. On success the
            // decrypted values are returned to the caller inside the SuccessState.
            val result = (second as AccountInteractor).signIn(signIn)
            if (result is ErrorState) {
                return ErrorState(FingerprintError)
            }
            return SuccessState(signIn)
        } catch (e: Exception) {
        }
        return ErrorState(FingerprintError)
    }

    // Kind 5. Returns an empty success without fetching when e_2.h is null or its
    // lifetimeNetProfitKPI is false.
    suspend fun fetchLifetimeNetProfit(value: FetchLifetimeNetProfitValue): State {
        val config = e_2.h
        if (if (config != null) !config.lifetimeNetProfitKPI else true) {
            return SuccessState<Any>()
        }
        val cached = (second as ApplicationRepository).lifetimeNetProfit
        // A cached value under 10000 ms old short-cuts the fetch unless the dialog is requested.
        // For example, a cache fetched 4000 ms ago with showKpiDialog false returns early, and the
        // same cache at 12000 ms is fetched again.
        if (cached != null && Clock.now() - cached.lastFetch < 10000L && !value.showKpiDialog) {
            return SuccessState<Any>()
        }
        val result = (first as AccountRepository).remote.getAccountKpi()
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val response = (result as SuccessState<AccountKpiResponse>).data
        // A response without a payload returns an empty success and leaves the cached value as it
        // was.
        val payload = response?.payload ?: return SuccessState<Any>()
        val account = (first as AccountRepository).getAccount()
        // refresh is true when there is no cache, when the dialog is requested, or when
        // enableRefresh is set, and then fetchTime is 0. Otherwise fetchTime is the current time.
        // For example, a cache present with showKpiDialog false and enableRefresh true gives
        // refresh true and fetchTime 0.
        val refresh = !(cached != null && !value.showKpiDialog && !value.enableRefresh)
        val fetchTime = if (refresh) 0L else Clock.now()
        val showKpiDialog = value.showKpiDialog
        val currencyCode = account?.balances?.currency?.alphabeticCode ?: ""
        val firstName = account?.firstName ?: ""
        val ui = payload.mapToUI(showKpiDialog, currencyCode, firstName, refresh, fetchTime)
        (second as ApplicationRepository).saveLifetimeNetProfit(ui)
        // KpiDialogTask runs on GlobalScope after the new value is saved, so it can read it. The
        // mapped value is returned without waiting for the task.
        GlobalScope.launch(block = KpiDialogTask(this, null))
        return SuccessState(ui)
    }

    /** The same as [getLiveEventsBySport]: the live events of the sport heading the list. */
    suspend fun updateEventHeader(value: GetLiveEventsBySportValue): State = getLiveEventsBySport(value)

    /**
     * Clears the encrypted sign-in credentials the fingerprint sign-in keeps, before they are set up
     * again: the one stored under [ResetValue.key], or all of them when the key is empty. Runs on
     * an instance whose `first` is the secure storage.
     */
    suspend fun reset(value: ResetValue): State {
        // commit() writes synchronously on the calling thread, and its boolean result is
        // discarded. An empty key wipes every entry of these preferences, not just one.
        val editor = (first as CryptographyManager).preferences.edit()
        if (value.key.isEmpty()) editor.clear() else editor.remove(value.key)
        editor.commit()
        return SuccessState(Unit)
    }

    // Kind 23. A sportId of -1999 is answered by FavoriteLiveEventsUseCase without a network call.
    // Any other negative id returns an empty list.
    suspend fun getLiveEventsBySport(value: GetLiveEventsBySportValue): State {
        if (value.sportId == -1999L) {
            return (second as FavoriteLiveEventsUseCase).load()
        }
        if (value.sportId < 0L) {
            return SuccessState(emptyList<EventModel>())
        }
        val result = (first as EventRepository).remote.getLiveEventsBySport(value)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        // Every fetched event receives four values. selectedIndex comes from the first stored live
        // event of that sport, or 0 when none is stored. type is set to 2. orderBySportFilter is
        // its position in the response, so the third event gets 2. The favorite flag depends on
        // whether its id is among the stored favorite ids.
        val favoriteIds = (first as EventRepository).getFavoriteEventIds()
        val events = (result as SuccessState<List<EventModel>>).data ?: return SuccessState(emptyList<EventModel>())
        val sportId = value.sportId
        val storedEvents = (first as EventRepository).getLiveEventsBySport(sportId)
        val selectedIndex = if (storedEvents.isEmpty()) 0 else storedEvents[0].selectedIndex
        events.forEachIndexed { index, event ->
            event.selectIndex(selectedIndex)
            event.type = 2
            event.orderBySportFilter = index
            event.isFavorite = favoriteIds.contains(event.id)
        }
        // LiveEventsSyncTask receives the same, already mutated event list and runs on
        // GlobalScope. The mapped events are returned without waiting for it.
        GlobalScope.launch(block = LiveEventsSyncTask(this, events, value, null))
        val mapped = EventMapper.mapEvents(events)
        return SuccessState(mapped)
    }

    // The name the sport screen's FetchStandardOutrightCoroutine fetches a league's outrights by.
    suspend fun fetchStandardOutright(value: GetStandardOutrightByLeagueValue): State = getStandardOutrightByLeague(value)

    // Kind 25. For each outright event, the games stored under its id in gamesMap are saved with
    // that event through GameInteractor, and events without an entry are skipped. A result that is
    // neither error nor success, or null data, returns success without saving anything.
    suspend fun getStandardOutrightByLeague(value: GetStandardOutrightByLeagueValue): State {
        val request = GetStandardOutrightByLeagueRequest(value.sportId, value.regionId, value.leagueId)
        val result = (first as EventRepository).remote.getStandardOutrightByLeague(request)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        if (result !is SuccessState<*>) {
            return SuccessState(Unit)
        }
        val outright = result.data as OutrightEventModel? ?: return SuccessState(Unit)
        for (event in outright.eventModel) {
            val games = outright.gamesMap[event.id]
            if (games != null) {
                (second as GameInteractor).saveGame(SaveGameValue(games, event))
            }
        }
        return SuccessState(Unit)
    }

    // Kind 13. Only two event names are handled, and any other name returns success untouched.
    // Promotion progress is parsed from data with Gson and saved right away, and a parse or save
    // exception is only logged. The balance update runs later in BalanceUpdateTask on GlobalScope,
    // so an exception inside that task is not caught here.
    suspend fun handleSocketResponse(value: HandleSocketReponseValue): State {
        try {
            val event = value.event
            if (event == "account-casino-promotion-progress-update") {
                val data = value.data
                val model = Gson().fromJson(data, CasinoPromotionProgressModel::class.java) as CasinoPromotionProgressModel
                (first as CasinoPromotionUseCases).saveProgress(model)
            } else if (event == "account-balance-update") {
                GlobalScope.launch(block = BalanceUpdateTask(this, value, null))
            }
        } catch (e: Exception) {
            Log.d("SOCKET_", "Error parsing response from socket")
        }
        return SuccessState(Unit)
    }

    // Kind 28. The requested duration is compared with AccessSettings.accessLimit, read as
    // UNLIMITED_ACCESS when unset. A change stores the new limit and the current time. A change to
    // UNLIMITED_ACCESS then resets lastFetchTime to 0 and always refreshes the access state. In
    // every other case the state is refreshed only while AccessSettings.isWaiting is false. For
    // example, an unset limit and a request for UNLIMITED_ACCESS count as unchanged.
    suspend fun initSessionTimer(value: InitSessionTimerValue): State {
        val current = AccessSettings.accessLimit ?: "UNLIMITED_ACCESS"
        val unchanged = value.sessionDuration == current
        val timerUseCases = first as SessionTimerUseCases
        if (!unchanged) {
            AccessSettings.lastFetchTime = Clock.now()
            AccessSettings.accessLimit = value.sessionDuration
            if (value.sessionDuration == "UNLIMITED_ACCESS") {
                AccessSettings.lastFetchTime = 0L
                (second as SessionUseCases).updateAccessState()
                return SuccessState<Any>()
            }
            if (!AccessSettings.isWaiting) {
                timerUseCases.updateAccessState()
            }
            return SuccessState<Any>()
        }
        if (!AccessSettings.isWaiting) {
            timerUseCases.updateAccessState()
        }
        return SuccessState<Any>()
    }

    /** The donation campaigns (the donation variant). */
    suspend fun getDonations(): State = (first as DonateRepository).remote.getDonations()

    // Kind 20. DonationCompletedTask starts on GlobalScope only after a successful donation. The
    // UI gets the success message, or "" when the response or message is null, together with the
    // requested amount rather than any amount from the response.
    suspend fun makeDonation(value: MakeDonationValue): State {
        val transactionDetails = value.transactionDetails
        val amount = value.amount
        val anonymous = value.isAnonymous
        val request = DonateRequest(transactionDetails, amount, anonymous)
        val result = (first as DonateRepository).remote.donate(request)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        GlobalScope.launch(block = DonationCompletedTask(this, null))
        val response = (result as SuccessState<DonateResponse>).data
        val message = response?.successfulDonationMessage ?: ""
        return SuccessState(SendDonationUI(message, value.amount))
    }

    // Kind 4. Returns Errors.noData when no account is stored. The SDK path is taken when e_2.h is
    // null or its monriAndroidSDKImplementation is true. Otherwise confirmMonriPaymentWithApi
    // builds and posts the request itself with the same account.
    suspend fun confirmMonriPayment(value: MonriConfirmPaymentValue): Any? {
        val account = (first as AccountRepository).getAccount() ?: return ErrorState(Errors.noData)
        val config = e_2.h
        val useSdk = config?.monriAndroidSDKImplementation ?: true
        if (!useSdk) {
            return confirmMonriPaymentWithApi(value, account)
        }
        // The SDK reports through a callback, so this deferred carries the outcome to the
        // suspending caller. The await at the end suspends until the callback completes it.
        val deferred = CompletableDeferred<State>()
        val clientSecret = value.clientSecret
        val paymentMethodParams = PaymentMethodParams()
        // The map's "type" entry becomes the type string, null when absent. Its "data" entry must
        // be a HashMap at runtime, or the cast throws; the String key and value types are not
        // checked.
        paymentMethodParams.setType(value.paymentMethod["type"]?.toString())
        paymentMethodParams.setData(value.paymentMethod["data"] as HashMap<String, String>)
        // The cardholder values follow the same orSet chain as confirmMonriPaymentWithApi.
        // customer_uuid is the only field with no fallback.
        val map = HashMap<String, String?>()
        map["customer_uuid"] = value.transaction.customerUUID
        map["ch_address"] = value.transaction.street.orSet(account.street.orSet("Street"))
        map["ch_city"] = value.transaction.city.orSet(account.city.orSet("City"))
        map["ch_country"] = value.transaction.country.orSet(account.country.orSet("Country"))
        map["ch_zip"] = value.transaction.postalCode.orSet(account.postalCode.orSet("Postal code"))
        map["ch_email"] = value.transaction.email.orSet(account.email.orSet("Email"))
        map["ch_full_name"] = value.transaction.fullName.orSet("Full name")
        map["ch_phone"] = value.transaction.phone.orSet(account.phone.orSet("+10000000000"))
        val transactionParams = TransactionParams(map)
        // Integration metadata is attached as dotted keys through chained set calls on the
        // transaction params.
        transactionParams.set("meta.integration_type", "android-sdk").set("meta.library", "com.monri:monri-android")
            .set("meta.library_version", "2.1.0")
        val confirmPaymentParams = ConfirmPaymentParams.create(clientSecret, paymentMethodParams, transactionParams)
        // The callback completes the deferred with the payment outcome.
        MonriConfig.monri?.monriApi?.confirmPayment(confirmPaymentParams, EvdeNorManager(5, deferred, value))
        return deferred.await()
    }

    // Needs a TicketRepository in first (kinds 17, 19, 21 and 22). PayoutCompletedTask is launched
    // only after a successful payout. The response data is returned as is, possibly null.
    suspend fun payoutRetailTicket(value: PayoutRetailTicketValue): State {
        val request = PayoutRetailTicketRequest(value.ticketId, value.payoutCode)
        val result = (first as TicketRepository).remote.payoutRetailTicket(request)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        GlobalScope.launch(block = PayoutCompletedTask(this, null))
        val payout = (result as SuccessState<PayoutRetailTicketUI>).data
        return SuccessState(payout)
    }

    // Kind 29. Notifies with null before the rebuild and with the event id after it. For each
    // stored group of the event's sport that contains the templateId of at least one game, a
    // header is made. The break stops after the first matching game, so each group yields at most
    // one header. displayOrder is multiplied by 10, which leaves room for the bet builder between
    // groups.
    suspend fun saveGamesGroup(value: SaveGamesGroupValue): State {
        (second as EventRepository).notifyGroupsUpdated(null)
        val sportId = value.eventModel.sportId
        val gameGroupDao: GameGroupDao = (first as GroupGameRepository).local.gameGroupDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM game_group WHERE sportId = ?", 1)
        query.bindLong(1, sportId)
        val signal = CancellationSignal()
        val groups = CoroutinesRoom.execute(gameGroupDao.database, false, signal, GroupQueryCallable(gameGroupDao, query, 1)) as List<GameGroupModel>
        val headers = ArrayList<EventGameGroupHeaderModel>()
        for (group in groups) {
            val games = value.games
            for (game in games) {
                if (group.templateIds.contains(game.templateId)) {
                    headers.add(
                        EventGameGroupHeaderModel(
                            value.eventModel.id, group.groupName,
                            group.templateIds, false, group.displayOrder * 10
                        )
                    )
                    break
                }
            }
        }
        // headers[0] is the first header in query order, before sorting. For example, if that
        // group's displayOrder is 3, its header gets 30 and the bet builder 35. With no headers,
        // the bet builder gets 15.
        val betBuilderOrder = if (headers.isNotEmpty()) headers[0].displayOrder + 5 else 15
        val config = e_2.h
        val betBuilderConfig = config?.betBuilderConfig
        val betBuilderEnabled: Boolean
        // The bet builder header needs e_2.h's betBuilderConfig to list the sport id, the live or
        // prematch flag matching the event to be true, and a betRadar of type "match". It carries
        // no template ids and the true flag.
        if (betBuilderConfig != null && betBuilderConfig.enableBetBuilderForSportIds.contains(value.eventModel.sportId)) {
            betBuilderEnabled = if (value.eventModel.isLive) betBuilderConfig.enableBetBuilderForLive
            else betBuilderConfig.enableBetBuilderForPrematch
        } else {
            betBuilderEnabled = false
        }
        if (betBuilderEnabled && value.eventModel.betRadar != null
            && value.eventModel.betRadar?.type == "match"
        ) {
            headers.add(EventGameGroupHeaderModel(value.eventModel.id, "BetBuilder", emptyList(), true, betBuilderOrder))
        }
        val eventId = value.eventModel.id
        val sortedHeaders = headers.sortedBy { it.displayOrder }
        val headerDao: GameGroupDao = (first as GroupGameRepository).local.gameGroupDao
        // The sorted headers for this event are written in one Room transaction through
        // SportEventsBlock, before the second notification.
        headerDao.database.withTransaction(SportEventsBlock(headerDao, eventId, sortedHeaders))
        (second as EventRepository).notifyGroupsUpdated(value.eventModel.id)
        return SuccessState(Unit)
    }

    // Edits the shared RacingSelectionState of the VirtualGamesInteractor's repository (kinds 24
    // and 27), where 0 marks an empty position. Choosing the row a position already holds clears
    // that position. Choosing a new row puts it there, removes it from the other fixed positions
    // and empties the any-order list. Unknown selection types or columns change nothing, but still
    // return success.
    suspend fun setGalveBexSelections(value: SetGalveBexSelectionsValue): State {
        val selectionType = value.selectionType
        if (selectionType == "Forecast") {
            val selection = SetForecastSelectionValue(value.selectedColumn, value.selectedRow)
            val state: RacingSelectionState = (second as VirtualGamesInteractor).repository.selectionState
            when (selection.selectedColumn) {
                1 -> {
                    if (state.forecastFirst == selection.selectedRow) {
                        state.forecastFirst = 0
                    } else {
                        if (state.forecastSecond == selection.selectedRow) {
                            state.forecastSecond = 0
                        }
                        state.forecastAny.clear()
                        if (state.forecastFirst != 0) {
                            state.forecastFirst = 0
                        }
                        state.forecastFirst = selection.selectedRow
                    }
                }
                2 -> {
                    if (state.forecastSecond == selection.selectedRow) {
                        state.forecastSecond = 0
                    } else {
                        if (state.forecastFirst == selection.selectedRow) {
                            state.forecastFirst = 0
                        }
                        state.forecastAny.clear()
                        if (state.forecastSecond != 0) {
                            state.forecastSecond = 0
                        }
                        state.forecastSecond = selection.selectedRow
                    }
                }
                // Column 3 toggles a row in the forecast any-order list. Adding a row clears both
                // fixed positions and keeps at most two rows, dropping the oldest. For example,
                // with rows 4 and 7 chosen, choosing 9 leaves 7 and 9.
                3 -> {
                    if (state.forecastAny.contains(selection.selectedRow)) {
                        state.forecastAny.remove(selection.selectedRow)
                    } else {
                        state.forecastFirst = 0
                        state.forecastSecond = 0
                        if (state.forecastAny.size == 2) {
                            state.forecastAny.removeAt(0)
                        }
                        state.forecastAny.add(selection.selectedRow)
                    }
                }
            }
        } else if (selectionType == "Tricast") {
            val selection = SetForecastSelectionValue(value.selectedColumn, value.selectedRow)
            val state: RacingSelectionState = (second as VirtualGamesInteractor).repository.selectionState
            when (selection.selectedColumn) {
                1 -> {
                    if (state.tricastFirst == selection.selectedRow) {
                        state.tricastFirst = 0
                    } else {
                        if (state.tricastSecond == selection.selectedRow) {
                            state.tricastSecond = 0
                        }
                        if (state.tricastThird == selection.selectedRow) {
                            state.tricastThird = 0
                        }
                        state.tricastAny.clear()
                        if (state.tricastFirst != 0) {
                            state.tricastFirst = 0
                        }
                        state.tricastFirst = selection.selectedRow
                    }
                }
                2 -> {
                    if (state.tricastSecond == selection.selectedRow) {
                        state.tricastSecond = 0
                    } else {
                        if (state.tricastFirst == selection.selectedRow) {
                            state.tricastFirst = 0
                        }
                        if (state.tricastThird == selection.selectedRow) {
                            state.tricastThird = 0
                        }
                        state.tricastAny.clear()
                        state.tricastSecond = selection.selectedRow
                    }
                }
                3 -> {
                    if (state.tricastThird == selection.selectedRow) {
                        state.tricastThird = 0
                    } else {
                        if (state.tricastFirst == selection.selectedRow) {
                            state.tricastFirst = 0
                        }
                        if (state.tricastSecond == selection.selectedRow) {
                            state.tricastSecond = 0
                        }
                        state.tricastAny.clear()
                        if (state.tricastThird != 0) {
                            state.tricastThird = 0
                        }
                        state.tricastThird = selection.selectedRow
                    }
                }
                // Adding to the tricast any-order list clears all three fixed positions and keeps
                // at most three rows. For example, rows 1, 2 and 5 plus a new 8 leave 2, 5 and 8,
                // while choosing 5 again removes it.
                4 -> {
                    if (state.tricastAny.contains(selection.selectedRow)) {
                        state.tricastAny.remove(selection.selectedRow)
                    } else {
                        state.tricastFirst = 0
                        state.tricastSecond = 0
                        state.tricastThird = 0
                        if (state.tricastAny.size == 3) {
                            state.tricastAny.removeAt(0)
                        }
                        state.tricastAny.add(selection.selectedRow)
                    }
                }
            }
        }
        return SuccessState(Unit)
    }

    // Kind 9. A failed sign-in clears every entry of the secure storage's preferences before the
    // error is returned. A successful one returns the input value itself.
    suspend fun signIn(value: SignInValue): State {
        val result = (first as AuthRepository).signIn(value)
        if (result is ErrorState) {
            (second as CryptographyManager).preferences.edit().clear().commit()
            return ErrorState(result.error)
        }
        return SuccessState(value)
    }

    // Kind 30. A null token and a missing checkinApiUrl both become "", and the SDK is still
    // started with them. The SDK gets the application context of the launcher's context, the
    // selected language's locale with country, and the account id as metadata text. Results reach
    // the caller's listener through an EventRouter with code 22, while this method returns success
    // as soon as the flow is started.
    suspend fun startCheckInFlow(value: StartCheckInFlowModel): State {
        val result = (first as CheckInUseCases).fetchCheckInToken()
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val response = (result as SuccessState<CheckInTokenResponse>).data
        val token = response?.token ?: ""
        val launcher = second as CheckInLauncher
        val checkinApiUrl = e_2.h?.checkInConfig?.checkinApiUrl ?: ""
        val flowName = value.flowName
        val listener = value.listener
        val accountId = value.accountId
        val sdk = GetIDSDK()
        val applicationContext = launcher.context.applicationContext
        val locale = LanguageUtil.getLocaleForWithCountry(LanguageUtil.selectedLanguage(), true)
        sdk.startVerificationFlow(
            applicationContext,
            checkinApiUrl,
            Token(token),
            flowName,
            com.sdk.getidlib.model.app.metadata.Metadata(accountId.toString()),
            locale,
            null,
            EventRouter(listener, 22)
        )
        return SuccessState<Any>()
    }

    // Kind 3. The settings use case is refreshed only after the remote update succeeds. On error,
    // nothing is refreshed.
    suspend fun updateSettings(value: UpdateSettingsValue): State {
        val request = UpdateDefaultPayinRequest(value.defaultPayin)
        val result = (first as AccountRepository).remote.updateDefaultPayin(request)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        (second as AccountSettingsUseCase).refresh()
        return SuccessState(Unit)
    }

    // Kind 6. A null payment method id is looked up as "", and an unknown method, or one that is
    // not a PaymentMethodUI, gives Errors.noData. A method with retail betshop infos skips the
    // input checks and only needs a selected betshop. Every success carries the input parameter's
    // type.
    suspend fun validatePaymentMethod(value: ValidatePaymentMethodValue): State {
        val paymentMethodId = value.paymentMethodId ?: ""
        val payment = (first as PaymentMethodRepository).getPaymentMethod(paymentMethodId) as? PaymentMethodUI
            ?: return ErrorState(Errors.noData)
        if (payment.retailBetshopPaymentInfos.isEmpty()) {
            val requiredError: InvalidInput?
            if (value.inputParam.required) {
                val input = value.inputParam.value
                // A required input fails when it is null or empty. A non-required empty input then
                // passes without the regex check.
                requiredError = if (input == null || input.length == 0) InvalidInput(value.inputParam.type) else null
            } else {
                requiredError = null
            }
            if (requiredError != null) {
                return ErrorState(InputValidationError(requiredError))
            }
            val regexValidation = value.inputParam.regexValidation
            if (regexValidation != null) {
                val input = value.inputParam.value ?: ""
                if (input.length == 0) {
                    return SuccessState(value.inputParam.type)
                }
                var patternError: InvalidInput? = null
                // matches() needs the whole input to fit the pattern. For example, "[0-9]{4}"
                // rejects "12345". An invalid pattern makes Pattern.compile throw.
                if (!Pattern.compile(regexValidation).matcher(input).matches()) {
                    patternError = InvalidInput(value.inputParam.type)
                }
                if (patternError != null) {
                    return ErrorState(InputValidationError(patternError))
                }
            }
            return SuccessState(value.inputParam.type)
        }
        if (value.selectedBetShopUI == null) {
            return ErrorState(InputValidationError(InvalidInput(value.inputParam.type)))
        }
        return SuccessState(value.inputParam.type)
    }

    // Kind 18. The payin is chosen in this order: an explicit amount; otherwise a non-zero account
    // defaultPayin; otherwise e_2.h's defaultPayin; and 1.0 when that is 0 or e_2.h is null. For
    // example, account 0.0 and e_2.h 5.0 give 5.0, account 2.0 gives 2.0, and amount 10.0 gives
    // 10.0 whatever the others are.
    suspend fun updateTicketPayinMethod(amount: Double?): State {
        val config = e_2.h
        var payin = if (config != null) config.defaultPayin else 0.0
        val account = (second as AccountRepository).getAccount()
        val accountPayin = account?.defaultPayin ?: 0.0
        if (accountPayin == 0.0) {
            if (payin == 0.0) {
                payin = 1.0
            }
        } else {
            payin = accountPayin
        }
        if (amount != null) {
            payin = amount
        }
        val result = (first as TicketUseCases).updatePayinMethod(UpdateTicketPayinMethodValue(payin))
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        return SuccessState(payin)
    }

    suspend fun registerUser(map: HashMap<String, Any?>): State {
        val result = (first as RegistrationRepository).remote.register(map)
        val fieldErrors = ArrayList<FieldError>()
        val failed = result is ErrorState
        if (failed) {
            val error = (result as ErrorState).error
            // For ApiErrors, only the first error response is read. Each non-null field name
            // becomes a FieldError with a message for that response's code and that field, and no
            // field errors are made when the code is null.
            if (error is ApiErrors) {
                val count = error.errorResponses[0].fields?.size ?: 0
                for (index in 0 until count) {
                    val fields = error.errorResponses[0].fields
                    if (fields != null) {
                        val field = fields[index]
                        if (field != null) {
                            val fieldName = KeyMapper.fieldName(field)
                            val code = error.errorResponses[0].code
                            val fieldError = if (code != null) {
                                FieldError(fieldName, ErrorMessages.forField(code, fieldName))
                            } else {
                                null
                            }
                            if (fieldError != null) {
                                fieldErrors.add(fieldError)
                            }
                        }
                    }
                }
            } else if (error is ApiError) {
                // For ApiError, only its first field is used, with a message looked up for the
                // code without a field name.
                val code = error.errorResponse.code
                if (code != null) {
                    val message = ErrorMessages.forField(code, null)
                    val fields = error.errorResponse.fields
                    val fieldError = fields?.get(0)?.let { FieldError(KeyMapper.fieldName(it), message) }
                    if (fieldError != null) {
                        fieldErrors.add(fieldError)
                    }
                }
            }
            // Any failed registration logs RegistrationError with the same fixed message, whether
            // or not field errors were found.
            val analytics = AnalyticsProvider.get()
            val bundle = Bundle()
            bundle.putString("error_message", "Validation error")
            analytics.logEvent("RegistrationError", bundle)
        }
        // Field errors take priority over the raw error. A failure with no mappable fields returns
        // its original error.
        if (fieldErrors.isNotEmpty()) {
            return ErrorState(RegistrationValidationError(fieldErrors))
        }
        if (failed) {
            return ErrorState((result as ErrorState).error)
        }
        val registration = (result as SuccessState<RegistrationResponseUI>).data
        // For SMS activation, a phone other than "" is kept in SmsVerificationState.phone.
        if (registration?.accountActivationMethod == "SMS") {
            if (registration != null) {
                registration.accountId
            }
            if (registration != null) {
                val phone = registration.phone
                if (phone != "") {
                    SmsVerificationState.phone = phone
                }
            }
        }
        // The analytics row gets id 0, the contact value chosen by pickContactValue, and the
        // current time.
        val contact = pickContactValue(map)
        val analyticsModel = AnalyticsModel(0L, contact.toString(), Clock.now())
        (second as AnalyticsRepository).insertAnalytics(analyticsModel)

        val username = pickContactValue(map).toString()
        // toString() on a missing key gives "null", so absent fields reach the bundle as that
        // text.
        val name = map[KeyMapper.key("FIRST_NAME")].toString()
        val surname = map[KeyMapper.key("LAST_NAME")].toString()
        val birthday = map[KeyMapper.key("BIRTH_DAY")].toString()
        val city = map["CITY"].toString()
        val bundle = Bundle()
        bundle.putString("Username", username)
        bundle.putString("Name", name)
        bundle.putString("Surname", surname)
        bundle.putString("Birthday", birthday)
        bundle.putString("City", city)
        // The completion event is sent only when firebaseAnalytics is non-null.
        val firebaseAnalytics = AnalyticsTracker.firebaseAnalytics
        firebaseAnalytics?.logEvent("RegistrationCompleted", Bundle())

        val success = result as SuccessState<RegistrationResponseUI>
        // The returned data also carries the entered password and e-mail, and here a missing key
        // becomes "". firstNameLastNameBDay joins first name, last name and birth day with no
        // separator, so "x", "y" and "z" give "xyz".
        success.data?.password = map[KeyMapper.key("PASSWORD")]?.toString() ?: ""
        success.data?.email = map[KeyMapper.key("EMAIL")]?.toString() ?: ""
        val response = success.data
        if (response != null) {
            val firstName = map[KeyMapper.key("FIRST_NAME")]?.toString() ?: ""
            val lastName = map[KeyMapper.key("LAST_NAME")]?.toString() ?: ""
            val birthDay = map[KeyMapper.key("BIRTH_DAY")]?.toString() ?: ""
            response.firstNameLastNameBDay = firstName + lastName + birthDay
        }
        return SuccessState(success.data)
    }

    // Runs the job of this instance's kind. Which collaborators each kind needs is set by the
    // constructors.
    suspend fun execute(): Any? {
        when (kind) {
            // Kind 0. An error from the casino home fetch is returned before anything is stored.
            0 -> {
                val result = (first as HomeCasinoRepository).remote.getCasinoHome()
                if (result is ErrorState) {
                    return ErrorState(result.error)
                }
                val navigationItems = (second as ConfigurationRepository).getNavigationItems()
                // The navigation item with page type 1 provides the reference casinoPageId.
                // Categories whose parentCasinoPageId equals it get parentType 1, and all others,
                // or all when no such item exists, get 35.
                val casinoItem = navigationItems.firstOrNull { KeyMapper.pageType(it.internalUrl) == 1 }
                val home = (result as SuccessState<CasinoHomeModel>).data
                val categories = home?.homeCasinoNavigation
                if (categories != null) {
                    for (category in categories) {
                        val parentType: Int
                        if (casinoItem != null) {
                            val casinoPageId = casinoItem.casinoPageId
                            val parentCasinoPageId = category.parentCasinoPageId
                            parentType = if (casinoPageId != null && casinoPageId == parentCasinoPageId) 1 else 35
                        } else {
                            parentType = 35
                        }
                        category.parentType = parentType
                    }
                }
                // Categories and games each replace the stored ones only when present, so a
                // response lacking one keeps the old data for it.
                if (categories != null) {
                    (first as HomeCasinoRepository).local.replaceCategories(categories)
                }
                val games = result.data?.games
                if (games != null) {
                    (first as HomeCasinoRepository).local.replaceGames(games)
                }
                return SuccessState(Unit)
            }
            2 -> {
                // Kind 2. When signed out, returns success without fetching or deleting anything.
                if (!(second as AuthRepository).isLoggedIn()) {
                    return SuccessState<Any>()
                }
                // Both lists are fetched and saved independently, so one can be stored while the
                // other fails. received collects what was fetched for the stale check below.
                val notificationsResult = (first as NotificationsRepository).remote.getNotifications()
                val promotionsResult = (first as NotificationsRepository).remote.getPromotionNotifications()
                val received = ArrayList<NotificationModel>()
                if (notificationsResult is SuccessState<*>) {
                    val notifications = (notificationsResult.data as List<NotificationModel>?) ?: emptyList()
                    (first as NotificationsRepository).local.saveAll(notifications)
                    received.addAll((notificationsResult.data as List<NotificationModel>?) ?: emptyList())
                }
                if (promotionsResult is SuccessState<*>) {
                    val promotions = (promotionsResult.data as List<NotificationModel>?) ?: emptyList()
                    // AppCache.popupNotification becomes the first accepted promotion of a popup
                    // type, or null when none match, replacing any earlier value.
                    val popups = promotions.filter {
                        NotificationTypes.popupTypes.contains(it.type) && it.status == "ACCEPTED"
                    }
                    AppCache.popupNotification = popups.firstOrNull()
                    val toSave = (promotionsResult.data as List<NotificationModel>?) ?: emptyList()
                    (first as NotificationsRepository).local.saveAll(toSave)
                    received.addAll((promotionsResult.data as List<NotificationModel>?) ?: emptyList())
                }
                val notificationsRepository = first as NotificationsRepository
                val notificationDao = notificationsRepository.local.notificationDao
                val query = RoomSQLiteQuery.acquire("SELECT * FROM notification", 0)
                val database = notificationDao.database
                // This cursor query is blocking. assertNotSuspendingTransaction guards against
                // running it from inside a suspending Room transaction.
                database.assertNotSuspendingTransaction()
                val cursor = query(database, query, false, null)
                val stored: ArrayList<NotificationModel> = try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val casinoPromotionIdIndex = getColumnIndexOrThrow(cursor, "casinoPromotionId")
                    val bulkIdIndex = getColumnIndexOrThrow(cursor, "bulkId")
                    val accountIdIndex = getColumnIndexOrThrow(cursor, "accountId")
                    val acceptDeadlineIndex = getColumnIndexOrThrow(cursor, "acceptDeadline")
                    val expireDeadlineIndex = getColumnIndexOrThrow(cursor, "expireDeadline")
                    val headlineIndex = getColumnIndexOrThrow(cursor, "headline")
                    val bodyIndex = getColumnIndexOrThrow(cursor, "body")
                    val sentTimeIndex = getColumnIndexOrThrow(cursor, "sentTime")
                    val amountIndex = getColumnIndexOrThrow(cursor, "amount")
                    val currencyIndex = getColumnIndexOrThrow(cursor, "currency")
                    val companyIdIndex = getColumnIndexOrThrow(cursor, "companyId")
                    val companyIdsIndex = getColumnIndexOrThrow(cursor, "companyIds")
                    val marketIdIndex = getColumnIndexOrThrow(cursor, "marketId")
                    val marketIdsIndex = getColumnIndexOrThrow(cursor, "marketIds")
                    val betshopIdIndex = getColumnIndexOrThrow(cursor, "betshopId")
                    val betshopIdsIndex = getColumnIndexOrThrow(cursor, "betshopIds")
                    val scheduledTimeIndex = getColumnIndexOrThrow(cursor, "scheduledTime")
                    val minPricePerItemFromIndex = getColumnIndexOrThrow(cursor, "minPricePerItemFrom")
                    val minPricePerItemToIndex = getColumnIndexOrThrow(cursor, "minPricePerItemTo")
                    val minWinnerItemsFromIndex = getColumnIndexOrThrow(cursor, "minNumberOfWinnerItemsFrom")
                    val minWinnerItemsToIndex = getColumnIndexOrThrow(cursor, "minNumberOfWinnerItemsTo")
                    val maxPayoutFromIndex = getColumnIndexOrThrow(cursor, "maxPayoutFrom")
                    val maxPayoutToIndex = getColumnIndexOrThrow(cursor, "maxPayoutTo")
                    val payinFromIndex = getColumnIndexOrThrow(cursor, "payinFrom")
                    val payinToIndex = getColumnIndexOrThrow(cursor, "payinTo")
                    val combinationsFromIndex = getColumnIndexOrThrow(cursor, "numberOfCombinationsFrom")
                    val combinationsToIndex = getColumnIndexOrThrow(cursor, "numberOfCombinationsTo")
                    val statusIndex = getColumnIndexOrThrow(cursor, "status")
                    val cancelTimeIndex = getColumnIndexOrThrow(cursor, "cancelTime")
                    val isPendingIndex = getColumnIndexOrThrow(cursor, "isPending")
                    val attachmentIndex = getColumnIndexOrThrow(cursor, "attachment")
                    val definitionIdIndex = getColumnIndexOrThrow(cursor, "definitionId")
                    val nameIndex = getColumnIndexOrThrow(cursor, "name")
                    val activeIndex = getColumnIndexOrThrow(cursor, "active")
                    val hiddenIndex = getColumnIndexOrThrow(cursor, "hidden")
                    val typeIndex = getColumnIndexOrThrow(cursor, "type")
                    // Nullable columns are read behind isNull checks. Booleans are stored as
                    // integers, any non-zero value meaning true.
                    val list = ArrayList<NotificationModel>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(idIndex)
                        val casinoPromotionId = if (cursor.isNull(casinoPromotionIdIndex)) null else cursor.getInt(casinoPromotionIdIndex)
                        val bulkId = if (cursor.isNull(bulkIdIndex)) null else cursor.getString(bulkIdIndex)
                        val accountId = cursor.getInt(accountIdIndex)
                        val acceptDeadline = cursor.getLong(acceptDeadlineIndex)
                        val expireDeadline = cursor.getLong(expireDeadlineIndex)
                        val headline = cursor.getString(headlineIndex)
                        val body = cursor.getString(bodyIndex)
                        val sentTime = cursor.getLong(sentTimeIndex)
                        val amount = cursor.getDouble(amountIndex)
                        // currency, companyIds, marketIds and betshopIds must convert to non-null
                        // values, or the read throws IllegalStateException. The finally block
                        // still closes the cursor and releases the query.
                        val currency = ListConverter.toCurrencyModel(if (cursor.isNull(currencyIndex)) null else cursor.getString(currencyIndex))
                            ?: throw IllegalStateException("Expected NON-NULL 'be.evvaria.meridianbet.core.room.model.CurrencyModel', but it was NULL.")
                        val companyId = cursor.getInt(companyIdIndex)
                        val companyIds = ListConverter.toIntList(if (cursor.isNull(companyIdsIndex)) null else cursor.getString(companyIdsIndex))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.")
                        val marketId = cursor.getInt(marketIdIndex)
                        val marketIds = ListConverter.toIntList(if (cursor.isNull(marketIdsIndex)) null else cursor.getString(marketIdsIndex))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.")
                        val betshopId = cursor.getInt(betshopIdIndex)
                        val betshopIds = ListConverter.toIntList(if (cursor.isNull(betshopIdsIndex)) null else cursor.getString(betshopIdsIndex))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.")
                        val scheduledTime = cursor.getLong(scheduledTimeIndex)
                        val minPricePerItemFrom: Double? = if (cursor.isNull(minPricePerItemFromIndex)) null else cursor.getDouble(minPricePerItemFromIndex)
                        val minPricePerItemTo: Double? = if (cursor.isNull(minPricePerItemToIndex)) null else cursor.getDouble(minPricePerItemToIndex)
                        val minWinnerItemsFrom: Int? = if (cursor.isNull(minWinnerItemsFromIndex)) null else cursor.getInt(minWinnerItemsFromIndex)
                        val minWinnerItemsTo: Int? = if (cursor.isNull(minWinnerItemsToIndex)) null else cursor.getInt(minWinnerItemsToIndex)
                        val maxPayoutFrom: Double? = if (cursor.isNull(maxPayoutFromIndex)) null else cursor.getDouble(maxPayoutFromIndex)
                        val maxPayoutTo: Double? = if (cursor.isNull(maxPayoutToIndex)) null else cursor.getDouble(maxPayoutToIndex)
                        val payinFrom: Double? = if (cursor.isNull(payinFromIndex)) null else cursor.getDouble(payinFromIndex)
                        val payinTo: Double? = if (cursor.isNull(payinToIndex)) null else cursor.getDouble(payinToIndex)
                        val combinationsFrom: Int? = if (cursor.isNull(combinationsFromIndex)) null else cursor.getInt(combinationsFromIndex)
                        val combinationsTo: Int? = if (cursor.isNull(combinationsToIndex)) null else cursor.getInt(combinationsToIndex)
                        val status = cursor.getString(statusIndex)
                        val cancelTime = cursor.getLong(cancelTimeIndex)
                        val isPending = cursor.getInt(isPendingIndex) != 0
                        val attachment = cursor.getString(attachmentIndex)
                        val definitionId = cursor.getString(definitionIdIndex)
                        val name = cursor.getString(nameIndex)
                        val active = cursor.getInt(activeIndex) != 0
                        val hidden = cursor.getInt(hiddenIndex) != 0
                        val type = cursor.getString(typeIndex)
                        list.add(
                            NotificationModel(
                                id, casinoPromotionId, bulkId, accountId, acceptDeadline, expireDeadline, headline, body,
                                sentTime, amount, currency, companyId, companyIds, marketId, marketIds, betshopId,
                                betshopIds, scheduledTime, minPricePerItemFrom, minPricePerItemTo, minWinnerItemsFrom,
                                minWinnerItemsTo, maxPayoutFrom, maxPayoutTo, payinFrom, payinTo, combinationsFrom,
                                combinationsTo, status, cancelTime, isPending, attachment, definitionId, name, active,
                                hidden, type
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // When both fetches succeed, stored notifications that were not received again are
                // removed.
                val stale = ListDiff.without(stored, received)
                val staleIds = stale.map { it.id }
                // Deletion happens only when both fetches succeeded, so a failed fetch never
                // removes rows it could not confirm.
                if (notificationsResult is SuccessState<*> && promotionsResult is SuccessState<*>) {
                    notificationsRepository.local.deleteByIds(staleIds)
                }
                return SuccessState(Unit)
            }
            // Kind 10. e_2.h is used when set, otherwise the stored configuration, and with
            // neither the result is Errors.noData. A null slider becomes "". A failed banner fetch
            // is ignored and still returns success.
            10 -> {
                val config = e_2.h
                    ?: (second as ConfigurationRepository).local.configurationStore.getConfiguration()
                    ?: return ErrorState(Errors.noData)
                val slider = config.androidCasinoPageSlider2 ?: ""
                val result = (first as CasinoBannerRepository).remote.getBanners(slider)
                if (result is SuccessState<*>) {
                    val banners = (result.data as List<Any?>?) ?: emptyList()
                    (first as CasinoBannerRepository).saveBanners(banners as List<CasinoBannerModel>)
                }
                return SuccessState<Any>()
            }
            // Kind 15. When signed out, returns success. If navigation items are already stored,
            // NavigationRefreshTask refreshes them on GlobalScope and success returns at once. If
            // none are stored, refreshAccountNavigation runs inline, so its error reaches the
            // caller.
            15 -> {
                if (!(first as AuthRepository).isLoggedIn()) {
                    return SuccessState(Unit)
                }
                val items = (second as ConfigurationRepository).getNavigationItems()
                if (items.isNotEmpty()) {
                    GlobalScope.launch(block = NavigationRefreshTask(this, null))
                    return SuccessState(Unit)
                }
                return refreshAccountNavigation()
            }
            // Kind 16. The bank configuration is saved only when present, and API errors pass
            // through.
            16 -> {
                val result = (second as ConfigurationRepository).api.getBankConfiguration()
                if (result is ErrorState) {
                    return ErrorState(result.error)
                }
                val bankConfiguration = (result as SuccessState<BankConfigurationModel>).data
                if (bankConfiguration != null) {
                    (first as BankAccountRepository).local.saveBankConfiguration(bankConfiguration)
                }
                return SuccessState<Any>()
            }
            19 -> {
                // Kind 19. Without a current ticket, nothing changes.
                val ticket = (first as TicketRepository).getCurrentTicket() ?: return SuccessState<Any>()
                val items = (first as TicketRepository).getTicketItems(ticket.id)
                val keptSelections = ArrayList<String>()
                // Selections that are no longer on the ticket are deselected.
                for (selectionId in TicketSelections.ids) {
                    if (items.any { it.selectionId == selectionId }) {
                        keptSelections.add(selectionId)
                        continue
                    }
                    try {
                        // The event id is the text before the first underscore, so "123_45" gives
                        // event 123. Ids whose prefix is not a number are skipped by the catch,
                        // yet still leave TicketSelections.ids.
                        val eventId = selectionId.split("_")[0].toLong()
                        val value = UpdateSelectionValue(eventId, selectionId, false)
                        (second as TicketUseCases).updateSelection(value)
                    } catch (e: Exception) {
                    }
                }
                // TicketSelections.ids is replaced by the ids still on the ticket, keeping their
                // order.
                TicketSelections.ids.clear()
                TicketSelections.ids.addAll(keptSelections)
                // BetBoostState.groups is rebuilt from the boosted items only. It is keyed by
                // marketId text, with group 0 when braraTroGroup is null.
                val boostedItems = items.filter { it.braraTro == true }
                BetBoostState.groups.clear()
                for (item in boostedItems) {
                    val selectionId = item.marketId.toString()
                    val group = item.braraTroGroup ?: 0
                    BetBoostState.groups[selectionId] = group
                }
                return SuccessState<Any>()
            }
            22 -> return checkSubmitAuthorization()
            24 -> return pollLuckySixResults()
            26 -> return loadAccountRowsState()
            else -> {
                // Every kind without its own branch lands here. This needs a
                // VirtualGamesRepository in first and a VirtualGamesInteractor in second, as the
                // kind 27 constructor provides. Results are saved only when non-null.
                val result = (first as VirtualGamesRepository).remote.getGalveBexResults()
                if (result is ErrorState) {
                    return ErrorState(result.error)
                }
                val results = (result as SuccessState<List<GalveBexResultsModel>>).data
                if (results != null) {
                    val value = SaveGalveBexResponseValue(results)
                    (second as VirtualGamesInteractor).saveGalveBexResults(value)
                }
                return SuccessState(Unit)
            }
        }
    }
}
