/*
 * Bundles several app use cases in one class: polling and posting payments, stream lookup, casino
 * promotion progress, virtual games and ticket editing, phone-number identity checks, push tokens
 * and topics, balance limits and favourite-league menu items. Each constructor stores four
 * dependencies in the untyped fields repository, helper, service and store and sets kind. Each
 * method casts those fields back to the types one constructor supplies, so it only runs on an
 * instance built by that constructor; any other layout fails at the cast. execute() chooses its
 * work from kind, while the other methods are called directly. Instances call each other: the kind
 * 10 and kind 11 layouts hold another UseCaseHandler and call its removeTicket, and postPayment
 * sets the active payment id that checkActivePayment polls.
 */
package app.usecase

import app.casino.sync.AccountRefreshUseCase as AccountRefresher
import android.content.SharedPreferences
import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.api.dto.request.AddVirtualGameOnTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.InputParametersRequest
import be.evvaria.meridianbet.core.api.dto.request.PaymentDepositWithdrawV2Request
import be.evvaria.meridianbet.core.api.dto.request.UpdateAppGalleryTokenRequest
import be.evvaria.meridianbet.core.api.dto.request.UpdateFirebaseTokenRequest
import be.evvaria.meridianbet.core.api.dto.request.toRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.mapToResponse
import be.evvaria.meridianbet.core.api.dto.response.streaming.GetStreamingByEventResponse
import be.evvaria.meridianbet.core.modelui.BetRadarStreamUI
import be.evvaria.meridianbet.core.modelui.CheckPaymentResponseUI
import be.evvaria.meridianbet.core.modelui.HTMLResponseUI
import be.evvaria.meridianbet.core.modelui.PaymentWithdrawReponseUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.room.model.AppGalleryConfigurationModel
import be.evvaria.meridianbet.core.room.model.BalanceLimitsModel
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel
import be.evvaria.meridianbet.core.room.model.FirebaseConfigurationModel
import be.evvaria.meridianbet.core.room.model.LeagueModel
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import be.evvaria.meridianbet.core.room.model.RegionModel
import be.evvaria.meridianbet.core.room.model.TicketItemModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveBetRadarStreamingValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import be.evvaria.meridianbet.core.usecase.model.GetPaymentPhoneNumbersValue
import be.evvaria.meridianbet.core.usecase.model.GetUserDataFromTelecomValue
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue
import be.evvaria.meridianbet.core.usecase.model.RemoveBraraTroFromTicketValue
import be.evvaria.meridianbet.core.usecase.model.RemoveTicketItemFromJalveDorValue
import be.evvaria.meridianbet.core.usecase.model.RemoveTicketValue
import be.evvaria.meridianbet.core.usecase.model.StartIpificationValue
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTokenUseCaseValue
import be.evvaria.meridianbet.core.usecase.model.mapToGeneratePaymentValue
import app.ticket.AddSelectionUseCase
import jalvedor.VirtualTicketCheckUseCase
import cache.BetRadarStreamCache
import cache.CasinoSectionsCache
import cache.SelectionStateCache
import app.ticket.TicketSelections
import app.layout.CasinoGamesCache
import casino.usecase.FetchCasinoGamesUseCase
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import common.CommonUseCases
import constants.CasinoPromotionConstants
import constants.PaymentConstants
import custombet.CustomBetUseCases
import app.data.flow.NavigationItemQuery
import java.util.concurrent.Callable
import app.actions.TicketDaoQuery
import device.ContextProvider
import api.ErrorResponse2 as ErrorMessage
import errors.CommonError
import app.error.NotLoggedInError
import errors.PaymentError
import firebase.FirebaseTopicManager
import huawei.HuaweiTopicManager
import app.sport.registration.RegistrationSportUseCases as IpificationCoverageUseCase
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mapper.PaymentMapper
import paymentmodel.PaymentInstruction
import paymentmodel.PaymentWithdrawResult
import app.chat.support.AppGateway as AppPreferences
import usecase.CasinoPromotionUseCases
import push.FirebaseTokenUseCase
import app.casino.repository.AccountRepository
import app.di.AnalyticsContainer
import app.casino.repository.HomeCasinoRepository
import app.platform.GameLauncherHtml
import chat.SalesForceChatProvider
import app.casino.repository.ApplicationRepository
import app.casino.repository.AuthRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.data.flow.EventRepository
import app.casino.repository.GameRepository
import app.casino.repository.LeagueRepository
import app.casino.repository.MenuRepository
import app.casino.repository.PaymentMethodRepository
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriCardsResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.SavedNumbersResponse
import be.evvaria.meridianbet.core.api.dto.request.GetMonriCardsRequest
import app.casino.repository.RegionRepository
import repository.StreamingRepository
import app.data.flow.TicketRepository
import app.data.flow.VirtualGamesRepository
import app.session.SessionManager
import streaming.FetchAndSaveBetRadarStreamingUseCase
import ticket.TicketNotifier
import time.ServerTime
import util.ListUtils
import util.ResourceHelper
import be.evvaria.meridianbet.core.wrapper.ErrorState
import app.usecase.LimitChecker as IpificationAuthorizationUseCase
import be.evvaria.meridianbet.core.wrapper.Result as State
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * One class for many use cases. The constructor chosen decides which dependency sits in which
 * slot, and so which methods may be called on the instance.
 */
class UseCaseHandler : k1_2 {
    /**
     * Set by each constructor (0 to 16). execute() branches on 0, 1, 7 and 10; any other value
     * takes its last branch, whose casts match the kind 12 layout.
     */
    val kind: Int
    /**
     * Typed as Any so that every layout fits. Methods cast this field, and the three below, to the
     * type their layout stores; a wrong layout throws ClassCastException at the first cast.
     */
    val repository: Any
    val helper: Any
    val service: Any
    val store: Any

    /**
     * Kind 14 layout for startIpification: authorization in repository, coverage in helper, code
     * exchange in service, telecom user data in store.
     */
    constructor(
        authorizationUseCase: IpificationAuthorizationUseCase,
        coverageUseCase: IpificationCoverageUseCase,
        codeUseCase: TelecomUseCases,
        userDataUseCase: TelecomUseCases,
    ) : super() {
        kind = 14
        repository = authorizationUseCase
        helper = coverageUseCase
        service = codeUseCase
        store = userDataUseCase
    }

