/*
 * Runs one of several account, registration, check-in, coverage, marketing-cloud, region, sport
 * and game-group operations, chosen by the secondary constructor used. That constructor stores the
 * untyped dependency with an integer tag. Most methods cast dependency to the type they need, so
 * calling a method on an instance built with a different constructor fails with a
 * ClassCastException. Results are wrapped in SuccessState or ErrorState, and errors from called
 * services are passed on rather than thrown. postRegistration branches on the tag: with tag 3 it
 * calls validateRegisterField on the same instance, and the registration branch also reads the
 * static values k1_2.j and NotificationRegion.
 */
package app.sport.registration

import androidx.room.CoroutinesRoom
import app.account.AccountInteractor
import app.actions.DeleteOrUpdateTask
import app.casino.repository.BraraTroRepository
import app.casino.repository.GameGroupRepository
import app.casino.repository.PushPreferences
import app.casino.repository.RegionRepository
import app.data.flow.SportRepository
import app.casino.sync.CoverageResultCallback
import app.casino.sync.IpificationService
import app.platform.MarketingCloudSync
import app.platform.ActionHandler
import com.ipification.mobile.sdk.android.IPificationServices
import app.error.FieldErrors
import app.error.MessageException
import app.push.NotificationRegion
import app.casino.sync.RegistrationUseCase
import util.KeyMapper
import app.usecase.AppUtils
import app.usecase.CheckInUseCase
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import be.evvaria.meridianbet.core.api.dto.request.ValidateRegisterFieldRequest
import be.evvaria.meridianbet.core.api.dto.response.ActiveSportResponseItem
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInApplicationResponse
import be.evvaria.meridianbet.core.modelui.RegionForOpenNotificationUI
import be.evvaria.meridianbet.core.room.model.MarketingCloudConfigModel
import be.evvaria.meridianbet.core.room.model.RegionModel
import be.evvaria.meridianbet.core.room.model.SportModel
import be.evvaria.meridianbet.core.usecase.model.CheckInLoginDataValue
import be.evvaria.meridianbet.core.usecase.model.GetRegionValue
import be.evvaria.meridianbet.core.usecase.model.StartIpificationValue
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * [type] tells which use case this instance serves; [dependency] is the repository or service it works on.
 */
class RegistrationSportUseCases(val dependency: Any?, val type: Int) : k1_2() {

    /**
     * Tag 4 sends postRegistration to its registration branch, because every tag other than 3
     * takes that branch and casts dependency to AccountInteractor.
     */
    constructor(accountInteractor: AccountInteractor, appUtils: AppUtils) : this(accountInteractor, 4)

    constructor(braraTroRepository: BraraTroRepository) : this(braraTroRepository, 1)

    /** Checks the registration's unique fields ([postRegistration] with type 3). */
    constructor(registrationUseCase: RegistrationUseCase) : this(registrationUseCase, 3)

    /**
     * deleteGameGroup casts dependency to GameGroupRepository, so only this constructor makes that
     * method usable.
     */
    constructor(gameGroupRepository: GameGroupRepository) : this(gameGroupRepository, 7)

    /**
     * getRegionForNotification and getRegion cast dependency to RegionRepository and need this
     * constructor.
     */
    constructor(regionRepository: RegionRepository) : this(regionRepository, 2)

    /**
     * loadLiveSports and loadStandardSports both cast dependency to SportRepository and share this
     * constructor.
     */
    constructor(sportRepository: SportRepository) : this(sportRepository, 5)

    /** The operator's coverage check (startIpificationCoverage). */
    constructor(ipificationService: IpificationService) : this(ipificationService, 8)

    /** The check-in's application status (checkInLoginStatus). */
    constructor(checkInUseCase: CheckInUseCase) : this(checkInUseCase, 9)

    /** An event's refresh (refreshEvent): its fetch with its games, stored. */
    constructor(getEventByIdUseCase: app.event2.GetEventByIdUseCase) : this(getEventByIdUseCase, 10)

    /** Fetches the event [eventId] again with its games and stores it. */
    suspend fun refreshEvent(eventId: Long): Result<Unit> =
        (dependency as app.event2.GetEventByIdUseCase).getEventById(be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest(eventId))

