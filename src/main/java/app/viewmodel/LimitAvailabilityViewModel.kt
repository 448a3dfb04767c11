package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.access.AccessSettings
import app.casino.sync.AccountRefreshUseCase
import app.time.ChooseTimeItems
import app.usecase.AppUseCases
import app.usecase.AppUtils
import app.usecase.BetUseCases
import app.usecase.ConfigurationFetcher
import app.usecase.LimitChecker
import app.usecase.LimitHelper
import app.usecase.LimitUseCases
import app.usecase.TransactionLimitUseCase
import app.usecase.UseCaseHandler
import app.usecase.config.ConfigViewModel
import be.evvaria.meridianbet.core.api.dto.response.limit.SetAvailabilityDailyLimitPeriodRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.SetAvailabilityPeriodRequest
import be.evvaria.meridianbet.core.modelui.ChooseTimeUI
import be.evvaria.meridianbet.core.modelui.limit.LimitAvailabilityPeriodDataUI
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the choices made on the limit availability screen and builds the period request from them
 * when asked.
 */
class LimitAvailabilityViewModel(
    val limitsUseCase: ConfigurationFetcher,
    val setLimitUseCase: LimitChecker,
    val betUseCases: BetUseCases,
    val configurationFetcher: ConfigurationFetcher,
    val transactionLimitUseCase: TransactionLimitUseCase,
    val limitUseCases: LimitUseCases,
    val appUseCases: AppUseCases,
    val limitChecker: LimitChecker,
    val limitHelper: LimitHelper,
    val appUseCasesSecond: AppUseCases,
    val useCaseHandler: UseCaseHandler,
    val appUtilsThird: AppUtils,
    val appUtilsFourth: AppUtils,
    val appUseCasesThird: AppUseCases,
    val configViewModel: ConfigViewModel,
    val appUseCasesFourth: AppUseCases,
    val appUtilsFifth: AppUtils,
    val sessionDurationUseCase: AccountRefreshUseCase,
) : ViewModel() {
    var selectedPeriod: String? = null
    var accessSetting: String? = null
    var currentPeriod: String? = null
    var periodData: LimitAvailabilityPeriodDataUI? = null
    var isInactiveDayActive = false
    var isActive = false
    /**
     * Any mode other than the two matched in getAvailabilityPeriodRequest, including this default,
     * sends an enabled flag of true and no time bounds.
     */
    var activeLimit: String = "ACTIVE_THROUGHOUT_THE_DAY"
    /**
     * The default window runs from hour 0 to hour 24; it is sent only in
     * ACTIVE_ON_SPECIFIC_TIME_FRAME mode.
     */
    var timeFrameSelectedFromItem: ChooseTimeUI = ChooseTimeItems.forHour(0)
    var timeFrameSelectedToItem: ChooseTimeUI = ChooseTimeItems.forHour(24)
    val limitPeriodExpiredRequest = MutableLiveData<Any>()
    /**
     * Each posted value is re-emitted unchanged through a new liveData that replaces the previous
     * one; the two pairs below behave the same.
     */
    val limitPeriodExpiredLiveData: LiveData<Any> =
        limitPeriodExpiredRequest.switchMap { availability ->
            liveData { emit(availability) }
        }
    val limitPeriodDataRequest = MutableLiveData<Any>()
    val limitPeriodDataLiveData: LiveData<Any> =
        limitPeriodDataRequest.switchMap { availability ->
            liveData { emit(availability) }
        }
    val activatePermanentLimitPeriodRequest = MutableLiveData<Any>()
    val activatePermanentLimitPeriodLiveData: LiveData<Any> =
        activatePermanentLimitPeriodRequest.switchMap { permanentLimit ->
            liveData { emit(permanentLimit) }
        }
    val limitPeriodState = MutableLiveData<Any>()
    val limitsState = MutableLiveData<Any>()
    val availabilityState = MutableLiveData<Any>()
    val permanentLimitState = MutableLiveData<Any?>()
    val accessSettingState = MutableLiveData<Any>()
    val dailyLimitState = MutableLiveData<Any>()
    val timeFrameState = MutableLiveData<Any>()
    val cancelLimitState = MutableLiveData<Any>()
    val saveLimitState = MutableLiveData<Any>()
    // The answer to the personal limits' exclusion choice (PersonalLimitsDialog).
    val exclusionState = MutableLiveData<Any>()

    /** The session duration that [setSessionDuration] sends ("ONE_HOUR", ...). */
    var limitType: String? = null

    /** The server's answer to the session duration: the personal limits' exclusion choice. */
    val sessionDurationLive: MutableLiveData<Any> get() = exclusionState

    /**
     * Sends [type] as the player's session duration (SetSessionDurationCoroutine); the session timer
     * then takes the duration the server keeps (AccessSettings, which the personal limits start at).
     */
    fun setSessionDuration(type: String?) {
        limitType = type
        viewModelScope.launch(Dispatchers.IO) {
            SetSessionDurationCoroutine(this@LimitAvailabilityViewModel).invoke()
            betUseCases.checkSessionLimit()
        }
    }

    /** The limit a self-exclusion is set for, and the day an availability period is set for. */
    var limitId: String = ""

    /** The use case that sends the self-exclusion and the availability periods. */
    val selfExclusionUseCase: TransactionLimitUseCase get() = transactionLimitUseCase
    val limitUseCase: TransactionLimitUseCase get() = transactionLimitUseCase

    /** The server's answer to [setSelfExclusion]. */
    val selfExclusionLive = MutableLiveData<Any>()

    /** The server's answer to [setAvailabilityPeriod]. */
    val availabilityPeriodResult: MutableLiveData<Any> get() = availabilityState

    /** Excludes the player from [limitId] for [selectedPeriod] (SetSelfExclusionCoroutine). */
    fun setSelfExclusion() {
        viewModelScope.launch(Dispatchers.IO) { SetSelfExclusionCoroutine(this@LimitAvailabilityViewModel).invoke() }
    }

    /** The availability request of the day [limitId], from the choices made. */
    fun buildAvailabilityRequest(limitId: String) = getAvailabilityPeriodRequest(limitId)

    /** Sends the availability of the day [limitId] (SetAvailabilityPeriodJob). */
    fun setAvailabilityPeriod(limitId: String) {
        viewModelScope.launch(Dispatchers.IO) { setAvailabilityPeriodJob(this@LimitAvailabilityViewModel, limitId) }
    }

    /** Checks the form's limits (SubmitListBlock); [limitsState] gets the answer. */
    fun submitList(items: List<Any>) {
        viewModelScope.launch(Dispatchers.IO) { SubmitListBlock(this@LimitAvailabilityViewModel, items)(this) }
    }

    /** The player's transaction limits (a SuccessState of the server's List<LimitModel>), after each load and save. */
    val limitList = MutableLiveData<Any>()

    /** Loads the player's limits from the server into [limitList]. */
    fun loadLimits() {
        viewModelScope.launch(Dispatchers.IO) { postLimits(transactionLimitUseCase.fetchLimits()) }
    }

    /**
     * Sends the limits that have a value to the server; [limitList] then holds the server's limits,
     * or its error, and [saveLimitState] the save's answer.
     */
    fun saveLimits(list: List<LimitTransactionDataUI>) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = transactionLimitUseCase.setTransactionLimits(list)
            postLimits(result)
            saveLimitState.postValue(result)
        }
    }

    private fun postLimits(result: Result<*>) {
        limitList.postValue(if (result is ErrorState) result else SuccessState(transactionLimitUseCase.limitValidator.limits.value))
    }

    // a stored setting that differs from the current one (unlimited access when none is set)
    val hasCustomLimitSettings: Boolean
        get() =
            accessSetting?.let {
                // A null accessSetting yields false without reading AccessSettings.current.
                it !=
                    (AccessSettings.current ?: "UNLIMITED_ACCESS")
            } ?: false

    /**
     * The enabled flag is isInactiveDayActive for the inactive-all-day mode, isActive for the
     * time-frame mode, and true otherwise.
     */
    fun getAvailabilityPeriodRequest(period: String?) =
        SetAvailabilityPeriodRequest(
            period,
            SetAvailabilityDailyLimitPeriodRequest(
                when (activeLimit) {
                    "INACTIVE_THROUGHOUT_THE_DAY" -> isInactiveDayActive
                    "ACTIVE_ON_SPECIFIC_TIME_FRAME" -> isActive
                    else -> true
                },
                activeLimit,
                if (activeLimit != "ACTIVE_ON_SPECIFIC_TIME_FRAME") {
                    // Start and end minutes are both null outside the time-frame mode.
                    null
                } else {
                    // the hour before the first "." of the item id, in minutes
                    timeFrameSelectedFromItem.id
                        .let { id ->
                            try {
                                (id.split(".")[0].toIntOrNull() ?: 0) * 60L
                            } catch (e: Exception) {
                                0L
                            }
                        }
                },
                if (activeLimit != "ACTIVE_ON_SPECIFIC_TIME_FRAME") {
                    null
                } else {
                    // End minutes follow the same rule as the start: id "18.30" gives 18 * 60 =
                    // 1080, and a non-numeric hour gives 0.
                    timeFrameSelectedToItem.id
                        .let { id ->
                            try {
                                (id.split(".")[0].toIntOrNull() ?: 0) * 60L
                            } catch (e: Exception) {
                                0L
                            }
                        }
                },
            ),
        )
}