    companion object {
        /**
         * Static on the JVM side so that it can be called without an instance; createLeagueItem's
         * output and this placeholder go into the same saved navigation list.
         */
        @JvmStatic
        fun createEmptyLeagueItem(model: NavigationItemModel, count: Int, title: String?): NavigationItemModel {
            // Builds a placeholder league row with fixed id "empty-league", type "EMPTY-LEAGUE"
            // and -1 for sport, region and league ids. It copies the category title, order,
            // display and item order of the favourites row so it is listed under that category,
            // and it carries the given count and title text.
            return NavigationItemModel(
                "empty-league", "", "", "", false, "EMPTY-LEAGUE", -1, -1, "", -1,
                model.categoryTitle, model.categoryOrder, model.categoryTitle,
                model.categoryDisplay, model.itemOrder, true, null, null, -1000, null, -1000,
                -1, false, false, emptyList(), count, title
            )
        }
    }

    // Polls the stored active payment until it reaches a final state.
    suspend fun checkActivePayment(params: Unit): State<*> {
        // Kind 3 layout. The active payment id is read straight from the preferences' primary
        // SharedPreferences under "ACTIVE_PAYMENT_ID"; a missing key reads as "".
        val preferences = helper as AppPreferences
        val activePaymentId = (preferences.primary as SharedPreferences).getString("ACTIVE_PAYMENT_ID", "") ?: ""
        // With no active payment it waits 5 s and calls itself again, so the call only returns
        // once a payment has been stored and has reached a final state.
        if (activePaymentId.length == 0) {
            delay(5000L)
            return checkActivePayment(params)
        }
        var type = ""
        try {
            // The prefix before the first "_" picks the direction: "d_42" gives DEPOSIT, "w_42"
            // gives WITHDRAW. Any other prefix, or an id with no "_", also gives WITHDRAW, since
            // split always yields at least one part.
            type = if (activePaymentId.split("_")[0] == "d") "DEPOSIT" else "WITHDRAW"
        } catch (e: Exception) {
        }
        val configuration = e_2.h
        // Whether the server is asked at all depends on the per-direction check flag of e_2.h;
        // with no e_2.h it counts as off.
        val transactionCheck = if (configuration != null) {
            if (type == "DEPOSIT") {
                configuration.paymentDepositTransactionCheck
            } else if (type == "WITHDRAW") {
                configuration.paymentWithdrawTransactionCheck
            } else {
                false
            }
        } else {
            false
        }
        // Flag off: wait 5 s and start over, re-reading the stored id, so turning the flag on
        // later resumes polling.
        if (!transactionCheck) {
            delay(5000L)
            return checkActivePayment(params)
        }
        // Every server check is preceded by a 10 s wait; together with the retries below, polling
        // runs at most once per 10 s while the flag is on.
        delay(10000L)
        val paymentMethodRepository = repository as PaymentMethodRepository
        var paymentId = ""
        try {
            // The part after the first "_" is the server's payment id: "w_42" gives "42". With no
            // "_" the index fails, the exception is swallowed and "" is sent.
            paymentId = activePaymentId.split("_")[1]
        } catch (e: Exception) {
        }
        val result = paymentMethodRepository.remote.checkPayment(paymentId)
        // A failed check is not reported; the method starts over and so keeps polling.
        if (result is ErrorState) {
            return checkActivePayment(params)
        }
        val response = (result as SuccessState<CheckPaymentResponseUI>).data
        val paymentState = response?.paymentState
        // Only CREATE_TRANSFER_SUCCESS and FAILED end the polling. Any other state, or a null
        // response (null state), leads to another round.
        if (paymentState != "CREATE_TRANSFER_SUCCESS") {
            // FAILED is published with the first mapping argument true, success with false, and
            // both carry the direction worked out above.
            if (paymentState == "FAILED") {
                (store as ApplicationRepository).setPaymentStatus(
                    PaymentStatusFactory.create(response.mapToGeneratePaymentValue(true, type))
                )
                // Clearing the id before returning means the next call waits for a new payment
                // instead of checking this one again.
                preferences.setActivePaymentId("")
                // The account refresh is launched in GlobalScope and not awaited, so the success
                // result returns at once and a failing refresh cannot change it.
                GlobalScope.launch { (service as AccountRefresher).refreshAccount() }
                return SuccessState<Unit>()
            }
            return checkActivePayment(params)
        }
        (store as ApplicationRepository).setPaymentStatus(
            PaymentStatusFactory.create(response.mapToGeneratePaymentValue(false, type))
        )
        // Same ending as the FAILED branch: clear the id, refresh the account in the background,
        // report success.
        preferences.setActivePaymentId("")
        GlobalScope.launch { (service as AccountRefresher).refreshAccount() }
        return SuccessState<Unit>()
    }

    suspend fun fetchBetRadarStream(eventId: Long): State<*> {
        // Kind 6 layout. An unknown event id ends with a general error before any network call.
        val event = (helper as EventRepository).getEventById(eventId)
            ?: return ErrorState(CommonError.GENERAL)
        // For a live event the sport's stream list is fetched and saved first, so the cache lookup
        // below sees the newest stream ids.
        if (event.isLive) {
            (service as FetchAndSaveBetRadarStreamingUseCase).fetchAndSave(
                FetchAndSaveBetRadarStreamingValue(event.sportId, false)
            )
        }
        // Without stream data on the event, -1 is used as the key; it only matches if the cache
        // holds an entry under -1.
        val betRadarId = event.betRadar?.betRadarId ?: -1L
        // Looks up the stream id by sport, then by the event's stream key. Either level missing
        // gives a general error.
        val streamId = BetRadarStreamCache.streamIdsBySport[event.sportId]?.get(betRadarId)
            ?: return ErrorState(CommonError.GENERAL)
        // The login check comes after the cache lookup, so an event with no stream reports a
        // general error even when logged out.
        if (!(store as AuthRepository).isLoggedIn()) {
            return ErrorState(NotLoggedInError)
        }
        val result: State<GetStreamingByEventResponse>
        // Any exception while reading the username or calling the server becomes a general error
        // rather than propagating.
        try {
            val contextProvider = (store as AuthRepository).contextProvider
            val username = AuthenticationManager.getUsername(contextProvider)
            result = (repository as StreamingRepository).remote.getStreamingByEvent(streamId, username)
        } catch (e: Exception) {
            return ErrorState(CommonError.GENERAL)
        }
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val response = (result as SuccessState<GetStreamingByEventResponse>).data
        // A missing response or URL yields "", and the result is still a success.
        val url = response?.url ?: ""
        // The result pairs a fixed base address with the URL the server returned for this stream.
        return SuccessState(BetRadarStreamUI("https://betradar-stream.example/", url))
    }