    /**
     * Polls the check-in application until it is no longer processing, giving up after 10 attempts.
     */
    suspend fun checkInLoginStatus(value: CheckInLoginDataValue, attempt: Int): Result<Unit> {
        // The caller supplies the starting attempt. From 0, attempts 0 to 9 each fetch once and
        // wait 10 seconds, and attempt 10 times out, so the poll runs for about 100 seconds at
        // most.
        if (attempt >= 10) {
            return ErrorState(MessageException("check_in_time_out"))
        }
        // A failed fetch ends the poll at once with that error; it is not retried.
        val response = (dependency as CheckInUseCase).getApplication(value.appId)
        if (response is ErrorState) {
            return ErrorState(response.error)
        }
        // The data may be null. Then processingState is null, which matches neither "processing"
        // nor "done", and the message key ends in "null".
        val application = (response as SuccessState<CheckInApplicationResponse>).data
        // Only the exact, case-sensitive value "processing" keeps polling. Any other state ends
        // the poll here, either with an error or with success.
        if (application?.processingState != "processing") {
            if (application?.processingState != "done") {
                // The state is lowercased only to build the message key, so "Failed" gives
                // "check_in_error_processing_failed".
                val state = application?.processingState?.lowercase(Locale.ROOT)
                return ErrorState(MessageException("check_in_error_processing_$state"))
            }
            // Success needs both processingState "done" and overall status "approved". A status of
            // "Rejected" yields "check_in_error_overall_rejected".
            if (application?.overallResult?.status != "approved") {
                val status = application?.overallResult?.status?.lowercase(Locale.ROOT)
                return ErrorState(MessageException("check_in_error_overall_$status"))
            }
            return SuccessState()
        }
        // Each retry is a fresh suspending call after the wait, so cancelling the coroutine during
        // the delay stops the polling.
        delay(10000L)
        return checkInLoginStatus(value, attempt + 1)
    }

    suspend fun getRegionForNotification(value: GetRegionValue): Result<RegionForOpenNotificationUI> {
        // A region that is not found is not an error: the result is a SuccessState whose id and
        // sportId are both 0.
        val model = (dependency as RegionRepository).getRegion(value.regionId) as RegionModel?
        return SuccessState(RegionForOpenNotificationUI(model?.id ?: 0L, model?.sportId ?: 0L))
    }

    // The name GetRegionCoroutine gives getRegionForNotification.
    suspend fun getRegion(value: GetRegionValue) = getRegionForNotification(value)

    suspend fun startIpificationCoverage(value: StartIpificationValue): Result<Unit> {
        val phoneNumber = value.phoneNumber
        val application = (dependency as IpificationService).application
        // The deferred links the callback to this coroutine. The await has no timeout, so the call
        // suspends until CoverageResultCallback completes it.
        val deferred = CompletableDeferred<Result<Unit>>()
        // The SDK checks the coverage by the number when there is one (callback kind 0), otherwise
        // by the device's SIM (kind 1). It ignores a call while one is running or over its request
        // limit, and the result then comes only through the deferred's completion.
        if (phoneNumber == null) {
            IPificationServices.startCheckCoverage(application, CoverageResultCallback(deferred, 1))
        } else {
            IPificationServices.startCheckCoverage(phoneNumber, application, CoverageResultCallback(deferred, 0))
        }
        // Only an ErrorState is passed on. Any other completed value becomes a new
        // SuccessState(Unit).
        val response = deferred.await()
        if (response is ErrorState) {
            return ErrorState(response.error)
        }
        return SuccessState(Unit)
    }

    suspend fun initMarketingCloud(): Result<Unit> {
        val marketingCloudSync = dependency as MarketingCloudSync
        // When e_2.h is null, or its mcConfig is missing or reports no config, no model is built
        // and the SDK is left unconfigured.
        val configuration = e_2.h
        var model: MarketingCloudConfigModel? = null
        if (configuration != null) {
            val mcConfig = configuration.mcConfig
            if (mcConfig != null && mcConfig.hasConfig()) {
                model = MarketingCloudConfigModel(
                    mcConfig.mcAppId,
                    mcConfig.mcAccessToken,
                    mcConfig.mcSenderId,
                    mcConfig.mcServerUrl,
                    mcConfig.mcMID
                )
            }
        }
        // Without a model the method still returns success, so callers cannot tell whether the SDK
        // was configured.
        if (model != null) {
            // The push preferences decide whether registration waits until a contact key is set.
            val delayRegistration = (marketingCloudSync.settings.preferences as PushPreferences).shouldDelayRegistration()
            val moduleConfigBuilder = SFMCSdkModuleConfig.Builder()
            val pushConfigBuilder = MarketingCloudConfig.builder()
            pushConfigBuilder.setDelayRegistrationUntilContactKeyIsSet(delayRegistration)
            pushConfigBuilder.setAnalyticsEnabled(true)
            pushConfigBuilder.setPiAnalyticsEnabled(true)
            // Missing config values are passed to the builder as empty strings, not as null.
            pushConfigBuilder.setApplicationId(model.mcAppId ?: "")
            pushConfigBuilder.setAccessToken(model.mcAccessToken ?: "")
            pushConfigBuilder.setSenderId(model.mcSenderId ?: "")
            pushConfigBuilder.setMarketingCloudServerUrl(model.mcServerUrl ?: "")
            pushConfigBuilder.setMid(model.mcMID ?: "")
            val options = NotificationCustomizationOptions.create(R.drawable.ic_notification)
            pushConfigBuilder.setNotificationCustomizationOptions(options)
            val application = marketingCloudSync.application
            // The push module config must be set on the module builder before its build() call on
            // the next line, or the configured SDK gets no push module.
            moduleConfigBuilder.pushModuleConfig = pushConfigBuilder.build(application)
            SFMCSdk.configure(application, moduleConfigBuilder.build(), ActionHandler(0))
            // Registration is refreshed only after SFMCSdk.configure has run.
            marketingCloudSync.refreshRegistration(1)
        }
        return SuccessState(Unit)
    }

