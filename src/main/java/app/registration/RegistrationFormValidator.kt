/*
 * Validates registration form rows, each identified by its id, and on a register click also
 * rechecks some fields remotely and submits the request. validateRegistrationForm walks the rows
 * once and picks a check by row id. It collects every failure as a RegistrationErrorValidation,
 * and validateUniqueField and the remote e-mail and personal-id checks add to the same list. State
 * that outlives a call is kept on ConnectedDeviceFactorNumberModel rather than in this instance:
 * fields reported as taken, the e-mail and personal-id errors, and progress flags. Submission
 * through submitRepository happens only after the loop finds no errors and clickedRegisterButton
 * is set.
 */
package app.registration

import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import be.evvaria.meridianbet.core.api.dto.request.ValidateRegisterFieldRequest
import be.evvaria.meridianbet.core.usecase.model.RepeatedPasswordValue
import be.evvaria.meridianbet.core.usecase.model.ValidJmbgValue
import be.evvaria.meridianbet.core.usecase.model.ValidateCountryValue
import be.evvaria.meridianbet.core.usecase.model.ValidatePhoneNumberValue
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import app.error.ErrorDetail
import errormodel.FieldAlreadyExistsError
import errormodel.InvalidAlienCardError
import errormodel.InvalidCountryError
import errormodel.InvalidPhoneError
import errormodel.NicknameContainsSpaceError
import errormodel.NicknameTooShortError
import errormodel.PasswordMismatchError
import app.error.RegistrationErrorValidation
import app.error.RequiredFieldResult
import errormodel.ValidationErrors
import mapper.PersonalIdMapper
import password.PasswordValidator
import app.casino.repository.AccountRepository
import app.sport.registration.RegistrationSportUseCases
import state.ConnectedDeviceFactorNumberModel
import app.casino.sync.RegistrationUseCase
import usecase.CryptographyManager
import util.AmountFormatter as RegexValidator
import registration.validation.RegistrationRowValidator
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