    suspend fun updateCasinoPromotionProgress(model: CasinoPromotionProgressModel): State<*> {
        (repository as CasinoRepository).saveCasinoPromotionProgress(model)
        // Kind 5 layout. The stored progress is read back right after saving the new model.
        val casinoRepository = repository as CasinoRepository
        val current = casinoRepository.getCasinoPromotionProgress()
        // Stored progress for a different player promotion is deleted only when its status is not
        // "ACTIVE"; same promotion, or an active one, is kept.
        if (current.playerPromotionId != model.playerPromotionId) {
            if (current.promotionStatus != "ACTIVE") {
                casinoRepository.casinoLocalDataSource.deletePromotionProgress(current.playerPromotionId)
            }
        }
        // For states outside `completedStates`, every casino promotion row is deleted, including
        // the one saved above, in one transaction.
        if (!CasinoPromotionConstants.completedStates.contains(model.promotionState)) {
            casinoRepository.casinoLocalDataSource.clearPromotionReports()
        }
        // The promotion refresh below waits 1 s after the local writes and runs after any clearing
        // above.
        delay(1000L)
        (helper as CasinoPromotionUseCases).refreshPromotions()
        // Promotions not in a completed state stop here; the casino game lists are left alone.
        if (!CasinoPromotionConstants.completedStates.contains(model.promotionState)) {
            return SuccessState<Unit>()
        }
        // The games cache is emptied before refetching, so each section is rebuilt from the fresh
        // first page instead of adding to old entries.
        CasinoGamesCache.clear()
        // Refetches page 0 of every section held in CasinoSectionsCache with the cached page size;
        // then the lobby is refreshed.
        for (section in CasinoSectionsCache.sections) {
            (service as FetchCasinoGamesUseCase).fetchCasinoGames(
                FetchCasinoGamesBySectionAndPageValue(
                    section.sectionId, section.pageId, 0, CasinoSectionsCache.pageSize
                )
            )
        }
        (store as CommonUseCases).refreshCasinoLobby()
        return SuccessState<Unit>()
    }

    suspend fun addVirtualGameOnTicket(value: AddVirtualGameOnTicketValue): State<*> {
        // Kind 13 layout. A blocked virtual ticket ends with a general error before anything is
        // sent.
        if ((store as VirtualTicketCheckUseCase).isTicketBlocked()) {
            return ErrorState(CommonError.GENERAL)
        }
        val virtualGamesRepository = repository as VirtualGamesRepository
        val now = ServerTime.now()
        // Takes the requested number of upcoming event ids of the game type, counted from the
        // server time rather than the device clock.
        val eventIds = virtualGamesRepository.getUpcomingEventIds(value.virtualGameType, value.numberOfGames, now)
        val requests = ArrayList<AddVirtualGameOnTicketRequest>()
        // One request for each event and game id pair: 3 events whose template gives 2 game ids
        // each produce 6 requests, all with the same selected values and multiplier.
        for (eventId in eventIds) {
            val eventIdValue = eventId.toLong()
            for (gameId in (service as GameRepository).getGameIds(value.templateId, eventIdValue)) {
                val gameIdValue = gameId.toLong()
                requests.add(
                    AddVirtualGameOnTicketRequest(value.selectedValues, eventIdValue, gameIdValue, value.multiplier)
                )
            }
        }
        // All requests go in one remote call; an error is passed on and the local selection is
        // kept.
        val result = (repository as VirtualGamesRepository).remote.addVirtualGamesOnTicket(requests)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        // A returned ticket replaces the saved one; a null ticket still counts as success.
        if (result is SuccessState<*>) {
            val ticket = result.data as TicketModel?
            if (ticket != null) {
                (helper as CommonUseCases).saveTicket(ticket)
            }
        }
        // The shared selection is reset only after a successful call, so the user starts the next
        // virtual bet from zero.
        val selection = (repository as VirtualGamesRepository).selection
        selection.selectedCount = 0
        selection.selectedExtraCount = 0
        selection.selectedValues.clear()
        selection.roundCount = 0
        selection.gameCount = 0
        selection.totalGames = 0
        selection.extraValues.clear()
        return SuccessState(Unit)
    }