    /**
     * Adds the field errors returned for an invalid value to [filedErrorsList].
     */
    suspend fun validateRegisterField(type: String, value: String, filedErrorsList: ArrayList<String>) {
        val response = (dependency as RegistrationUseCase).validateField(ValidateRegisterFieldRequest(type, value))
        // A valid field adds nothing to the list.
        if (response is SuccessState<*>) {
            return
        }
        // An error that is not FieldErrors is dropped here, so a failed request leaves the list
        // unchanged.
        val error = (response as ErrorState).error
        if (error is FieldErrors) {
            filedErrorsList.addAll(error.errors)
        }
    }

    suspend fun loadLiveSports(): Result<Unit> {
        val sportRepository = dependency as SportRepository
        val response = sportRepository.remoteSource.getLiveSports()
        if (response is ErrorState) {
            return ErrorState(response.error)
        }
        val result = (response as SuccessState<List<ActiveSportResponseItem>>).data.orEmpty()
        // An empty or null remote list returns success and leaves the stored live flags as they
        // were, rather than clearing them.
        if (result.isEmpty()) {
            return SuccessState()
        }
        val newList = sportRepository.getSports().toMutableList()
        // Every stored sport is first reset to not live, so any sport missing from the response
        // ends up inactive.
        newList.forEach {
            it.onlyOutrightLive = false
            it.liveActive = false
        }
        result.forEach {
            // Sport ids in the response that are not stored are ignored here, unlike
            // loadStandardSports, which adds them. For example, with stored A, B, C and a response
            // of B with only-outright true, A and C stay inactive, and B becomes live with
            // onlyOutrightLive true.
            val item = newList.firstOrNull { model -> model.id == it.sportId }
            item?.onlyOutrightLive = it.containsOnlyOutrightEvents ?: false
            item?.liveActive = true
        }
        // The whole list is written back in one replaceAll call, not row by row.
        sportRepository.sportDao.replaceAll(newList)
        return SuccessState()
    }

    /**
     * Marks the stored sports that are active in the standard offer and adds the missing ones.
     */
    suspend fun loadStandardSports(): Result<Unit> {
        val sportRepository = dependency as SportRepository
        val response = sportRepository.remoteSource.getStandardSports()
        if (response is ErrorState) {
            return ErrorState(response.error)
        }
        val result = (response as SuccessState<List<ActiveSportResponseItem>>).data.orEmpty()
        if (result.isEmpty()) {
            return SuccessState()
        }
        val newList = sportRepository.getSports().toMutableList()
        newList.forEach {
            it.onlyOutrightStandard = false
            it.standardActive = false
            it.showStandardSport = false
        }
        // The counter is incremented before use, so sportPosition - 1 is the item's zero-based
        // index in the response.
        var sportPosition = 0
        result.forEach {
            val item = newList.firstOrNull { model -> model.id == it.sportId }
            // For a response [X stored, Y new], Y is added with position 1. Positions of sports
            // that are already stored are not changed.
            sportPosition++
            if (item != null) {
                item.onlyOutrightStandard = it.containsOnlyOutrightEvents ?: false
                item.standardActive = true
                item.showStandardSport = true
            }
            else {
                // A null sport id becomes -1 and a null name becomes an empty string.
                newList.add(SportModel(it.sportId ?: -1L, it.name.orEmpty(), 0, 0, sportPosition - 1, true, listOf(), true, false, false, it.containsOnlyOutrightEvents ?: false, 0))
            }
        }
        sportRepository.sportDao.replaceAll(newList)
        return SuccessState()
    }

    suspend fun deleteGameGroup(id: Long): Result<Unit> {
        val dao = (dependency as GameGroupRepository).gameGroupLocalDataSource.gameGroupDao
        // The second argument runs the task inside a Room transaction.
        CoroutinesRoom.execute(dao.database, true, DeleteOrUpdateTask(dao, 1, id))
        return SuccessState()
    }

