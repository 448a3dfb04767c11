package app.viewmodel

import verification.AccountStateEmitter
import analytics.AnalyticsContainer
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.util.Clock
import app.error.MessageException
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.errors.ThrowableError
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState
import be.evvaria.meridianbet.core.api.dto.request.EmailActivationRequest
import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.MyAccountRowUI
import navigation.AccountNavigationUseCase
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.AccountBalancesModel
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.usecase.model.FetchLifetimeNetProfitValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.e_2
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.startup.AuthScopeChecker
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.LanguageUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import chat.ChatRequestEmitter
import chat.RepositoryHolder
import chat.SalesForceChatProvider
import config.ConfigRepository
import app.credentials.CredentialStore
import digest.DigestFactory
import app.ticketvalue.ExternalAccountUseCase
import app.ticketvalue.ModuleHolder
import features.FeatureToggle
import app.account.AccountInteractor
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logout.LogoutHandler
import app.viewmodels.ViewModelCreator
import app.usecase.UseCaseHandler
import app.casino.repository.LeagueRepository
import myaccount.MyAccountUseCase
import storage.PreferencesStore
import notifications.CasinoPromotionHandler
import app.casino.sync.AccountRefreshUseCase
import app.casino.repository.AccountRepository
import app.casino.sync.ActivationUseCase
import app.casino.sync.CasinoDataFetcher
import app.casino.sync.RegistrationUseCase
import signin.SignInRepository
import auth.signin.SignInUseCase
import app.translation.TranslationRepository
import app.usecase.AppUseCases
import app.usecase.ApplicationUseCases
import usecase.MaintenanceUseCase
import usecase.NetworkMonitor
import registration.validation.RegistrationRowValidator

/**
 * Session-level view model. Most results are untyped MutableLiveData<Any> that the calls below
 * fill through secureLiveData or liveValue.
 */