    suspend fun postPayment(value: PostPaymentValue): State<*> {
        // The stored method's row, with the details the server gave for it.
        val payment = (repository as PaymentMethodRepository).let { methods ->
            methods.getPaymentMethod(value.paymentMethodId)?.let { methods.paymentMethodLocalDataSource.details[value.paymentMethodId] }
        } ?: return ErrorState(CommonError.GENERAL)
        // Kind 4 layout. The account is only used for the account id in the withdraw result.
        val account = (service as AccountRepository).getMyAccount()
        val paymentProviderId = payment.paymentProviderId
        val accountId = payment.accountId
        val id = payment.id.toString()
        // Amounts are cut to whole numbers unless the method allows decimals: 12.75 is sent as 12.
        val amount: Number = if (payment.allowDecimalsForWithdraw) value.value else value.value.toInt()
        val currency = payment.currency.mapToResponse()
        val language = LanguageUtil.selectedLanguage()
        val parameters: ArrayList<InputParametersRequest>
        // Retail methods send the chosen bet shop's market, bet shop and company ids; a missing
        // shop or field is sent as "".
        if (payment.paymentAccountType == "RETAIL") {
            val marketId = value.selectedBetShopUI?.marketId?.toString() ?: ""
            val betShopId = value.selectedBetShopUI?.betShopId?.toString() ?: ""
            val companyId = value.selectedBetShopUI?.companyId?.toString() ?: ""
            parameters = arrayListOf(
                InputParametersRequest("MARKET_ID", marketId),
                InputParametersRequest("BETSHOP_ID", betShopId),
                InputParametersRequest("COMPANY_ID", companyId)
            )
        } else {
            // Other methods send the screen's action input parameters, mapped to requests in
            // order; a null action sends an empty list.
            parameters = ArrayList()
            val action = value.action
            if (action != null) {
                for (inputParameters in action) {
                    parameters.add(inputParameters.toRequest())
                }
            }
        }
        // Built before the method type is known; the external path below does not send it.
        val request = PaymentDepositWithdrawV2Request(
            paymentProviderId, accountId, id, amount, currency, language, parameters
        )
        val isExternalDependent = payment.paymentAccountType == "EXTERNAL_DEPENDENT"
        val paymentMethodRepository = repository as PaymentMethodRepository
        // External methods don't post a withdrawal: the server returns HTML for the currency code
        // and method id with direction "WITHDRAW", and its instruction text is returned.
        if (isExternalDependent) {
            val result = paymentMethodRepository.remote.getExternalPaymentHtml(
                payment.currency.alphabeticCode, payment.id, "WITHDRAW"
            )
            if (result is ErrorState) {
                return ErrorState(result.error)
            }
            // The account refresh runs in the background only after a successful HTML fetch.
            GlobalScope.launch { (store as AccountRefresher).refreshAccount() }
            val response = (result as SuccessState<HTMLResponseUI>).data
            var instruction: PaymentInstruction? = null
            if (response != null) {
                instruction = PaymentInstruction(response.paymentMethodInstruction, null)
            }
            // A null HTML body gives a success holding null.
            return SuccessState(instruction)
        }
        // Operator-dependent and bank-transfer flags only choose how the withdrawal is posted.
        val isOperatorDependent = payment.paymentAccountType == "OPERATOR_DEPENDENT"
        val phoneNumber = value.phoneNumber
        // A given phone number is added as the SOURCE_OF_FUNDS input parameter, after the other
        // parameters.
        if (phoneNumber != null) {
            request.paymentInputParameters?.add(InputParametersRequest("SOURCE_OF_FUNDS", phoneNumber))
        }
        val isBankTransfer = value.bankTransferType != null
        val result = paymentMethodRepository.remote.postWithdraw(request, isBankTransfer, isOperatorDependent)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        val response = (result as SuccessState<PaymentWithdrawReponseUI>).data
        // A withdrawal left in a non-final state, with the withdraw check flag of e_2.h on and a
        // non-empty payment id, is stored as the active payment so checkActivePayment keeps
        // polling it.
        if (response?.paymentState != "CREATE_TRANSFER_SUCCESS" && response?.paymentState != "FAILED") {
            val configuration = e_2.h
            if (configuration != null && configuration.paymentWithdrawTransactionCheck) {
                // The "w_" prefix marks the stored payment as a withdrawal.
                if (!response?.paymentId.isNullOrEmpty()) {
                    (helper as AppPreferences).setActivePaymentId("w_" + response?.paymentId)
                }
            }
        }
        // The error-state check comes after storing the id, so a stored id can belong to a
        // withdrawal reported here as an error. The state text fills the message fields of the
        // PaymentError.
        if (PaymentConstants.errorStates.contains(response?.paymentState)) {
            return ErrorState(
                PaymentError(
                    ErrorMessage(response?.paymentState, response?.paymentState, response?.paymentState, null, null)
                )
            )
        }
        // Only reached when the state is not an error state.
        GlobalScope.launch { (store as AccountRefresher).refreshAccount() }
        var withdrawResult: PaymentWithdrawResult? = null
        if (response != null) {
            // With no account found the id text is "null".
            val accountIdText = account?.accountId.toString()
            // Maps the response with the stored method, the amount as entered (not the cut one)
            // and the server's payment id, "" when missing.
            withdrawResult = PaymentMapper.toWithdrawResult(
                response, payment, value.value, accountIdText, response.paymentId ?: ""
            )
        }
        return SuccessState(withdrawResult)
    }

    // The saved phone numbers of a payment provider ([GetPaymentPhoneNumbersValue.clientId]) for the
    // screen's type ([GetPaymentPhoneNumbersValue.balance], e.g. "deposit"): the list of numbers.
    // Runs on an instance whose `repository` is a PaymentMethodRepository.
    suspend fun fetchPhoneNumbers(value: GetPaymentPhoneNumbersValue): State<*> =
        when (val result = paymentRepository.remote.getPaymentProvider(value.clientId, value.balance)) {
            is SuccessState<*> -> SuccessState((result.data as? SavedNumbersResponse)?.numbers.orEmpty())
            else -> result
        }

    // The saved Monri cards of a payment method ([GetMonriCardsRequest]), as the screens show them.
    // Runs on an instance whose `repository` is a PaymentMethodRepository.
    suspend fun load(request: GetMonriCardsRequest): State<*> =
        when (val result = paymentRepository.remote.getMonriCards(request)) {
            is SuccessState<*> -> SuccessState((result.data as? MonriCardsResponse)?.toCards().orEmpty())
            else -> result
        }

    /** The payment methods' repository, of the variants built with one. */
    val paymentRepository: PaymentMethodRepository
        get() = repository as PaymentMethodRepository

    /** The ticket's session store's reset of the signed-in account's session values (ClearSessionTask). */
    fun clear() = AppUseCases.resetSession()

