package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.ticketvalue.ExternalAccountUseCase
import app.casino.sync.ActivationUseCase
import app.casino.repository.DelayHandler
import app.sport.registration.RegistrationSportUseCases as RegistrationFlowUseCases
import app.sport.registration.RegistrationSportUseCases as RegistrationModuleUseCases
import app.casino.sync.RegistrationUseCase
import app.usecase.AppUtils
import app.registration.RegistrationFormValidator
import registration.validation.GeoLocationAutocomplete
import registration.validation.RegistrationRowValidator
import app.error.FieldError as GenericError
import app.error.RegistrationErrorValidation
import errormodel.ValidationErrors as RegistrationSubmitError
import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/** The registration form's filled row, as the field checks name it. */
typealias I18nAttribute = RegistrationFilledRow

class RegistrationViewModel(
    val mainUseCases: RegistrationModuleUseCases,
    val registrationUseCases: RegistrationFlowUseCases,
    val appUtils: AppUtils,
    val externalAccountUseCase: ExternalAccountUseCase,
    val nameValidator: GeoLocationAutocomplete,
    val dateValidator: RegistrationRowValidator,
    val idValidator: RegistrationRowValidator,
    val formValidator: RegistrationFormValidator,
    val submitUseCase: RegistrationUseCase,
    val activationUseCase: ActivationUseCase,
    val dispatcher: CoroutineDispatcher,
    val delayHandler: DelayHandler
) : ViewModel() {
    var externalToken: String? = null
    var externalProvider: String? = null
    var externalRegistration: Boolean = false
    /**
     * Email checks have their own job, so editing another field never cancels a pending email
     * check.
     */
    var fieldJob: Job? = null
    var emailJob: Job? = null
    var externalAccountInfo: ExternalAccountInfoModel? = null
    var externalAccountJob: Job? = null

    val submitState: MutableLiveData<LoadingResource> = MutableLiveData()
    val registrationState: MutableLiveData<LoadingResource> = MutableLiveData()
    val emailValidationState: MutableLiveData<LoadingResource> = MutableLiveData()
    val phoneValidationState: MutableLiveData<LoadingResource> = MutableLiveData()
    val birthdayAndGenderState: MutableLiveData<LoadingResource> = MutableLiveData()
    val addressState: MutableLiveData<LoadingResource> = MutableLiveData()
    val cityState: MutableLiveData<LoadingResource> = MutableLiveData()
    val nameState: MutableLiveData<LoadingResource> = MutableLiveData()
    val surnameState: MutableLiveData<LoadingResource> = MutableLiveData()
    val userNameState: MutableLiveData<LoadingResource> = MutableLiveData()
    /**
     * Replaced by restartSession, which assigns the new id before its coroutine starts.
     */
    var sessionId: String = UUID.randomUUID().toString()
    val fieldTrigger: MutableLiveData<String> = MutableLiveData()
    /**
     * switchMap drops the previous source on each new trigger value, so only the state of the
     * latest trigger reaches observers.
     */
    val fieldValidationState: LiveData<LoadingResource> = fieldTrigger.switchMap { registrationState }
    val genderTrigger: MutableLiveData<String> = MutableLiveData()
    val genderState: LiveData<LoadingResource> = genderTrigger.switchMap { birthdayAndGenderState }
    var registrationRows: List<Any?> = ArrayList()

    companion object {
        // After a failed submit without a PERSONAL_ID error, birthday and gender are derived from the entered personal ID
        @JvmStatic
        fun handlePersonalIdResult(viewModel: RegistrationViewModel, rows: ArrayList<RegistrationFilledRow>, result: Result<*>) {
            if (result is ErrorState) {
                val error = result.error
                if (error is RegistrationSubmitError) {
                    // Birthday and gender are derived only when the submit error lists nothing for
                    // PERSONAL_ID.
                    val personalIdError = error.errors.firstOrNull { it.registrationRowId == "PERSONAL_ID" }
                    if (personalIdError == null) {
                        // Without a PERSONAL_ID row, nothing is posted.
                        val row = rows.firstOrNull { it.id == "PERSONAL_ID" } ?: return
                        // A null row value is parsed as an empty string. A null parse result posts
                        // nothing.
                        AppUtils.parseBirthdayAndGender(row.value?.toString() ?: "")?.let { value ->
                            viewModel.birthdayAndGenderState
                                .postValue(LoadingResource(SuccessState(value)))
                        }
                    }
                }
            }
        }

        // The names the field checks give handlePersonalIdResult and markEmailError.
        fun prefillBirthdayFromPersonalId(viewModel: RegistrationViewModel, rows: ArrayList<RegistrationFilledRow>, result: Result<*>) =
            handlePersonalIdResult(viewModel, rows, result)

        fun reportEmailError(viewModel: RegistrationViewModel, fieldName: String) = markEmailError(viewModel, fieldName)

        // Replaces any existing EMAIL error of the registration state with a generic one
        @JvmStatic
        fun markEmailError(viewModel: RegistrationViewModel, fieldName: String) {
            // Any field name other than EMAIL leaves the state untouched.
            if (fieldName == "EMAIL") {
                val state = viewModel.registrationState
                // state.value holds only values already delivered. A postValue still pending is
                // not seen, so two quick calls can overwrite each other. A null, successful or
                // non-submit state is replaced by a single EMAIL error.
                if (!((state.value?.result as? ErrorState)?.error is RegistrationSubmitError)) {
                    state.postValue(LoadingResource(ErrorState(RegistrationSubmitError(arrayListOf(RegistrationErrorValidation("EMAIL", GenericError) as RegistrationErrorValidation)))))
                } else {
                    // Errors for other rows are kept. Any earlier EMAIL entry is dropped, so
                    // exactly one EMAIL error remains, added last.
                    val errors = mutableListOf<RegistrationErrorValidation>()
                    (((state.value as LoadingResource).result as ErrorState).error as RegistrationSubmitError).errors.forEach {
                        if (it.registrationRowId != "EMAIL") {
                            errors.add(it)
                        }
                    }
                    errors.add(RegistrationErrorValidation("EMAIL", GenericError))
                    state.postValue(LoadingResource(ErrorState(RegistrationSubmitError(errors))))
                }
            }
        }
    }

    // The names the field checks (RegistrationRequestBlock, RegistrationRetryBlock) give the
    // form's rows, the account the operator verified, the form's check and the state its result
    // goes to.
    var filledRows: List<Any?>
        get() = registrationRows
        set(value) { registrationRows = value }
    val externalAccount: ExternalAccountInfoModel? get() = externalAccountInfo
    val profileRepository: RegistrationFormValidator get() = formValidator
    val emailState: MutableLiveData<LoadingResource> get() = registrationState

    // The names PostRegistrationTask reads: the check of the form's unique fields and the
    // registration, and the states their results go to.
    val registrationCheckUseCase: RegistrationFlowUseCases get() = registrationUseCases
    val registrationUseCase: RegistrationModuleUseCases get() = mainUseCases
    val registrationCheckLiveData: MutableLiveData<LoadingResource> get() = registrationState
    val registrationLiveData: MutableLiveData<LoadingResource> get() = submitState
    var suggestedUsername: String? = null
    var lastUsername: String? = null

    /**
     * Checks the form after the field [fieldName] changed to [value]: the form's rules, and the
     * server's check that the field's value is free. Only the latest value of a field is checked.
     */
    fun validateField(fieldName: String, value: String, rows: ArrayList<RegistrationFilledRow>) {
        viewModelScope.launch(dispatcher) { registrationFieldCoroutine(fieldName, value, rows, this@RegistrationViewModel) }
    }

    /**
     * Registers the filled form: its rules and server checks first, whose errors go to
     * registrationState; a form that passes is sent (PostRegistrationTask), its result to
     * submitState.
     */
    fun register(rows: ArrayList<RegistrationFilledRow>) {
        viewModelScope.launch(dispatcher) {
            val checked = formValidator.validateRegistrationForm(PostRegistrationRequest(rows))
            if (checked is ErrorResult) registrationState.postValue(LoadingResource(checked))
            else PostRegistrationTask(this@RegistrationViewModel, rows)()
        }
    }

    // The states of the address fields that the personal-details sheet (ChangeEmailFragment)
    // follows: the session, the cities, the street's check (cityState), the street's suggestions
    // (nameState) and the address found for a place or location (geoCodeResult).
    val sessionMutableStateFlow = MutableLiveData<LoadingResource>()
    val citiesStateFlow = MutableLiveData<LoadingResource>()
    val eventsLiveData: MutableLiveData<LoadingResource> get() = cityState
    val streetsStateFlow: MutableLiveData<LoadingResource> get() = nameState
    val postalCodeStateFlow: MutableLiveData<LoadingResource> get() = geoCodeResult

    // The street field's address look-up: the suggestions for a typed street (fetchGeoLocationTask,
    // with the session's id as the look-up's session token) go to nameState, the check that the
    // street is one of them to cityState; the address of a picked suggestion to geoCodeResult.
    val lastId: String get() = sessionId
    val geoLocationAutocomplete: GeoLocationAutocomplete get() = nameValidator
    val geoCodeResult = MutableLiveData<LoadingResource>()
    var searchJob: Job? = null
    // The postal code and region of the address last picked in the personal-details sheet.
    var lastField: String? = null
    var lastValue: String? = null

    /** Checks the street [value]: the look-up's check that it is one of the suggestions (cityState). */
    fun validateField(value: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) { getLocations(value) }
    }

    suspend fun getLocations(street: String) = fetchGeoLocationTask(this, street)

    /** The configuration's Peruvian cities (PeruvianCityListLambda), posted to genderState. */
    suspend fun getPeruvianCityList() = coroutineScope { PeruvianCityListLambda(this@RegistrationViewModel)(this) }

    fun geoCode(placeId: String) {
        viewModelScope.launch(dispatcher) { GeocodeLiveData(this@RegistrationViewModel, placeId).load() }
    }

    fun restartSession(value: String) {
        // Assigned synchronously on the caller's thread, so readers see the new id before the IO
        // coroutine runs.
        sessionId = UUID.randomUUID().toString()
        viewModelScope.launch(Dispatchers.IO) {
            restartSessionCoroutine(this@RegistrationViewModel, value)
        }
    }
}