class RegistrationFormValidator(
    val emailValidator: RegistrationRowValidator,
    val phoneValidator: RegistrationRowValidator,
    val passwordValidator: PasswordValidator,
    val repeatedPasswordValidator: RegistrationRowValidator,
    val alienCardValidator: RegistrationRowValidator,
    val defaultFieldValidator: RegistrationRowValidator,
    val personalIdValidator: RegistrationRowValidator,
    val passportValidator: RegistrationRowValidator,
    val nicknameValidator: RegistrationRowValidator,
    val nameValidator: RegistrationRowValidator,
    val countryValidator: RegistrationRowValidator,
    val uniqueIdChecker: RegistrationUseCase,
    val termsValidator: RegistrationRowValidator,
    val emailRemoteValidator:  CryptographyManager,
    val personalIdRemoteValidator:  CryptographyManager,
    val submitRepository: RegistrationSportUseCases,
    val streetValidator: RegistrationRowValidator,
    val cityValidator: RegistrationRowValidator,
    val accountRepository: AccountRepository
) : k1_2() {

    /** The name the registration's field checks give [validateRegistrationForm]. */
    suspend fun postRegistration(request: PostRegistrationRequest): Result<Unit> = validateRegistrationForm(request)

    // Server-side uniqueness check of the field named by checkUniqueId
    suspend fun validateUniqueField(request: PostRegistrationRequest, errors: ArrayList<RegistrationErrorValidation>) {
        // Nothing is checked unless the request names a field, and the whole method does nothing
        // when checkUniqueId is null.
        val checkUniqueId = request.checkUniqueId ?: return
        val row = request.list.firstOrNull { it.id == checkUniqueId }

        // A missing row counts as required. So the remote check runs for a required or absent row,
        // or for any row when uniqueFiledValue is non-empty. An optional row with an empty
        // uniqueFiledValue is skipped.
        if ((row?.isRequired ?: true) || !request.uniqueFiledValue.isNullOrEmpty()) {
            // PHONE is checked with the phone row's own value. Every other field sends
            // uniqueFiledValue, using "" when it is null.
            val value = if (checkUniqueId == "PHONE") {
                request.list.firstOrNull { it.id == "PHONE" }?.value.toString()
            } else {
                request.uniqueFiledValue ?: ""
            }
            val result = uniqueIdChecker.validateField(
                ValidateRegisterFieldRequest(checkUniqueId, value)
            )
            // The shared uniqueErrorFieldIds set is updated here. Success removes the id, which
            // clears an earlier "already exists" mark. A ValidationErrors failure adds the id and
            // appends the server's errors.
            when (result) {
                is SuccessState<*> -> {
                    ConnectedDeviceFactorNumberModel.uniqueErrorFieldIds.remove(checkUniqueId)
                }
                else -> {
                    val error = (result as ErrorResult).error
                    // Failures that are not ValidationErrors leave both the set and the error list
                    // unchanged.
                    if (error is ValidationErrors) {
                        ConnectedDeviceFactorNumberModel.uniqueErrorFieldIds.add(checkUniqueId)
                        errors.addAll(error.errors)
                    }
                }
            }
        }
    }

    /**
     * Returns ErrorResult(ValidationErrors) with every error found, or an early ErrorResult from
     * the remote rechecks or submission. Otherwise it returns SuccessState. Without
     * clickedRegisterButton, a clean form returns success without submitting.
     */
    suspend fun validateRegistrationForm(request: PostRegistrationRequest): Result<Unit> {
        val errors = ArrayList<RegistrationErrorValidation>()
        // These rows are read before the loop, so REPEAT_PASSWORD, PHONE and PERSONAL_ID see them
        // whatever their position in the list.
        val password = request.list.firstOrNull { it.id == "PASSWORD" }?.value?.toString()
        val passportNumber = request.list.firstOrNull { it.id == "PASSPORT_NUMBER" }?.value?.toString()
        val country =  request.list.firstOrNull { it.id == "COUNTRY" }?.value?.toString()
        // Taken from the COUNTRY row and handed on to the CITY row
        var peruCountrySelected = false

        // Each branch yields an ErrorDetail or null. Rows with an unlisted id go to
        // defaultFieldValidator.
        request.list.forEach { field ->
            val error: ErrorDetail? = when (field.id) {
                "EMAIL" -> emailValidator.validateRow(field)
                "PHONE" -> {
                    val value = ValidatePhoneNumberValue(
                        field.value.toString(),
                        field.isRequired,
                        country ?: ""
                    )
                    // A required empty phone fails immediately. An optional empty phone still
                    // reaches the digit checks below.
                    if (value.isRequired && value.value.isEmpty()) {
                        RequiredFieldResult
                    } else {
                        // Example: "+381641234567" becomes "381641234567". If
                        // phoneNumberValidation is present, Regex.matches must cover the whole
                        // string.
                        val phoneNumber = value.value.replace("+", "")
                        val phoneNumberValidation = e_2.h?.phoneNumberValidation
                        var phoneError: ErrorDetail? =
                            if (phoneNumberValidation != null && !Regex(phoneNumberValidation).matches(phoneNumber)) {
                                InvalidPhoneError
                            } else {
                                null
                            }
                        // Without a configured pattern, or when it matched, fall back to 9-15 digits
                        if (phoneError == null) {
                            // "381641234567" has 12 digits, which is in 9..15 and all numeric, so
                            // it passes. "12345678" has only 8 digits and gives InvalidPhoneError.
                            if (!(phoneNumber.length in 9..15 && Regex("[0-9]+").matches(phoneNumber))) {
                                phoneError = InvalidPhoneError
                            }
                        }
                        phoneError
                    }
                }
                "PASSWORD" -> passwordValidator.validatePassword(field)

                "ALIEN_REGISTRATION_CARD_NUMBER" -> {
                    // A required empty number gives RequiredFieldResult. A non-empty or required
                    // number goes to RegexValidator.validate with InvalidAlienCardError as the
                    // failure value. An optional empty number passes.
                    val cardNumber = field.value.toString()
                    if (field.isRequired && cardNumber.isEmpty()) {
                        RequiredFieldResult
                    } else if (field.isRequired || cardNumber.isNotEmpty()) {
                        RegexValidator.validate(
                            cardNumber,
                            k1_2.j?.alienRegistrationCardNumberRegex,
                            InvalidAlienCardError
                        )
                    } else {
                        null
                    }
                }

                "REPEAT_PASSWORD" -> {
                    val value = RepeatedPasswordValue(password, field.value, field.isRequired)
                    // Required and null or "" gives RequiredFieldResult. Otherwise the row must
                    // equal the PASSWORD row's value, so "abc" against "abd" gives
                    // PasswordMismatchError.
                    if (value.isRequired && value.repeatedPassword == null ||
                        value.isRequired && value.repeatedPassword == ""
                    ) {
                        RequiredFieldResult
                    } else if (value.password != value.repeatedPassword) {
                        PasswordMismatchError
                    } else {
                        null
                    }
                }

                "PERSONAL_ID" -> {
                    RegistrationRowValidator.validatePersonalId(
                        ValidJmbgValue(field, field.value.toString(), passportNumber, country, null, false)
                    )
                }

                "PASSPORT_NUMBER" -> {
                    passportValidator.validateRow(field)
                }

                "FIRST_NAME",
                "LAST_NAME" -> nameValidator.validateRow(field)

                "NICKNAME" -> {
                    // The checks run in order, and the first match wins. "a b" gives
                    // NicknameContainsSpaceError before its length is checked. "ab" has length 2,
                    // which is below 3, so it gives NicknameTooShortError. "abc" passes.
                    if (field.isRequired && field.value == null || field.isRequired && field.value == "") {
                        RequiredFieldResult
                    } else if (field.value.toString().contains(" ")) {
                        NicknameContainsSpaceError
                    } else if (field.value.toString().length < 3) {
                        NicknameTooShortError()
                    } else {
                        null
                    }
                }

                "TERMS_AND_CONDITIONS" -> {
                    if (field.isRequired) {
                        // A required terms row passes only when its value is true. An optional one
                        // never fails.
                        if (!(field.value as Boolean)) RequiredFieldResult else null
                    } else {
                        null
                    }
                }

                "COUNTRY" -> {
                    peruCountrySelected = field.isPeruCountrySelected
                    val value = ValidateCountryValue(field.value?.toString() ?: "")
                    // When no allowed list is available it becomes empty, so every country,
                    // including "", gets InvalidCountryError.
                    val allowedIso3 = (k1_2.j?.allowedCountries ?: emptyList()).map { it.iso3 }
                    if (!allowedIso3.contains(value.iso3)) InvalidCountryError else null
                }
                "CITY" -> {
                    // This flag is copied from COUNTRY only if the COUNTRY row came earlier in the
                    // list. If it did not, CITY receives false.
                    field.isPeruCountrySelected = peruCountrySelected
                    cityValidator.validateRow(field)
                }

                "STREET" -> streetValidator.validateRow(field)
                else -> defaultFieldValidator.validateRow(field)
            }

            // Only one of these three steps applies per row. A local error wins. Otherwise the
            // field named by checkUniqueId is sent to the server. Otherwise a field still listed
            // in uniqueErrorFieldIds from an earlier call is marked FieldAlreadyExistsError.
            if (error != null) {
                errors.add(RegistrationErrorValidation(field.id, error))
            } else if (request.checkUniqueId == field.id) {
                validateUniqueField(request, errors)
            } else if (ConnectedDeviceFactorNumberModel.uniqueErrorFieldIds.contains(field.id)) {
                // The server already reported this value as taken
                errors.add(RegistrationErrorValidation(field.id, FieldAlreadyExistsError))
            }

            // Remote e-mail check for a locally valid e-mail, or whenever a recheck is required
            val emailNeedsCheck = field.id == "EMAIL" &&
                errors.none { it.fieldId == "EMAIL" } &&
                !ConnectedDeviceFactorNumberModel.checkedFieldIds().contains("EMAIL")
            // The first part applies only when no EMAIL error has been collected so far and EMAIL
            // is not among checkedFieldIds(). isEmailRecheckRequired() forces the call even when a
            // local error exists.
            if (field.id == "EMAIL" && (emailNeedsCheck || ConnectedDeviceFactorNumberModel.isEmailRecheckRequired())) {
                // The flag stays true while the remote call is awaited.
                ConnectedDeviceFactorNumberModel.isEmailCheckInProgress = true
                val emailResult = emailRemoteValidator.validate(field.value.toString())
                if (emailResult is SuccessState<*>) {
                    // A successful call with non-null data means the address was rejected. The
                    // error is kept on the model and added to the list. Non-success results add
                    // nothing.
                    val emailError = emailResult.data as ErrorDetail?
                    if (emailError != null) {
                        ConnectedDeviceFactorNumberModel.emailError = emailError
                        errors.add(RegistrationErrorValidation(field.id, emailError))
                    }
                }
                ConnectedDeviceFactorNumberModel.isEmailCheckInProgress = false
            }

            // The remote personal-id check runs only when no PERSONAL_ID error exists yet. If one
            // exists, the stored data, value and error are cleared instead.
            if (field.id == "PERSONAL_ID") {
                if (errors.none { it.fieldId == "PERSONAL_ID" }) {
                    val personalIdResult = personalIdRemoteValidator.validate(field.value.toString())
                    if (personalIdResult is SuccessState<*>) {
                        val personalIdError = personalIdResult.data as ErrorDetail?
                        if (personalIdError != null) {
                            ConnectedDeviceFactorNumberModel.personalIdError = personalIdError
                            errors.add(RegistrationErrorValidation(field.id, personalIdError))
                        }
                    }
                } else {
                    ConnectedDeviceFactorNumberModel.personalIdData = null
                    ConnectedDeviceFactorNumberModel.personalIdValue = null
                    ConnectedDeviceFactorNumberModel.personalIdError = null
                }
                // This is emitted in both cases. After a local failure, personalIdData is null by
                // now, so the mapped null value is emitted.
                accountRepository.localSource.personalIdFlow.emit(
                    SuccessState(PersonalIdMapper.map(ConnectedDeviceFactorNumberModel.personalIdData))
                )
            }
        }

        // Any collected error stops here, so the register-click steps below never run on an
        // invalid form.
        if (errors.isNotEmpty()) {
            return ErrorResult(ValidationErrors(errors))
        }

        val emailRow = request.list.firstOrNull { it.id == "EMAIL" }

        // On a register click, e-mail and then personal id are checked again with their cached
        // state reset. The first rejection returns alone, without submitting.
        if(request.clickedRegisterButton){
            if (emailRow != null) {
                ConnectedDeviceFactorNumberModel.checkedEmail = ""
                ConnectedDeviceFactorNumberModel.emailError = null
                val emailValidationError = emailRemoteValidator.validate(emailRow.value.toString())

                if (emailValidationError is SuccessState<*>) {
                    val emailError = emailValidationError.data
                    if (emailError != null) {
                        return ErrorResult(
                            ValidationErrors(listOf(RegistrationErrorValidation("EMAIL", emailError as ErrorDetail)))
                        )
                    }
                }
            }

            val personalIdRow = request.list.firstOrNull { it.id == "PERSONAL_ID" }
            if (personalIdRow != null) {
                ConnectedDeviceFactorNumberModel.clearPersonalId()
                ConnectedDeviceFactorNumberModel.personalIdError = null
                val personalIdResult = personalIdRemoteValidator.validate(personalIdRow.value.toString())

                if (personalIdResult is SuccessState<*>) {
                    val personalIdError = personalIdResult.data
                    if (personalIdError != null) {
                        return ErrorResult(
                            ValidationErrors(listOf(RegistrationErrorValidation("PERSONAL_ID", personalIdError as ErrorDetail)))
                        )
                    }
                }
            }

            // The request is submitted only after both rechecks pass. A submit failure is returned
            // with its own error rather than wrapped in ValidationErrors.
            val submitResult = submitRepository.postRegistration(request)
            if (submitResult is ErrorResult) {
                return ErrorResult(submitResult.error)
            }
        }

        return SuccessState()
    }
}
