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
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.api.dto.request.GetMonriCardsRequest
import be.evvaria.meridianbet.core.api.dto.request.DeleteMonriCardRequest
import be.evvaria.meridianbet.core.usecase.model.DeleteAllSecureCardValue
import be.evvaria.meridianbet.core.usecase.model.MonriConfirmPaymentValue
import be.evvaria.meridianbet.core.modelui.PaymentCountUI
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue
import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.usecase.model.ValidatePaymentAmountValue
import app.casino.repository.PaymentMethodRepository
import app.error.PaymentAmountValidationError
import app.error.PaymentRowError
import app.error.PaymentValidationError
import app.casino.repository.ApplicationRepository
import app.chat.support.AppGateway
import app.data.flow.PaymentMethod
import be.evvaria.meridianbet.core.api.dto.response.PaymentDepositResponse
import be.evvaria.meridianbet.core.modelui.PaymentStatusUI
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue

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
    // The withdrawal's state: its loading state, then the result (a withdraw result or an error).
    val withdrawState = MutableLiveData<Any?>()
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
    val providerSwitchTrigger = MutableLiveData<String>()
    val providerSwitched: LiveData<StateHolder> = providerSwitchTrigger.switchMap { request ->
        liveData {
            // The inner block runs only while providerSwitched has active observers.
            emitSource(bankRepository.getPaymentProviders(request, "deposit").asLiveData())
        }
    }
    val paymentMethodTrigger = MutableLiveData<String>()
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
            emit(StateHolder(cardsRepository.postPayment(value)))
        }
    }
    val bankTrigger = MutableLiveData<PostPaymentValue>()
    val bankSwitched: LiveData<StateHolder> = bankTrigger.switchMap { value ->
        liveData {
            emit(StateHolder(bankRepository.postPayment(value)))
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
                loadingState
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
                limitsState
            )
        }
    }

    // region Deposit and withdraw screens

    // The saved Monri cards and the saved phone numbers of a payment method.
    val monriCardsResult: LiveData<StateHolder>
        get() = cardState
    val phoneNumbersLiveData = MutableLiveData<LoadingResource>()
    val phoneNumbersResult: LiveData<LoadingResource>
        get() = phoneNumbersLiveData

    // Reads the player's saved AllSecure cards; the result goes to withdrawState.
    fun collectFirst() {
        viewModelScope.launch(dispatcher) { CollectFirstCoroutine(this@PaymentViewModel).invoke() }
    }

    // The result goes to cardState (monriCardsResult).
    fun getMonriCards(request: GetMonriCardsRequest) {
        viewModelScope.launch(dispatcher) { fetchMonriCards(this@PaymentViewModel, request) }
    }

    // The saved phone numbers for the provider and the screen's type ("deposit"); the result goes
    // to phoneNumbersLiveData.
    fun fetchPhoneNumbers(paymentProviderId: String, type: String) {
        viewModelScope.launch(dispatcher) { PaymentPhoneNumbersJob(this@PaymentViewModel, paymentProviderId, type).run() }
    }

    // The repository the card deletion reads the cards' remote source from.
    val monriCardRepository: UseCaseHandler
        get() = monriRepository

    // Deletes a saved Monri card; the cards left go to monriState.
    fun deleteMonriCard(request: DeleteMonriCardRequest) {
        viewModelScope.launch(dispatcher) { DeleteMonriCardBlock(this@PaymentViewModel, request)(this) }
    }

    // Deregisters a saved AllSecure card; the cards left go to voucherState.
    fun deleteAllSecureCard(value: DeleteAllSecureCardValue) {
        viewModelScope.launch(dispatcher) { DeleteAllSecureCardBlock(this@PaymentViewModel, value)(this) }
    }

    // Deletes the saved [phoneNumber] of the provider for the screen's [type] ("deposit"); the
    // numbers left go to allSecureState.
    fun deletePaymentPhoneNumber(paymentProviderId: String, phoneNumber: String, type: String) {
        viewModelScope.launch(dispatcher) { DeletePaymentPhoneFetch(this@PaymentViewModel, paymentProviderId, phoneNumber, type)(this) }
    }

    // Confirms a Monri card payment; the confirmation (MonriConfirmUI) goes to paymentProvidersState.
    fun confirmPayment(value: MonriConfirmPaymentValue) {
        viewModelScope.launch(dispatcher) { ConfirmPaymentCoroutine(this@PaymentViewModel, value)() }
    }

    // The use case whose repository holds the stored deposit methods (the deposit use case).
    val getPaymentsMethodUseCase: PaymentUseCase
        get() = bonusSource

    // endregion

    // region Main screen

    // The payment notifications (stored payment counts) that wait for the player, read again on
    // each loadPaymentNotificationsTrigger post and on each change of the stored rows.
    val loadPaymentNotificationsTrigger = MutableLiveData<Unit>()

    val paymentNotifications: LiveData<List<PaymentCountUI>> = loadPaymentNotificationsTrigger.switchMap {
        val paymentRepository = bankRepository.paymentMethodRepository.paymentMethodLocalDataSource
        FlowBlock<Any?> { PaymentCountLoader(paymentRepository)(this) }
            .mapNotNull { ((it as? SuccessState<*>)?.data as? List<*>)?.filterIsInstance<PaymentCountUI>() }
            .asLiveData()
    }

    // endregion

    // region Deposit and withdraw forms

    // The id of the payment method the form is for; the deposit screen posts it as
    // paymentMethodTrigger, the withdraw screen under this name.
    val selectedPaymentMethodId: MutableLiveData<String>
        get() = paymentMethodTrigger

    // The stored payment method with the selected id (null when it is not stored).
    val paymentMethod: LiveData<PaymentMethodUI?> = paymentMethodTrigger.switchMap { id ->
        liveData(dispatcher) { emit(findPaymentMethod(id)) }
    }

    // Whether the balance is too low for the selected payment method.
    val lowBalance: LiveData<Any?> = paymentMethodTrigger.switchMap(LiveDataFactory6(this, 0))

    // The withdraw limits of the selected method: [min, max, bet shop min]; a bet shop payout has
    // the method's own minimum.
    val minMaxAmounts: LiveData<ArrayList<Double>> = paymentMethod.switchMap { method ->
        liveData {
            val range = method?.withdrawalAmountRange
            emit(arrayListOf(range?.min ?: 0.0, range?.max ?: 0.0, range?.min ?: 0.0))
        }
    }

    // The quick withdraw amounts of the selected method.
    val quickAmounts: LiveData<ArrayList<Double>> = paymentMethod.switchMap { method ->
        liveData { emit(ArrayList(method?.withdrawalAmountRange?.steps ?: emptyList())) }
    }

    // Results of the input row checks (validateInput / validatePaymentMethod), which
    // ValidatePaymentMethodLambda posts to profileState.
    val inputValidation: LiveData<StateHolder>
        get() = profileState
    val validation: LiveData<StateHolder>
        get() = profileState

    // Results of the amount checks (validateAmount / validateBetValue).
    val amountLiveData = MutableLiveData<LoadingResource>()
    val amountValidation: LiveData<LoadingResource>
        get() = amountLiveData

    // The outcome of the submitted withdrawal.
    val paymentStatus: LiveData<Any?>
        get() = withdrawState

    private suspend fun findPaymentMethod(id: String?): PaymentMethodUI? =
        (bankRepository.repository as PaymentMethodRepository).let { repository ->
            repository.getPaymentMethod(id ?: "")?.let { repository.paymentMethodLocalDataSource.details[id] }
        }

    // Checks one input row of the method; the result goes to profileState.
    fun validatePaymentMethod(paymentMethodId: String?, inputParameters: InputParameters, betShop: BetShopUI? = null) {
        viewModelScope.launch(dispatcher) {
            ValidatePaymentMethodLambda(this@PaymentViewModel, paymentMethodId ?: "", inputParameters, betShop)(this)
        }
    }

    fun validateInput(paymentMethodId: String?, inputParameters: InputParameters) =
        validatePaymentMethod(paymentMethodId, inputParameters)

    // Checks the amount against the method's deposit (isDeposit) or withdraw range; a failure
    // names the "amount" row. The result goes to amountLiveData.
    fun validateAmount(paymentMethodId: String?, amount: Double, isDeposit: Boolean) {
        viewModelScope.launch(dispatcher) { ValidatePaymentAmountTask(this@PaymentViewModel, paymentMethodId ?: "", amount, isDeposit)() }
    }

    // ValidatePaymentAmountTask's use case: the amount against the method's deposit or withdraw range.
    val validatePaymentAmountUseCase: PaymentViewModel get() = this

    suspend fun execute(value: ValidatePaymentAmountValue): Result<*> {
        val method = findPaymentMethod(value.paymentCode)
        val range = if (value.isDeposit) method?.depositAmountRange else method?.withdrawalAmountRange
        val amount = value.amount
        val outOfRange = range != null && ((range.min > 0 && amount < range.min) || (range.max > 0 && amount > range.max))
        return if (outOfRange) {
            ErrorState(PaymentAmountValidationError(listOf(PaymentValidationError(PaymentRowError("amount")))))
        } else {
            SuccessState(amount)
        }
    }

    fun validateBetValue(paymentMethodId: String?, amount: Double, isDeposit: Boolean) =
        validateAmount(paymentMethodId, amount, isDeposit)

    // Submits a withdrawal; the result goes to withdrawState.
    fun submitPayment(
        paymentMethodId: String,
        amount: Double,
        inputParameters: List<InputParameters>,
        betShop: BetShopUI?,
        bankTransferType: String?,
        phoneNumber: String?
    ) {
        withdrawState.postValue(StateHolder(SuccessState(null, true)))
        viewModelScope.launch(dispatcher) {
            val result = bankRepository.postPayment(
                PostPaymentValue(
                    paymentMethodId, amount, ArrayList(inputParameters), betShop,
                    bankTransferType = bankTransferType, phoneNumber = phoneNumber
                )
            )
            withdrawState.postValue(StateHolder(result))
        }
    }

    // Submits a deposit (postPayment); the result goes to loadingState.
    fun deposit(
        depositAmount: Double,
        inputParametersList: List<InputParameters>,
        paymentMethodId: String,
        allSecureValue: AllSecureValue?,
        monriPanTokenValue: MonriPanTokenValue?,
        selectedPhone: String?
    ) {
        loadingState.postValue(StateHolder(SuccessState(null, true)))
        viewModelScope.launch(dispatcher) {
            postPayment(
                this@PaymentViewModel, paymentMethodId, depositAmount, ArrayList(inputParametersList),
                allSecureValue, monriPanTokenValue, selectedPhone
            )
        }
    }

    // The provider's page takes the deposit of [response]; the app follows it as the active payment.
    fun followPayment(response: PaymentDepositResponse) {
        response.paymentId?.let { (playerRepository.helper as AppGateway).setActivePaymentId("d_$it") }
    }

    // The stored deposit methods with their details, in the stored order.
    val depositPaymentMethods: LiveData<List<PaymentMethodUI>> = liveData(dispatcher) {
        val local = bonusSource.paymentRepository.paymentMethodLocalDataSource
        local.observeDepositPaymentMethods(GetPaymentsMethodValue(pendingItems)).collect { state ->
            ((state as? SuccessState<*>)?.data as? List<*>)?.let { rows ->
                emit(rows.filterIsInstance<PaymentMethod>().mapNotNull { local.details[it.id] })
            }
        }
    }

    // The stored withdrawal methods with their details, in the stored order (the withdraw screen
    // opened without a method offers them).
    val withdrawPaymentMethods: LiveData<List<PaymentMethodUI>> = liveData(dispatcher) {
        val local = withdrawMethods.paymentRepository.paymentMethodLocalDataSource
        local.observeWithdrawalPaymentMethods(GetPaymentsMethodValue(pendingItems)).collect { state ->
            ((state as? SuccessState<*>)?.data as? List<*>)?.let { rows ->
                emit(rows.filterIsInstance<PaymentMethod>().mapNotNull { local.details[it.id] })
            }
        }
    }

    // Follows the active payment (DelayedSignalTask) until the server has its outcome; the status
    // it ends with.
    suspend fun awaitActivePayment(): PaymentStatusUI? {
        DelayedSignalTask(this).execute()
        return (playerRepository.store as ApplicationRepository).updates.replayCache.lastOrNull()
    }

    // endregion
}
