package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.usecase.model.AllSecureValue
import be.evvaria.meridianbet.core.usecase.model.MonriPanTokenValue
import app.usecase.AccessRepositoryHandler
import app.usecase.ApplicationUseCases
import app.casino.sync2.NotificationHelper
import app.casino.sync2.PaymentUseCase
import app.state.LoadingDetails
import app.state.LoadingState
import app.state.StateHolder
import app.ticket.TicketHelper
import app.account.AccountInteractor
import app.usecase.AppUseCases
import app.usecase.LimitChecker
import app.usecase.UseCaseHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.mapNotNull
import app.data.flow.PaymentCountLoader
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.PaymentCountUI
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue

/**
 * PaymentViewModel holds the payment screen state and starts payment requests
 * on the injected dispatcher.
 */
class PaymentViewModel(
    val paymentMethods: UseCaseHandler,
    val withdrawMethods: PaymentUseCase,
    val bonusSource: PaymentUseCase,
    val paymentProviders: NotificationHelper,
    val cardsRepository: UseCaseHandler,
    val tokenRepository: AppUseCases,
    val accountRepository: LimitChecker,
    val ticketsRepository: AccountInteractor,
    val userRepository: ApplicationUseCases,
    val securityRepository: AccountInteractor,
    val walletRepository: AccessRepositoryHandler,
    val transactionRepository: PaymentUseCase,
    val sessionRepository: TicketHelper,
    val settingsRepository: ApplicationUseCases,
    val cryptoRepository: AccountInteractor,
    val depositRepository: AccessRepositoryHandler,
    val bankRepository: UseCaseHandler,
    val voucherRepository: PaymentUseCase,
    val smsRepository: UseCaseHandler,
    val monriRepository: UseCaseHandler,
    val allSecureRepository: UseCaseHandler,
    val cashierRepository: UseCaseHandler,
    val limitsRepository: UseCaseHandler,
    val playerRepository: UseCaseHandler,
    val profileRepository: AppUseCases,
    val pinRepository: AccountInteractor,
    val loginRepository: AccessRepositoryHandler,
    val logoutRepository: UseCaseHandler,
    val dispatcherHolder: UseCaseHandler,
    val depositLimits: PaymentUseCase,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {
    val pendingItems = arrayListOf<PaymentBonusTicket>()
    val loadingState = MutableLiveData<StateHolder>()
    val errorState = MutableLiveData<StateHolder>()
    val paymentProvidersState = MutableLiveData<StateHolder>()
    val depositState = MutableLiveData<StateHolder>()
    val withdrawState = MutableLiveData<StateHolder>()
    val cardState = MutableLiveData<StateHolder>()
    val bankState = MutableLiveData<StateHolder>()
    val voucherState = MutableLiveData<StateHolder>()
    val smsState = MutableLiveData<StateHolder>()
    val monriState = MutableLiveData<StateHolder>()
    val allSecureState = MutableLiveData<StateHolder>()
    val limitsTrigger = MutableLiveData<PaymentIdRequest?>()
    val limitsState = MutableLiveData<StateHolder>()
    val transactionState = MutableLiveData<StateHolder>()
    val walletState = MutableLiveData<StateHolder>()
    val profileState = MutableLiveData<StateHolder>()
    val settingsState = MutableLiveData<StateHolder>()
    val pinState = MutableLiveData<StateHolder>()
    /**
     * Each new trigger value makes switchMap drop the previous inner liveData, so only the latest
     * request's results reach observers.
     */
    val providerSwitchTrigger = MutableLiveData<SearchRequest>()
    val providerSwitched: LiveData<StateHolder> = providerSwitchTrigger.switchMap { request ->
        liveData {
            // The inner block runs only while providerSwitched has active observers.
            emitSource(bankRepository.getPaymentProviders(request.query, request.date).asLiveData())
        }
    }
    val paymentMethodTrigger = MutableLiveData<SearchRequest>()
    val paymentMethodSwitched: LiveData<StateHolder> = paymentMethodTrigger.switchMap { request ->
        liveData {
            depositLimits.errors(request, this)
        }
    }
    /**
     * The helper gets the liveData scope and emits into it directly; a request replaced by a newer
     * trigger stops delivering.
     */
    val depositTrigger = MutableLiveData<TransactionsRequest>()
    val depositSwitched: LiveData<StateHolder> = depositTrigger.switchMap { request ->
        liveData {
            paymentMethods.deposit(request, this)
        }
    }
    val withdrawTrigger = MutableLiveData<TransactionsRequest>()
    val withdrawSwitched: LiveData<StateHolder> = withdrawTrigger.switchMap { request ->
        liveData {
            withdrawMethods.deposit(request, this)
        }
    }
    /**
     * As with the other triggers, setting a new value supersedes the previous card request.
     */
    val cardTrigger = MutableLiveData<PostPaymentValue>()
    val cardSwitched: LiveData<StateHolder> = cardTrigger.switchMap { value ->
        liveData {
            cardsRepository.postPayment(value, this)
        }
    }
    val bankTrigger = MutableLiveData<PostPaymentValue>()
    val bankSwitched: LiveData<StateHolder> = bankTrigger.switchMap { value ->
        liveData {
            bankRepository.postPayment(value, this)
        }
    }

    fun submitPayment(
        amount: Double,
        bonusTickets: ArrayList<PaymentBonusTicket>?,
        paymentMethodId: String,
        allSecureRequest: AllSecureValue?,
        panTokenRequest: MonriPanTokenValue?,
        type: String?
    ) {
        // Loading is posted before the launch, so observers see it even if the payment coroutine
        // has not started; postValue allows calls from any thread.
        loadingState.postValue(LoadingState(LoadingDetails(null, true)))
        // Runs on the injected dispatcher and is cancelled with viewModelScope when the view model
        // is cleared.
        viewModelScope.launch(dispatcher) {
            bankRepository.postPayment(
                PostPaymentValue(
                    providerId = paymentMethodId,
                    amount = amount,
                    bonusTickets = bonusTickets,
                    allSecureRequest = allSecureRequest,
                    panTokenRequest = panTokenRequest,
                    type = type
                ),
                MutableLiveData()
            )
        }
    }

    /**
     * threshold may be null and is passed through unchanged as the result; the outcome lands in
     * paymentProvidersState.
     */
    fun requestPaymentProvider(paymentProviderId: String, threshold: String?) {
        viewModelScope.launch(dispatcher) {
            paymentProviders.errors(
                PaymentResultValue(
                    id = paymentProviderId,
                    result = threshold
                ),
                paymentProvidersState
            )
        }
    }

    /**
     * paymentId may be null and is passed through unchanged together with the amount and isMax.
     */
    fun updateAmount(paymentId: String?, amount: Double, isMax: Boolean) {
        viewModelScope.launch(dispatcher) {
            bankRepository.getLimit(
                PaymentMethodValue(
                    paymentId = paymentId,
                    amount = amount,
                    isMax = isMax
                ),
                MutableLiveData()
            )
        }
    }

    // region Main screen

    // The payment notifications (stored payment counts) that wait for the player, read again on
    // each loadPaymentNotificationsTrigger post and on each change of the stored rows.
    val loadPaymentNotificationsTrigger = MutableLiveData<Unit>()

    val paymentNotifications: LiveData<List<PaymentCountUI>> = loadPaymentNotificationsTrigger.switchMap {
        val paymentRepository = bankRepository.repositories.paymentRepository
        FlowBlock<Any?> { PaymentCountLoader(paymentRepository)(this) }
            .mapNotNull { ((it as? SuccessState<*>)?.data as? List<*>)?.filterIsInstance<PaymentCountUI>() }
            .asLiveData()
    }

    // endregion
}