    suspend fun removeTicketItemFromJalveDor(value: RemoveTicketItemFromJalveDorValue): State<*> {
        // Kind 8 layout. Reads the ticket item row with this id through Room; the first match is
        // used.
        val dao = (repository as TicketRepository).ticketDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket_item where id = ?", 1)
        query.bindString(1, value.ticketItemId)
        val signal = CancellationSignal()
        val ticketItem = (CoroutinesRoom.execute(dao.database, false, signal, TicketDaoQuery(dao, query, 9))
            as List<TicketItemModel>).firstOrNull()
        // An unknown item id gives a general error and changes nothing.
        if (ticketItem == null) {
            return ErrorState(CommonError.GENERAL)
        }
        // Items outside a custom bet group go through the selection path; grouped items remove
        // their whole group.
        if (ticketItem.customBetGroup == null) {
            // Items flagged braraTro remove their braraTro group (0 when unset) for the item's
            // market through the UseCaseGroup.
            if (ticketItem.braraTro == true) {
                return (store as UseCaseGroup).removeBraraTroFromTicket(
                    RemoveBraraTroFromTicketValue(
                        ticketItem.braraTroGroup ?: 0, ticketItem.marketId.toString(), true
                    )
                )
            }
            // Other single items hand their selection id to addSelection, whose result is returned
            // as is.
            return (helper as AddSelectionUseCase).addSelection(AddSelectionValue(ticketItem.selectionId))
        }
        // A null group cannot reach this line, so the 0 fallback is not used.
        val customBetGroup = ticketItem.customBetGroup ?: 0
        return (service as CustomBetUseCases).removeCustomBetGroup(customBetGroup)
    }

    suspend fun removeTicket(value: RemoveTicketValue): State<*> {
        // Copies the selection ids first, because TicketSelections.ids is cleared below.
        val selectionKeys = ArrayList<String>()
        selectionKeys.addAll(TicketSelections.ids)
        // With a temporary ticket already created (loadTicketByCode passes true), the server
        // ticket is not deleted; the kind 10 branch of execute passes false.
        if (!value.temporaryTicketCreated) {
            (repository as TicketRepository).remote.deleteRemoteTicket()
        }
        // Each key is "<selectionId>_…": "123_4" gives 123. A key that does not parse leaves 0,
        // and the update is still sent with the full key and false.
        for (key in selectionKeys) {
            var selectionId = 0L
            try {
                selectionId = key.split("_")[0].toLong()
            } catch (e: Exception) {
            }
            (store as UseCaseGroup).updateSelection(UpdateSelectionValue(selectionId, key, false))
        }
        // Local selection state is cleared only after every selection has been switched off above.
        TicketSelections.ids.clear()
        SelectionStateCache.entries.clear()
        (repository as TicketRepository).createEmptyTicket(UUID.randomUUID().toString())
        (repository as TicketRepository).clearTicket()
        (repository as TicketRepository).local.clearTicketItems()
        (helper as UseCaseGroup).refreshTicket()
        (service as TicketNotifier).notifyTicketChanged()
        // A fresh empty ticket with a random id is created, the ticket and its items cleared, then
        // the ticket refreshed and listeners told.
        return SuccessState(Unit)
    }

    suspend fun startIpification(value: StartIpificationValue): State<*> {
        // Kind 14 layout. Four steps run in order, and the first error ends the call with that
        // error: coverage, authorization, code exchange, user data.
        val coverage = (helper as IpificationCoverageUseCase).startIpificationCoverage(value)
        if (coverage is ErrorState) {
            return ErrorState(coverage.error)
        }
        val authorization = (repository as IpificationAuthorizationUseCase).authorize(value)
        if (authorization is ErrorState) {
            return ErrorState(authorization.error)
        }
        val authorizationData = (authorization as SuccessState<String>).data
        // A null authorization result is exchanged as "".
        val code = (service as TelecomUseCases).exchangeCode(authorizationData ?: "")
        if (code is ErrorState) {
            return ErrorState(code.error)
        }
        val codeData = (code as SuccessState<String>).data
        // The exchanged code (or "" when null) and the caller's phone number fetch the user's
        // data, which is the success value.
        val userData = (store as TelecomUseCases).getUserDataFromTelecom(
            GetUserDataFromTelecomValue(codeData ?: "", value.phoneNumber)
        )
        if (userData is ErrorState) {
            return ErrorState(userData.error)
        }
        return SuccessState((userData as SuccessState<*>).data)
    }

    /** [updateToken] under the name the start's settings reload calls (ReloadSettingsJob). */
    suspend fun updatePushToken(value: UpdateTokenUseCaseValue?): State<*> = updateToken(value)