class AppSessionViewModel(
    val userRepository: SignInUseCase,
    val accountRepository: SignInRepository,
    val authRepository: AuthScopeChecker,
    val configRepository: ConfigRepository,
    val localeRepository: ConfigRepository,
    val themeRepository: LogoutHandler,
    val sessionRepository: SalesForceChatProvider,
    val analyticsRepository: ExternalAccountUseCase,
    val crashReporter: DigestFactory,
    val featureFlags: AnalyticsContainer,
    val signInUseCase: CasinoPromotionHandler,
    val resetUseCase: AccountInteractor,
    val accountUseCase: MyAccountUseCase,
    val preferencesStore: PreferencesStore,
    val languageUseCase: RegistrationUseCase,
    val themeUseCase: ModuleHolder,
    val pinUseCase: TranslationRepository,
    val logoutUseCase: CasinoPromotionHandler,
    val cashOutUseCase: ActivationUseCase,
    val depositUseCase: ActivationUseCase,
    val withdrawUseCase: ActivationUseCase,
    val userFetchUseCase: AccountRefreshUseCase,
    val bonusUseCase: AccountRepository,
    val networkMonitor: NetworkMonitor,
    val tokenStore: ConfigRepository,
    val profileUseCase: CasinoDataFetcher,
    val ticketUseCase: AccountInteractor,
    val betUseCase: RegistrationRowValidator,
    val couponUseCase: RegistrationRowValidator,
    val sessionTimer: NetworkMonitor,
    rowValidator: RegistrationRowValidator,
    val pushUseCase: ApplicationUseCases,
    val messageUseCase: AppUseCases,
    val reminderUseCase: AccountInteractor,
    val linkUseCase: RepositoryHolder,
    val sharingUseCase: ChatRequestEmitter,
    val maintenanceUseCase: MaintenanceUseCase,
    val loginEvents: AccountStateEmitter,
    val logoutEvents: AccountStateEmitter,
    val dataRepository: AuthScopeChecker,
    val verifyUseCase: MaintenanceUseCase,
    val imageLoader: CredentialStore,
    val imageCache: CredentialStore,
    /** The session timer's interactor, which the reality check asks. */
    val sessionTimerUseCase: AccountInteractor,
    /** The account menu's rows (kind 26: the stored account navigation, filtered). */
    val accountRowsUseCase: AccountInteractor,
    /** Holds the account menu's rows for the signed-in player; the log-out empties it. */
    val accountNavigationUseCase: AccountNavigationUseCase,
) : ViewModel() {

    /** The account menu's rows, by the id of the menu item each opens. */
    val accountRows = MutableLiveData<List<MyAccountRowUI>>()

    fun loadAccountRows() {
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val rows = (accountRowsUseCase.execute() as? SuccessState<List<MyAccountRowUI>>)?.data ?: return@launch
            accountNavigationUseCase.navigationItems.apply { clear(); addAll(rows) }
            accountRows.postValue(rows)
        }
    }

    val signInResult = MutableLiveData<Any>()
    // The sign-in's outcome when it went through the check-in (SignInStatusLoader).
    val checkInResult = MutableLiveData<Any>()
    val accountResult = MutableLiveData<Any>()
    val bonusResult = MutableLiveData<Any>()

    val refreshTrigger = MutableLiveData<Any>()
    var lastAmount: Double = 0.0

    val configResult = MutableLiveData<Any>()
    val languageResult = MutableLiveData<Any>()
    val themeResult = MutableLiveData<Any>()
    val pinResult = MutableLiveData<Any>()
    val ticketResult = MutableLiveData<Any>()

    val betResult = MutableLiveData<Any>()
    val couponResult = MutableLiveData<Any>()
    val profileResult = MutableLiveData<Any>()
    val messageResult = MutableLiveData<Any>()
    val pushResult = MutableLiveData<Any>()

    val linkResult = MutableLiveData<Any>()
    val sharingResult = MutableLiveData<Any>()
    val reminderResult = MutableLiveData<Any>()
    val maintenanceResult = MutableLiveData<Any>()
    val verifyResult = MutableLiveData<Any>()
    val errorResult = MutableLiveData<Any>()

    val resetResult = MutableLiveData<Any>()

    val myAccountTrigger = MutableLiveData<Any>()
    // Each value posted to myAccountTrigger re-runs getMyAccount with GetMyAccountValue(false).
    // The trigger's own value is ignored.
    val myAccountResult: LiveData<Any> = myAccountTrigger.switchMap {
        secureSource({
            accountUseCase.getMyAccount(GetMyAccountValue(false))
        }, {
            accountResult
        }, emit = false)
    }

    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshTrigger.liveValue(AppSessionViewModel::class.java.simpleName, "refreshData", FetchJalveDorValue())
            errorResult.liveValue(AppSessionViewModel::class.java.simpleName, "refreshData", FetchErrorValue())
            resetResult.liveValue(AppSessionViewModel::class.java.simpleName, "refreshData", FetchResetEventTimerValue())
            // Only the bonus fetch is gated by doIfConnectedNoLoader. The other five requests are
            // issued regardless of connectivity.
            doIfConnectedNoLoader {
                bonusResult.liveValue(AppSessionViewModel::class.java.simpleName, "refreshData", FetchBonusValue())
            }
            linkResult.liveValue(AppSessionViewModel::class.java.simpleName, "refreshData", GetInitialConfigurationValue())
            sharingResult.liveValue(AppSessionViewModel::class.java.simpleName, "refreshData", GetReferFriendLinkValue())
        }
    }

    /** Posts the connection's check (a success, or a NetworkError) to refreshTrigger. */
    fun checkConnection() {
        viewModelScope.launch(Dispatchers.IO) { ConfigurationLiveDataLambda(this@AppSessionViewModel)(this) }
    }

    fun refreshAccount(force: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            secureLiveData(AppSessionViewModel::class.java.simpleName, "refreshAccount", force, accountResult)
        }
    }

    /** The account refresh the casino screen runs after showing the lifetime net profit. */
    val repository: AccountRefreshUseCase get() = userFetchUseCase

    val limitTrigger = MutableLiveData<Any>()
    // The trigger's value becomes the argument of GetLimitAmountsValue, so callers must post
    // whatever that value expects.
    val limitResult = limitTrigger.switchMap {
        secureSource({
            profileUseCase.getLimitAmounts(GetLimitAmountsValue(it))
        }, {
            profileResult
        }, emit = false)
    }

    val refreshSignal = MutableLiveData<Any>()
    // Driven by triggerRefresh; the posted value itself is not used.
    @JvmField
    val refreshResult = refreshSignal.switchMap {
        secureSource({
            resetUseCase.reset(ResetValue(""))
        }, {
            reminderResult
        }, emit = false)
    }

    val pagerTrigger = MutableLiveData<Any>()
    val pagerResult = pagerTrigger.switchMap {
        secureSource({
            profileUseCase.initPager(PagerValue(profileResult))
        }, {
            profileResult
        }, emit = false)
    }

    val sessionKeyTrigger: MutableLiveData<Any> = MutableLiveData()
    // 5 * 60 * 1000 = 300000 ms.
    var refreshIntervalMs = 5 * 60 * 1000L //5 min

    val sessionKeyResult = sessionKeyTrigger.switchMap {
        // connectPushResult is declared further down. Reading it here works only because the
        // lambda runs after construction, when the trigger emits.
        if (isConnected && (connectPushResult.hasObservers() || connectPushResult.hasActiveObservers())) {
            liveData {
                // The session key is emitted before connectPushResult is notified. Without a
                // connection or an observer, tokenStore is never read and a fresh
                // SessionKeyValue() is returned.
                emit(tokenStore.sessionKey())
                connectPushResult.postValue(SessionKeyValue())
            }
        } else MutableLiveData(SessionKeyValue())
    }

    fun triggerRefresh() {
        // postValue may be called from any thread. Several posts before the main thread runs keep
        // only the last one.
        refreshSignal.postValue(Unit)
    }

    /**
     * Resets the password of the account [apiName] with the code it was sent; [mapper] holds the
     * new password twice, as the form's map (field id to text) or its filled rows. The outcome
     * goes to resetPasswordResult.
     */
    fun resetPassword(resetCode: String, mapper: Any?, apiName: Int, showLoader: Any?) {
        viewModelScope.launch(Dispatchers.IO) {
            ResetPasswordLiveData(this@AppSessionViewModel, resetCode, apiName, formValue(mapper, "NEW_PASSWORD"), formValue(mapper, "REPEATED_NEW_PASSWORD")).load()
        }
    }

    /** The value of the field [id] in a form given as a map (id to value) or as filled rows; empty when absent. */
    private fun formValue(form: Any?, id: String): Any = when (form) {
        is Map<*, *> -> form[id]
        is List<*> -> form.filterIsInstance<RegistrationFilledRow>().firstOrNull { it.id == id }?.value
        else -> null
    } ?: ""

    /** The outcome of a password reset; the reset dialogs read it as ticketResult. */
    val resetPasswordResult: MutableLiveData<Any> get() = ticketResult

    /** Asks for a password-reset code for a username or e-mail; the answer goes to pinResult. */
    fun forgotPassword(email: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ForgotPasswordPostTask(this@AppSessionViewModel, email).run()
        }
    }

    val connectPushResult = MutableLiveData<SessionKeyValue?>()
    // featureFlags.toggle must be a FeatureToggle; any other type throws ClassCastException.
    fun isFeatureEnabled() = (featureFlags.toggle as FeatureToggle).isEnabled()

    fun startSupportChat() {
        // Starts the chat on the main dispatcher, unlike the IO launches elsewhere in this class.
        viewModelScope.launch(Dispatchers.Main) {
            sessionRepository.startChatWithDK()
        }
    }

    // The style is stored under THEME_TYPE before the mode changes. 0 is dark, 1 is light, 2
    // follows the system. Other values are stored but leave the night mode as it was.
    fun setThemeType(style: Int) {
        (localeRepository.storage.preferences as SharedPreferences).edit().putInt("THEME_TYPE", style).apply()
        when (style) {
            0 -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) }
            1 -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) }
            2 -> { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }
        }
    }

    fun syncConfiguration() {
        // GlobalScope is not cancelled when this view model is cleared, so the configuration
        // request outlives the screen.
        GlobalScope.launch {
            secureLiveData(AppSessionViewModel::class.java.simpleName, "syncConfiguration", GetInitialConfigurationValue(), configResult)
        }
    }

    fun submitForm(values: HashMap<*, *>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Results land in connectPushResult, the same LiveData whose observers gate
            // sessionKeyResult.
            secureLiveData(AppSessionViewModel::class.java.simpleName, "submitForm", values, connectPushResult)
        }
    }

    // afterReset (sign-in with the new password after a reset) and isAfterVerification (sign-in
    // after the SMS code was verified) only say where the call comes from. SignInStatusLoader signs
    // in and posts the outcome to signInResult, or to checkInResult when the face-recognition
    // check-in is due (a test user skips it).
    fun signIn(
        signInValue: SignInValue,
        delay: Long? = null,
        testUser: Boolean = false,
        afterReset: Boolean = false,
        isAfterVerification: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            SignInStatusLoader(delay, testUser, this@AppSessionViewModel, signInValue).load()
        }
    }

    // The one-time sign-in code the token server sends the user (AuthenticationManager.getOtpCode,
    // oauth/otp): a success, or the refusal as a MessageException, goes to otpCodeResult; the code
    // then signs in through signIn with a SignInValue whose isLoginWithOtp is set.
    val otpCodeResult = MutableLiveData<Any>()

    fun requestOtpCode(username: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = AuthenticationManager.getOtpCode(username)
            val error = (state as? ErrorAuthState<*>)?.error
            Clock.postResult(
                if (error == null) SuccessState(Unit)
                else ErrorResult(MessageException((error as? ThrowableError)?.throwable?.message ?: "")),
                otpCodeResult
            )
        }
    }

    // Whether the last non-verified notice went out (NonVerifiedNotifier sets it).
    val nonVerifiedSent = kotlin.jvm.internal.Ref.BooleanRef()
    private var nonVerifiedJob: kotlinx.coroutines.Job? = null

    // A stored account the server hasn't verified is told so once, after the configuration's
    // notifyNonVerifiedAfterSeconds (loginEvents.notifyNonVerified); accountFlowLiveData carries it.
    fun notifyNonVerified() {
        if (nonVerifiedJob?.isActive == true) return
        nonVerifiedJob = viewModelScope.launch(Dispatchers.IO) {
            if (loginEvents.accountRepository.getAccount()?.verified == false) loginEvents.notifyNonVerified(e_2.h, nonVerifiedSent)
        }
    }

    // Whether the device is online, as the network monitor reports it.
    val isConnected: Boolean
        get() = networkMonitor.isConnected()

    // Runs block only while online; no loader is shown for it.
    suspend fun doIfConnectedNoLoader(block: suspend () -> Unit) {
        if (isConnected) block()
    }

    // region Home screen and dialogs

    /**
     * The signed-in account: a SuccessState holding the MyAccountUI, or no data for a guest.
     * [loadUser] fills it.
     */
    val myAccount = MutableLiveData<StateWrapper>()

    // The configuration loaded at startup; null until then.
    val initialConfiguration: InitialConfigurationModel?
        get() = e_2.h

    // The store of the app settings (THEME_TYPE); setThemeType writes the same store.
    val appSettings: ConfigRepository
        get() = localeRepository

    val settingsRepository: ConfigRepository
        get() = localeRepository

    // The store of the betting settings (ENABLE_DIRECT_PLAYING).
    val bettingSettings: ConfigRepository
        get() = tokenStore

    val translationRepository: TranslationRepository
        get() = pinUseCase

    val lifetimeNetProfitRepository: AccountInteractor
        get() = reminderUseCase

    val checkUnverifiedAccountTrigger = MutableLiveData<Unit>()
    val loadLifetimeNetProfitTrigger = MutableLiveData<Unit>()
    val loadRealityCheckTrigger = MutableLiveData<Unit>()

    val emailActivationState = MutableLiveData<LoadingResource>()

    // The SMS activation's result SmsActivationCoroutine posts: the verification dialog reads it
    // as couponResult (success: sign in; error: shown).
    val stateLive: MutableLiveData<Any>
        get() = couponResult
    val unknownException = MutableLiveData<LoadingResource>()
    val refreshConfiguration = MutableLiveData<LoadingResource>()

    // Set once the verification dialog was shown, so it shows once per session.
    private var verificationDialogShown = false

    /**
     * An error while the signed-in account is not verified (the account shows the blinking verify
     * button), once per session; nothing otherwise.
     */
    val unverifiedAccount: LiveData<LoadingResource> = checkUnverifiedAccountTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val account = (myAccount.value?.state as? SuccessState<*>)?.data as? MyAccountUI
            if (!verificationDialogShown && account != null && account.isVisibleVerifiedBlinkingButton) {
                emit(LoadingResource(ErrorResult(UnverifiedAccountError)))
            }
        }
    }

    // The lifetime net profit with its dialog flag; null when none was fetched.
    val lifetimeNetProfit: LiveData<LifetimeNetProfitUI?> = loadLifetimeNetProfitTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val result = reminderUseCase.fetchLifetimeNetProfit(FetchLifetimeNetProfitValue(true, false))
            emit((result as? SuccessState<*>)?.data as? LifetimeNetProfitUI)
        }
    }

    // The reality check is due: the end time of each session window that ran out (the session
    // timer's dataFlow, FetchFlowLiveData).
    val realityCheck: LiveData<Any?> = loadRealityCheckTrigger.switchMap {
        liveData { FetchFlowLiveData(this@AppSessionViewModel)(this) }
    }

    // The limit amounts; an ErrorResult(SetLimitRequiredError) asks the player to set limits.
    val limitsState: LiveData<Any>
        get() = limitResult

    fun loadUser() {
        viewModelScope.launch(Dispatchers.IO) {
            myAccount.postValue(StateWrapper(accountUseCase.getMyAccount(GetMyAccountValue(false))))
        }
    }

    // A change of the stored account while a player is shown (a balance from the socket,
    // app.socket.syncBalance) shows it again, as the stored account's observer (MyAccountCollector) does.
    private val accountObserver = viewModelScope.launch(Dispatchers.IO) {
        accountUseCase.accountChanges().collect { if (isLoggedIn()) loadUser() }
    }

    fun isLoggedIn(): Boolean = (myAccount.value?.state as? SuccessState<*>)?.data != null

    // The signed-in player's balances, read again from the server by loadBalance; null for a guest.
    val balance = MutableLiveData<AccountBalancesModel?>()

    fun loadBalance() {
        viewModelScope.launch(Dispatchers.IO) {
            val account = (accountUseCase.getMyAccount(GetMyAccountValue(true)) as? SuccessState<*>)?.data as? MyAccountUI
            balance.postValue(account?.balances)
        }
    }

    // The screens' balance pull-to-refresh: the account (whose balances the toolbar shows) and the balances read again.
    fun refresh() {
        refreshAccount(true)
        loadBalance()
    }

    // The settings offer the fingerprint login only to a signed-in player.
    fun showFingerprintOption(): Boolean = isLoggedIn()

    // The amount the player picked or typed on the money buttons.
    fun selectMoneyButton(amount: Double) {
        lastAmount = amount
    }

    // The ticket reports the ticket details screens follow while they are shown.
    val subscribedTicketReports = mutableSetOf<String>()

    fun subscribeToTicketReport(subscribe: Boolean, model: FetchAndSaveTicketReportByIdModel) {
        if (subscribe) subscribedTicketReports.add(model.ticketId) else subscribedTicketReports.remove(model.ticketId)
    }

    fun onVerificationDialogShown() {
        verificationDialogShown = true
    }

    // The early payouts of the event the event details screen shows (EventPayoutsLoader), for the
    // event loadPayouts or setTimer named last. While the payout timer is set they are read again
    // every delay; stopTimer ends it.
    val payouts = MutableLiveData<List<Any>>()
    var payoutEventId: Long = -1L
    private var payoutTimer: kotlinx.coroutines.Job? = null

    // With refresh the last event's payouts are cleared first, so they are not shown for this one.
    fun loadPayouts(eventId: Long, refresh: Boolean) {
        payoutEventId = eventId
        if (refresh) payouts.postValue(emptyList())
        viewModelScope.launch(Dispatchers.IO) { EventPayoutsLoader(this@AppSessionViewModel, eventId)() }
    }

    fun setTimer(eventId: Long, delayMillis: Long, enabled: Boolean) {
        payoutEventId = eventId
        payoutTimer?.cancel()
        payoutTimer = if (!enabled) null else viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                EventPayoutsLoader(this@AppSessionViewModel, eventId)()
                kotlinx.coroutines.delay(delayMillis)
            }
        }
    }

    fun stopTimer() {
        payoutTimer?.cancel()
        payoutTimer = null
    }

    // Signs out, then reloads the (now guest) account.
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            DataReloadCoroutine(this@AppSessionViewModel).reload()
            myAccount.postValue(StateWrapper(accountUseCase.getMyAccount(GetMyAccountValue(false))))
            // The account's listeners learn that the account changed (logoutEvents).
            StartSyncCoroutine(this@AppSessionViewModel)()
            // The side menu's favourite leagues synced again (UseCaseHandler kind 1), as the sign-in does: the guest's placeholder.
            ViewModelCreator.variant(UseCaseHandler::class.java, LeagueRepository::class.java).execute()
        }
    }

    fun refreshSession() {
        viewModelScope.launch(Dispatchers.IO) { RefreshCoroutine2(this@AppSessionViewModel)() }
    }

    // The session's timed refresh: a signed-in session is checked with the token server first
    // (WaitForSignalJob: its token renewed at once), then every refreshIntervalMs the connection is
    // checked again (runSession) and the session's token is renewed (SessionRefreshJob), long before
    // it runs out. Started once, it runs while the view model lives.
    private var sessionRefresh: kotlinx.coroutines.Job? = null

    fun startSessionRefresh() {
        if (sessionRefresh?.isActive == true) return
        sessionRefresh = viewModelScope.launch {
            kotlinx.coroutines.withContext(Dispatchers.IO) { WaitForSignalJob(this@AppSessionViewModel).run() }
            while (true) {
                kotlinx.coroutines.delay(refreshIntervalMs)
                kotlinx.coroutines.withContext(Dispatchers.IO) {
                    runSession(this@AppSessionViewModel)
                    SessionRefreshJob(this@AppSessionViewModel).run()
                }
            }
        }
    }

    fun setLanguage(language: String) {
        viewModelScope.launch(Dispatchers.IO, block = SetLanguageCoroutine(this, language))
    }

    // The text shared when the player shares the app: the app's share link.
    fun getShareText(): String = getShareAppLink()

    // Sends the device's push token to the server.
    fun sendDeviceInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.refreshFirebaseToken(AppSessionViewModel::class.java.simpleName)
        }
    }

    fun activateEmail(code: String, accountId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            Clock.postResult(cashOutUseCase.activateByEmail(EmailActivationRequest(code, accountId)), emailActivationState)
        }
    }

    fun getLanguages(): ArrayList<LanguageUI> = getAdditionalLanguageList()

    // endregion

    // region My account

    /** Each value posted reloads the account, from the server first when it asks forceRefresh. */
    val getMyAccountLiveData = MutableLiveData<GetMyAccountValue>()

    /**
     * The account the personal details show: a LoadingResource of its MyAccountUI, which the
     * screens' observers unwrap.
     */
    @Suppress("UNCHECKED_CAST")
    val accountUIMutableStateFlow: LiveData<MyAccountUI> = getMyAccountLiveData.switchMap { request ->
        liveData { myAccountLiveDataContinuation(this, this@AppSessionViewModel, request) }
    } as LiveData<MyAccountUI>

    /**
     * The last save of the personal details (e-mail and newsletters together): updateAccount's
     * result, null once resetStates forgot it.
     */
    val changeEmailUIStateFlow: LiveData<*>
        get() = sharingResult
    val newsletterUIStateFlow: LiveData<*>
        get() = sharingResult

    /** The account as last loaded for the personal details. */
    val meUIStateFlow: LiveData<MyAccountUI>
        get() = accountUIMutableStateFlow

    /** Forgets the last save's result, so a sheet opened again doesn't show it. */
    fun resetStates() {
        sharingResult.value = null
    }

    /** Saves the changed personal details (field key to value); the result goes to sharingResult. */
    @Suppress("UNCHECKED_CAST")
    fun updateAccount(fields: HashMap<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) { UpdateAccountCoroutine(this@AppSessionViewModel, fields as HashMap<String, String>)() }
    }

    /** Changes the password on the server; the result goes to languageResult. */
    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        viewModelScope.launch(Dispatchers.IO) { changePassword(this@AppSessionViewModel, oldPassword, newPassword, confirmPassword) }
    }

    // endregion

    companion object {
        /**
         * This re-runs myAccountResult only while that LiveData is observed, as switchMap stays
         * inactive otherwise.
         */
        fun requestMyAccount(viewModel: AppSessionViewModel) {
            viewModel.myAccountTrigger.postValue(GetMyAccountValue(false))
        }

        /**
         * Collects the additional languages and then the default, and drops the selected language.
         * Duplicates are kept. With additional ["en", "de"], default "sr" and selected "EN", the
         * result is ["de", "sr"]. With no source, the list is empty.
         */
        fun getAdditionalLanguageList(): ArrayList<LanguageUI> {
            val languageList = ArrayList<String>()
            com.bumptech.glide.e_2.h?.additionalLanguages?.forEach { languageList.add(it) }
            com.bumptech.glide.e_2.h?.defaultLanguage?.let { languageList.add(it) }
            // Locale.ROOT keeps the case-insensitive match independent of the device locale.
            return languageList.filter { it.lowercase(Locale.ROOT) != LanguageUtil.selectedLanguage().lowercase(Locale.ROOT) }
                .map { LanguageUI(it, LanguageUtil.getImageByLocale(it), Locale(it, "")) }
                .toMutableList() as ArrayList<LanguageUI>
        }

        fun getShareAppLink(): String {
            // Callers get an empty string rather than null when no link is available.
            return com.bumptech.glide.e_2.h?.shareAndroidApp ?: ""
        }
    }
}