    /**
     * With [type] 3 validates the unique registration fields, otherwise sends the registration.
     */
    suspend fun postRegistration(request: PostRegistrationRequest): Result<*> {
        when (type) {
            3 -> {
                val errorList = arrayListOf<String>()
                request.list.forEach {
                    // A unique field is checked when it is required, or when the request-wide
                    // uniqueFiledValue is not empty; that value is not checked per field.
                    if (it.unique && (it.isRequired || !request.uniqueFiledValue.isNullOrEmpty())) {
                        // Fields are validated one after another, and errors from all of them are
                        // gathered before the single result is returned.
                        validateRegisterField(
                                it.id,
                                it.value.toString(),
                                errorList
                        )
                    }
                }
                if (errorList.isNotEmpty()) {
                    return ErrorState(FieldErrors(errorList))
                }
                return SuccessState<Unit>()
            }
            else -> {
                val postRequest = HashMap<String, Any?>()
                val activationMethodKey = KeyMapper.key("ACCOUNT_ACTIVATION_METHOD")
                val registrationConfig = k1_2.j
                // SMS is chosen only when exactly one activation method is available and it is
                // "SMS". ["SMS", "EMAIL"] or a null k1_2.j gives "EMAIL".
                postRequest[activationMethodKey] =
                    if (registrationConfig != null && registrationConfig.availableAccountActivationMethod.size == 1) {
                        if (registrationConfig.availableAccountActivationMethod[0] == "SMS") "SMS" else "EMAIL"
                    } else {
                        "EMAIL"
                    }
                postRequest[KeyMapper.key("NOTIFICATION_LANGUAGE")] = LanguageUtil.selectedLanguage()
                request.list.forEach {
                    // The password repeat and the terms flag are never sent. A null COUNTRY is
                    // sent as an empty string.
                    if (it.id != "REPEAT_PASSWORD" && it.id != "TERMS_AND_CONDITIONS") {
                        postRequest[KeyMapper.key(it.id)] = if (it.id == "COUNTRY") {
                            it.value as String? ?: ""
                        } else {
                            it.value
                        }
                    }
                    if (it.id == "PROMO_CODE") {
                        val promoCode = it.value?.toString()
                        if (promoCode != null && promoCode.isNotEmpty()) {
                            // This key is written raw, not through KeyMapper, and is added only
                            // for a non-empty promo code.
                            postRequest["usePromoCode"] = true
                        }
                    }
                }
                // An empty email is removed. A null email value stays in the map, because toString
                // on it yields null.
                postRequest[KeyMapper.key("EMAIL")]?.toString().let {
                    if (it != null && it.isEmpty()) {
                        postRequest.remove(KeyMapper.key("EMAIL"))
                    }
                }
                val allowedCountriesList = k1_2.j?.allowedCountries.orEmpty()
                // For the "ke" flavor, the first allowed country's iso3 overwrites the COUNTRY
                // value taken from the form.
                if (BuildConfigUtil.getFLAVOR() == "ke" && allowedCountriesList.isNotEmpty()) {
                    postRequest[KeyMapper.key("COUNTRY")] = allowedCountriesList[0].iso3
                }
                val personalIdString = request.list.firstOrNull { it.id == "PERSONAL_ID" }?.value?.toString() ?: ""
                // Birthday and gender are added only when the personal id parses. They overwrite
                // any BIRTH_DAY or GENDER values already put there from the form.
                AppUtils.parseBirthdayAndGender(personalIdString)?.let {
                    postRequest[KeyMapper.key("BIRTH_DAY")] = it.birthday
                    postRequest[KeyMapper.key("GENDER")] = it.gender
                }
                request.externalAccountInfo?.let {
                    postRequest[KeyMapper.key("EXTERNAL_ACCOUNT_INFO")] = it
                }
                NotificationRegion.region?.let {
                    postRequest[KeyMapper.key("REGION")] = it
                }
                request.postalCode?.let {
                    postRequest[KeyMapper.key("POSTAL_CODE")] = it
                }
                // The request's region is written after NotificationRegion.region, so it wins when
                // both are set.
                request.region?.let {
                    postRequest[KeyMapper.key("REGION")] = it
                }
                // PEP is added only when a pep value exists.
                NotificationRegion.cpf?.pep?.let {
                    postRequest[KeyMapper.key("PEP")] = NotificationRegion.cpf?.pep ?: false
                }
                val response = (dependency as AccountInteractor).registerUser(postRequest)
                // An error is rewrapped with its cause, while a success response is returned
                // unchanged.
                if (response is ErrorState) {
                    return ErrorState(response.error)
                }
                return response
            }
        }
    }
}