    suspend fun updateToken(value: UpdateTokenUseCaseValue?): State<*> {
        // Kind 2 layout. With a value, the token is sent straight to the server; without one, the
        // device's token is looked up.
        if (value != null) {
            val accountRepository = service as AccountRepository
            // The first token type (ordinal 0) goes to the AppGallery endpoint; every other type
            // goes to the Firebase endpoint.
            when (value.type.ordinal) {
                0 -> accountRepository.remoteDataSource.updateAppGalleryToken(UpdateAppGalleryTokenRequest(value.token))
                else -> accountRepository.remoteDataSource.updateFirebaseToken(UpdateFirebaseTokenRequest(value.token))
            }
        } else {
            val contextProvider = helper as ContextProvider
            // Not 0 means Huawei Mobile Services are unavailable, so the Firebase token use case
            // takes over with no value.
            if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(contextProvider.context) != 0) {
                (repository as FirebaseTokenUseCase).updateToken(null)
            } else {
                val useCases = store as UseCaseGroup
                // With Huawei services available, a token is only requested for a signed-in user.
                if (((useCases.helper as SessionManager).authRepository as AuthRepository).isLoggedIn()) {
                    try {
                        // The app id argument is "HUAWEI_APP_ID" for the "ba" flavor and "" for
                        // every other flavor.
                        val appId = if (BuildConfigUtil.FLAVOR == "ba") "HUAWEI_APP_ID" else ""
                        val instance = HmsInstanceId.getInstance((useCases.repository as ContextProvider).context)
                        // getToken can block, and a null instance gives no token.
                        val token = if (instance != null) instance.getToken(appId, "HCM") else null
                        Log.d("TEST_", "huawei token received")
                        // An empty or null token is not sent; a real one is sent in the background
                        // without waiting.
                        if (token != null && token.length > 0) {
                            GlobalScope.launch { useCases.sendHuaweiToken(token) }
                        }
                    } catch (e: Exception) {
                        // Token errors are logged to Crashlytics and not returned, so this path
                        // still reports success.
                        FirebaseCrashlytics.getInstance().log("Huawei get token error " + e.message)
                    }
                }
            }
        }
        // Every path returns success, including when a remote token update fails.
        return SuccessState(Unit)
    }

    suspend fun loadTicketByCode(code: String): State<*> {
        val ticketRepository = repository as TicketRepository
        val result = ticketRepository.remote.fetchTicketByCode(code)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        // A found code's ticket is the server's slip now: only the app's copy of the old one goes.
        (service as UseCaseHandler).removeTicket(RemoveTicketValue(true))
        // Kind 11 layout. The fetched ticket is saved after the old local ticket was removed.
        val ticket = (result as SuccessState<TicketModel>).data
        if (ticket != null) {
            (helper as CommonUseCases).saveTicket(ticket)
        }
        // If the server also has an active ticket, it replaces the one just saved; a failed fetch
        // is ignored.
        val activeResult = ticketRepository.remote.fetchActiveTicket()
        if (activeResult is SuccessState<*>) {
            val activeTicket = activeResult.data as TicketModel?
            if (activeTicket != null) {
                ticketRepository.clearTicket()
                (helper as CommonUseCases).saveTicket(activeTicket)
            }
        }
        // The payin of whatever ticket is now stored is applied again; no stored ticket gives a
        // general error.
        val currentTicket = ticketRepository.getTicket() ?: return ErrorState(CommonError.GENERAL)
        (store as UseCaseGroup).updateTicketPayinMethod(UpdateTicketPayinMethodValue(currentTicket.payin))
        val updatedTicket = ticketRepository.getTicket() ?: return ErrorState(CommonError.GENERAL)
        // The ticket is read again after the payin update, and forceUpdatePayin is set on that
        // newer copy before saving it.
        updatedTicket.forceUpdatePayin = true
        ticketRepository.updateTicket(updatedTicket)
        return SuccessState(Unit)
    }

    /** Runs this handler's use case ([execute]) at once, e.g. right after the sports offer was refreshed. */
    suspend fun executeIntegrationNow(): State<*> = execute()

    /** Set once the sports data is synced: from then on the games may be launched. */
    var launchGame = false

    /**
     * Sets the launchGame flag; nothing here ever sets it back to false.
     */
    suspend fun setLaunchGameTrue() {
        launchGame = true
    }

    /**
     * Branches on kind. Each branch casts the fields to its own layout, so calling execute on the
     * wrong layout throws.
     */
    suspend fun execute(): State<*> {
        when (kind) {
            // Kind 0 layout: balance limits for a signed-in user.
            0 -> {
                if (!((helper as SessionManager).authRepository as AuthRepository).isLoggedIn()) {
                    return SuccessState<Unit>()
                }
                val configuration = e_2.h
                // Limits are skipped with a success when e_2.h is null or has limits turned off.
                if (if (configuration != null) !configuration.enableLimits else true) {
                    return SuccessState(Unit)
                }
                val result = (repository as ConfigurationRepository).remote.getLimitConfiguration()
                if (result is ErrorState) {
                    return ErrorState(result.error)
                }
                // Only the account's currency is used below; with no account none of the balance
                // limits match.
                val account = (service as AccountRepository).getMyAccount()
                val limitConfiguration = (result as SuccessState<LimitConfigurationModel>).data
                if (limitConfiguration != null) {
                    val dao = (repository as ConfigurationRepository).local.limitConfigDao
                    // The old limit configuration is deleted before the new one is inserted, so
                    // only one copy is stored.
                    CoroutinesRoom.execute(dao.database, false, Callable { dao.clear() })
                    val balanceLimits = ArrayList<BalanceLimitsModel>()
                    // Keeps only limits in the account's currency: with an EUR account, EUR limits
                    // stay and USD limits are dropped.
                    for (limit in limitConfiguration.balanceLimits) {
                        val alphabeticCode = limit.currency.alphabeticCode
                        val accountAlphabeticCode = account?.balances?.currency?.alphabeticCode
                        if (alphabeticCode == accountAlphabeticCode) {
                            balanceLimits.add(limit)
                        }
                    }
                    limitConfiguration.balanceLimits = balanceLimits
                    // The filtered configuration is inserted; then the balance limits are
                    // refreshed even when the server sent no configuration.
                    CoroutinesRoom.execute(dao.database, true, Callable { dao.queryHelper.insert(limitConfiguration) })
                }
                (store as LimitUseCases).refreshBalanceLimits()
                return SuccessState<Unit>()
            }
            // Kind 1 layout: fills the favourite leagues menu section below the stored
            // FAVOURITE-LEAGUES row.
            1 -> {
                val dao = (store as MenuRepository).local.navigationDao
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM navigation_item where internalUrl = 'FAVOURITE-LEAGUES'", 0
                )
                val signal = CancellationSignal()
                val favoritesItem = CoroutinesRoom.execute(
                    dao.database, false, signal, NavigationItemQuery(dao, query, 3)
                ).firstOrNull()
                // Without that row there is nothing to attach leagues to, and the call ends with a
                // success.
                if (favoritesItem == null) {
                    return SuccessState<Unit>()
                }
                if (((helper as SessionManager).authRepository as AuthRepository).isLoggedIn()) {
                    val result = (repository as LeagueRepository).remote.getFavoriteLeagues()
                    if (result is ErrorState) {
                        return ErrorState(result.error)
                    }
                    // A null list counts as empty; the count is written on the favourites row and
                    // on each league row.
                    val leagues = (result as SuccessState<List<LeagueModel>>).data ?: emptyList()
                    val count = leagues.size
                    favoritesItem.countFavoriteLeagues = count
                    val items = ArrayList<NavigationItemModel>()
                    items.add(favoritesItem)
                    for (league in leagues) {
                        // One row per favourite league, built from the league and the favourites
                        // row.
                        items.add(createLeagueItem(league, favoritesItem, count))
                    }
                    // With no favourites, one placeholder row with the translated hint text is
                    // added.
                    if (leagues.isEmpty()) {
                        val title = ResourceHelper.translate("sidebar_add_to_favorite_league")
                        items.add(createEmptyLeagueItem(favoritesItem, count, title))
                    }
                    (store as MenuRepository).saveNavigationItems(items)
                    return SuccessState<Unit>()
                }
                // Signed-out users get only the placeholder row with count 0, and the favourites
                // row itself is not saved again.
                val items = ArrayList<NavigationItemModel>()
                items.add(
                    createEmptyLeagueItem(
                        favoritesItem, 0, ResourceHelper.translate("sidebar_add_to_favorite_league_not_logged_in")
                    )
                )
                (store as MenuRepository).saveNavigationItems(items)
                return SuccessState<Unit>()
            }
            // Kind 7 layout: sync push topics with the server's list for whichever push service
            // the device has.
            7 -> {
                val contextProvider = service as ContextProvider
                val huaweiAvailable =
                    HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(contextProvider.context) == 0
                val configurationRepository = repository as ConfigurationRepository
                if (!huaweiAvailable) {
                    // Without Huawei services, the Firebase configuration and its topics are used.
                    val result = configurationRepository.remote.getFirebaseConfiguration()
                    if (result is ErrorState) {
                        return ErrorState(result.error)
                    }
                    val configuration = (result as SuccessState<FirebaseConfigurationModel>).data
                    if (configuration != null) {
                        val preferences = (helper as FirebaseTopicManager).preferences
                        // Previously saved topics; null counts as none.
                        val savedTopics = preferences.subscribedTopics?.toList() ?: emptyList()
                        // Topics from the difference of the saved and new lists are unsubscribed;
                        // completion is only logged.
                        for (topic in ListUtils.difference(savedTopics, configuration.topics)) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                                .addOnCompleteListener { Log.d("FIREBASE_TOPIC", "unsubscribed from $topic: " + it.isSuccessful) }
                        }
                        // Every configured topic is subscribed again, including ones already
                        // subscribed, and the list is saved without waiting for the results.
                        for (topic in configuration.topics) {
                            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                                .addOnCompleteListener { Log.d("FIREBASE_TOPIC", "subscribed to $topic: " + it.isSuccessful) }
                        }
                        preferences.saveSubscribedTopics(configuration.topics)
                    }
                } else {
                    // With Huawei services, the AppGallery configuration is used in the same way
                    // through the Huawei topic manager.
                    val result = configurationRepository.remote.getAppGalleryConfiguration()
                    if (result is ErrorState) {
                        return ErrorState(result.error)
                    }
                    val configuration = (result as SuccessState<AppGalleryConfigurationModel>).data
                    if (configuration != null) {
                        val topicManager = store as HuaweiTopicManager
                        val preferences = topicManager.preferences as AppPreferences
                        val savedTopics = preferences.subscribedTopics?.toList() ?: emptyList()
                        for (topic in ListUtils.difference(savedTopics, configuration.topics)) {
                            topicManager.setTopicSubscription(topic, false)
                        }
                        for (topic in configuration.topics) {
                            topicManager.setTopicSubscription(topic, true)
                        }
                        preferences.saveSubscribedTopics(configuration.topics)
                    }
                }
                return SuccessState<Unit>()
            }
            // Kind 10 layout: replace the local ticket with the signed-in user's server ticket.
            // Signed-out users get NotLoggedInError.
            10 -> {
                if (!(helper as AuthRepository).isLoggedIn()) {
                    return ErrorState(NotLoggedInError)
                }
                (store as UseCaseHandler).removeTicket(RemoveTicketValue(false))
                // Runs after the local ticket and its server copy were removed through the held
                // handler, so a failed fetch leaves an empty ticket.
                val result = (repository as TicketRepository).remote.fetchUserTicket()
                if (result is ErrorState) {
                    return ErrorState(result.error)
                }
                val ticket = (result as SuccessState<TicketModel>).data
                if (ticket != null) {
                    (service as CommonUseCases).saveTicket(ticket)
                }
                return SuccessState(Unit)
            }
            else -> {
                (repository as TicketRepository).remote.syncTicket()
                (helper as UseCaseGroup).refreshTicket()
                (service as AccountRefresher).refreshAccount()
                (store as TicketNotifier).notifyTicketChanged()
                // The last branch, for every other kind, syncs the ticket, then refreshes the
                // ticket, refreshes the account and notifies listeners, in that order.
                return SuccessState(Unit)
            }
        }
    }

    /**
     * Kind 1 layout (service is a RegionRepository). Builds a menu row for a favourite league with
     * id "my-league-<league id>".
     */
    suspend fun createLeagueItem(league: LeagueModel, favoritesItem: NavigationItemModel, count: Int): NavigationItemModel {
        val region = (service as RegionRepository).getRegion(league.regionId) as RegionModel?
        val id = "my-league-" + league.id
        // The icon comes from the league's region; an unknown region gives "".
        val iconName = region?.iconName ?: ""
        // The row is typed "LEAGUE", keeps the sport, region and league ids, and takes its
        // category fields and order from the favourites row so it is listed in that section.
        return NavigationItemModel(
            id, league.name, "", "", false, "LEAGUE", league.sportId.toInt(), league.regionId.toInt(), iconName,
            league.id.toInt(), favoritesItem.categoryTitle, favoritesItem.categoryOrder, favoritesItem.categoryTitle,
            favoritesItem.categoryDisplay, favoritesItem.itemOrder, true, null, null, -1000, null, -1000, -1,
            false, false, emptyList(), count
        )
    }

    /**
     * Kind 2 layout for updateToken.
     */
    constructor(
        firebaseTokenUseCase: FirebaseTokenUseCase,
        contextProvider: ContextProvider,
        useCaseGroup: UseCaseGroup,
        accountRepository: AccountRepository,
    ) : super() {
        kind = 2
        repository = firebaseTokenUseCase
        helper = contextProvider
        store = useCaseGroup
        service = accountRepository
    }

    /**
     * Kind 5 layout for updateCasinoPromotionProgress.
     */
    constructor(
        casinoRepository: CasinoRepository,
        casinoPromotionUseCases: CasinoPromotionUseCases,
        fetchCasinoGamesUseCase: FetchCasinoGamesUseCase,
        commonUseCases: CommonUseCases,
    ) : super() {
        kind = 5
        repository = casinoRepository
        helper = casinoPromotionUseCases
        service = fetchCasinoGamesUseCase
        store = commonUseCases
    }

    /**
     * Kind 7 layout for the push-topic branch of execute.
     */
    constructor(
        configurationRepository: ConfigurationRepository,
        firebaseTopicManager: FirebaseTopicManager,
        contextProvider: ContextProvider,
        huaweiTopicManager: HuaweiTopicManager,
    ) : super() {
        kind = 7
        repository = configurationRepository
        helper = firebaseTopicManager
        service = contextProvider
        store = huaweiTopicManager
    }

    /**
     * Kind 0 layout for the balance-limit branch of execute.
     */
    constructor(
        configurationRepository: ConfigurationRepository,
        sessionManager: SessionManager,
        accountRepository: AccountRepository,
        limitUseCases: LimitUseCases,
    ) : super() {
        kind = 0
        repository = configurationRepository
        helper = sessionManager
        service = accountRepository
        store = limitUseCases
    }

    /**
     * Kind 1 layout for the favourite-league branch of execute and createLeagueItem.
     */
    constructor(
        leagueRepository: LeagueRepository,
        regionRepository: RegionRepository,
        menuRepository: MenuRepository,
        sessionManager: SessionManager,
    ) : super() {
        kind = 1
        repository = leagueRepository
        service = regionRepository
        store = menuRepository
        helper = sessionManager
    }

    /**
     * Kind 3 layout for checkActivePayment; fetchPhoneNumbers and load also fit it because
     * repository is a PaymentMethodRepository.
     */
    constructor(
        paymentMethodRepository: PaymentMethodRepository,
        preferences: AppPreferences,
        accountRefresher: AccountRefresher,
        paymentStatusFactory: PaymentStatusFactory,
        applicationRepository: ApplicationRepository,
    ) : super() {
        kind = 3
        repository = paymentMethodRepository
        helper = preferences
        service = accountRefresher
        store = applicationRepository
    }

    /**
     * Kind 4 layout for postPayment; the account refresher sits in store here, unlike the kind 3
     * layout.
     */
    constructor(
        paymentMethodRepository: PaymentMethodRepository,
        accountRepository: AccountRepository,
        preferences: AppPreferences,
        accountRefresher: AccountRefresher,
    ) : super() {
        kind = 4
        repository = paymentMethodRepository
        service = accountRepository
        helper = preferences
        store = accountRefresher
    }

    /**
     * Kind 6 layout for fetchBetRadarStream.
     */
    constructor(
        mStreamingRepository: StreamingRepository,
        mEventRepository: EventRepository,
        fetchAndSaveBetRadarStreamingUseCase: FetchAndSaveBetRadarStreamingUseCase,
        authRepository: AuthRepository,
    ) : super() {
        kind = 6
        repository = mStreamingRepository
        helper = mEventRepository
        service = fetchAndSaveBetRadarStreamingUseCase
        store = authRepository
    }

    /**
     * Kind 11 layout for loadTicketByCode; the handler passed in is called for removeTicket, so it
     * must have the kind 9 layout.
     */
    constructor(
        ticketRepository: TicketRepository,
        commonUseCases: CommonUseCases,
        removeTicketHandler: UseCaseHandler,
        useCaseGroup: UseCaseGroup,
    ) : super() {
        kind = 11
        repository = ticketRepository
        helper = commonUseCases
        service = removeTicketHandler
        store = useCaseGroup
    }

    /**
     * Kind 12 layout, matching the casts of execute's last branch.
     */
    constructor(
        ticketRepository: TicketRepository,
        useCaseGroup: UseCaseGroup,
        accountRefresher: AccountRefresher,
        ticketNotifier: TicketNotifier,
    ) : super() {
        kind = 12
        repository = ticketRepository
        helper = useCaseGroup
        service = accountRefresher
        store = ticketNotifier
    }

    /**
     * Kind 9 layout for removeTicket: store takes the selection updates and helper the ticket
     * refresh.
     */
    constructor(
        ticketRepository: TicketRepository,
        refreshUseCaseGroup: UseCaseGroup,
        ticketNotifier: TicketNotifier,
        selectionUseCaseGroup: UseCaseGroup,
    ) : super() {
        kind = 9
        repository = ticketRepository
        helper = refreshUseCaseGroup
        service = ticketNotifier
        store = selectionUseCaseGroup
    }

    constructor(
        ticketRepository: TicketRepository,
        addSelectionUseCase: AddSelectionUseCase,
        customBetUseCases: CustomBetUseCases,
        useCaseGroup: UseCaseGroup,
    ) : super() {
        // Layout used by `removeTicketItemFromJalveDor`.
        kind = 8
        repository = ticketRepository
        helper = addSelectionUseCase
        service = customBetUseCases
        store = useCaseGroup
    }

    /**
     * Kind 10 layout for the user-ticket branch of execute; the handler passed in must have the
     * kind 9 layout for its removeTicket.
     */
    constructor(
        ticketRepository: TicketRepository,
        authRepository: AuthRepository,
        commonUseCases: CommonUseCases,
        removeTicketHandler: UseCaseHandler,
    ) : super() {
        kind = 10
        repository = ticketRepository
        helper = authRepository
        service = commonUseCases
        store = removeTicketHandler
    }

    /**
     * Kind 13 layout for addVirtualGameOnTicket.
     */
    constructor(
        virtualGamesRepository: VirtualGamesRepository,
        commonUseCases: CommonUseCases,
        gameRepository: GameRepository,
        virtualTicketCheckUseCase: VirtualTicketCheckUseCase,
    ) : super() {
        kind = 13
        repository = virtualGamesRepository
        helper = commonUseCases
        service = gameRepository
        store = virtualTicketCheckUseCase
    }

    constructor(
        chatProvider: SalesForceChatProvider,
        applicationHelper: GameLauncherHtml,
        entityHelper: AppUseCases,
        accountRepository: AccountRepository,
    ) : super() {
        // Layout the screen component builds for its request data.
        kind = 15
        repository = chatProvider
        helper = applicationHelper
        service = entityHelper
        store = accountRepository
    }

    constructor(
        gameRepository: GameRepository,
        homeCasinoRepository: HomeCasinoRepository,
        leagueRepository: LeagueRepository,
        analyticsContainer: AnalyticsContainer,
    ) : super() {
        // Layout the logout pipeline builds.
        kind = 16
        repository = gameRepository
        helper = homeCasinoRepository
        service = leagueRepository
        store = analyticsContainer
    }
}
