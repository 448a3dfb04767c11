/*
 * Turns callbacks from the account and change-email screen into updates on the owning fragment.
 * One instance is one callback, chosen by callbackId, and invoke casts the untyped argument and
 * routes it to the matching handler. The handlers cover street autocomplete and geocoding, filling
 * the account form, save and email-change results, and the verification dialog. accountListener
 * creates more instances (ids 13, 15, 16) for widget events, and postVerificationListener creates
 * id 14, so those events come back through invoke. State is shared through the fragment's binding,
 * its account, and its two view models (lastField, lastValue, searchJob).
 */
package app.casino.ui

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.api.dto.response.register.PeruvianCityListModel
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import activity.BaseActivity
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import be.evvaria.meridianbet.shared.ui.databinding.LayoutEmailInputsBinding as ProgressHolder
import config.FastRegisterConfig
import payments.ConfirmEvent
import dialogs.DialogEvent
import app.error.ErrorResult as ApiError
import errors.ChangeEmailErrors
import app.error.EmailValidationResult
import errors.NotValidError
import app.error.RequiredFieldResult
import events.AddressSearch
import events.AddressSelected
import events.FieldValidation
import events.LocationRequest
import ui.selection.RegisterRequest
import ui.selection.UiEvent
import extensions.setVisible
import app.ui.dialogs.showBlinkingUrlDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.LocationCompleteListener
import mappers.toStreets
import options.GenderOptions

/**
 * A generic function object whose type parameters are only nominal: invoke casts the argument to
 * the type its id expects and casts the handler's Unit result to R, so a caller must pair each id
 * with the matching argument type.
 */
class AccountFormHandler<L, R>(
    private val fragment: ChangeEmailFragment,
    private val callbackId: Int
) : (L) -> R {

    // callbackId selects which fragment callback this instance handles
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: L): R = when (callbackId) {
        // Each cast to the parameter type is checked at runtime, so passing the wrong type for an
        // id throws ClassCastException; the cast to R is unchecked because R is erased.
        0 -> streetResetListener(param as Unit) as R
        1 -> streetNoResultsListener(param as ApiError) as R
        2 -> streetLocationResultsListener(param as GeoCodeModel?) as R
        3 -> streetLocationResultsListeners(param as List<GeoCodeModel?>?) as R
        4 -> accountListener(param as MyAccountUI?) as R
        5 -> successfulChangeEmailListener(param as Unit) as R
        6 -> failedChangeEmailListener(param as ApiError) as R
        7 -> accountBehaviourListener(param as UpdateMyAccountValue?) as R
        8 -> newslettersListener(param as ApiError) as R
        9 -> saveButtonListener(param as Unit) as R
        10 -> saveFailedListener(param as ApiError) as R
        11 -> postVerificationListener(param as String?) as R
        12 -> externalAccountListener(param as ApiError) as R
        13 -> streetEventListener(param as UiEvent) as R
        // Id 14 is the dialog callback passed in postVerificationListener; only a ConfirmEvent
        // refreshes the change-email data, and any other dialog event is ignored.
        14 -> {
            val event = param as DialogEvent
            if (event is ConfirmEvent) {
                fragment.changeEmailViewModel.refreshData()
            }
            Unit as R
        }
        // Ids 15 and 16 are the gender autocomplete and birthday picker events set in
        // accountListener; both share submitEvent.
        15 -> submitEvent(param as UiEvent) as R
        16 -> submitEvent(param as UiEvent) as R
        17 -> peruvianCityListener(param as PeruvianCityListModel?) as R
        else -> streetLoadingListener(param as List<GeoCodeModel>?) as R
    }

    private fun streetResetListener(data: Unit) {
        fragment.binding.streetField.clearError()
    }

    /**
     * Only NotValidError shows a message on the street field; every other error type is dropped
     * silently.
     */
    private fun streetNoResultsListener(error: ApiError) {
        if (error is NotValidError) {
            fragment.binding.streetField.setError(
                fragment.getString(R.string.street_not_valid)
            )
        }
    }

    /**
     * A null result is shown as an empty suggestion list rather than left unchanged.
     */
    private fun streetLoadingListener(streets: List<GeoCodeModel>?) {
        fragment.binding.streetField.setStreets(streets ?: emptyList())
    }

    /**
     * Stores postal code and region on the view model before applying the geocode; a null model
     * sets both to null.
     */
    private fun streetLocationResultsListener(model: GeoCodeModel?) {
        fragment.accountViewModel.lastField = model?.postalCodeValue
        fragment.accountViewModel.lastValue = model?.regionValue
        fragment.applyGeoCode(model)
    }

    /**
     * Exactly one result is accepted outright, filling the street text and applying it. Null, zero
     * or several results become suggestions instead: three results give three streets, and null
     * gives an empty list. A single null element gives an empty address and applyGeoCode(null).
     */
    private fun streetLocationResultsListeners(results: List<GeoCodeModel?>?) {
        if (results != null && results.size == 1) {
            fragment.accountViewModel.lastField = results[0]?.postalCodeValue
            fragment.accountViewModel.lastValue = results[0]?.regionValue
            fragment.binding.streetField.setValue(results[0]?.address ?: "")
            fragment.applyGeoCode(results[0])
        } else {
            fragment.binding.streetField.setStreets(results?.toStreets() ?: emptyList())
        }
    }

    /**
     * A null account does nothing. Each field is bound to its key, then takes editability and
     * visibility from the account's per-key flags, and then its value.
     */
    private fun accountListener(myAccount: MyAccountUI?) {
        myAccount?.let {
            fragment.account = it
            val form = fragment.binding

            with(form) {
                cityField.bind(DefaultEditTextUI("CITY", R.string.city_hint))
                // fragment.account was just set to it, so this reads the same object as the other
                // fields do.
                cityField.setEditable(fragment.account.isEditable("CITY"))
                cityField.setVisible(fragment.account.isVisible("CITY"))
                it.city.let { city -> cityField.setValue(city) }

                // The gender options are supplied before the widget is bound and given its
                // selected item further down.
                autocompleteWidget.setList(GenderOptions.items)

                firstNameField.bind(DefaultEditTextUI("FIRST_NAME", R.string.firstName_hint))
                firstNameField.setEditable(it.isEditable("FIRST_NAME"))
                firstNameField.setVisible(it.isVisible("FIRST_NAME"))

                lastNameField.bind(DefaultEditTextUI("LAST_NAME", R.string.lastName_hint))
                lastNameField.setEditable(it.isEditable("LAST_NAME"))
                lastNameField.setVisible(it.isVisible("LAST_NAME"))

                emailField.bind(DefaultEditTextUI("EMAIL", R.string.email_hint))
                // Email is never editable here. The info view appears only when the EMAIL key is
                // both visible and editable, because changes go through the separate email
                // section.
                emailField.setEditable(false)
                emailField.setVisible(it.isVisible("EMAIL"))
                emailInfoView.setVisible(it.isVisible("EMAIL") && it.isEditable("EMAIL"))

                phoneField.bind(DefaultEditTextUI("PHONE", R.string.phoneNumber_hint))
                phoneField.setEditable(it.isEditable("PHONE"))
                phoneField.setVisible(it.isVisible("PHONE"))

                postalCodeField.bind(DefaultEditTextUI("POSTAL_CODE", R.string.postalCode_hint))
                postalCodeField.setEditable(it.isEditable("POSTAL_CODE"))
                postalCodeField.setVisible(it.isVisible("POSTAL_CODE"))

                countryField.bind(DefaultEditTextUI("COUNTRY", R.string.country_hint))
                countryField.setEditable(it.isEditable("COUNTRY"))
                countryField.setVisible(it.isVisible("COUNTRY"))

                personalIdField.bind(DefaultEditTextUI("PERSONAL_ID", R.string.personalId_hint))
                personalIdField.setEditable(it.isEditable("PERSONAL_ID"))
                personalIdField.setVisible(it.isVisible("PERSONAL_ID"))

                passportField.bind(DefaultEditTextUI("PASSPORT_NUMBER", R.string.passportNumber_hint))
                passportField.setEditable(it.isEditable("PASSPORT_NUMBER"))
                passportField.setVisible(it.isVisible("PASSPORT_NUMBER"))

                autocompleteWidget.bind(DefaultEditTextUI("GENDER", R.string.label_gender))
                autocompleteWidget.setEditable(it.isEditable("GENDER"))
                autocompleteWidget.setVisible(it.isVisible("GENDER"))

                birthdayPicker.bind(DefaultEditTextUI("BIRTH_DAY", R.string.birthday_hint))
                birthdayPicker.setEditable(it.isEditable("BIRTH_DAY"))
                birthdayPicker.setVisible(it.isVisible("BIRTH_DAY"))

                // The street field gets its own handler (id 13) before binding, so its search,
                // select, validate and location events reach streetEventListener.
                streetField.setEvent(AccountFormHandler(fragment = fragment, callbackId = 13))
                streetField.bind(DefaultEditTextUI("STREET", R.string.street_hint))
                streetField.setEditable(it.isEditable("STREET"))
                streetField.setVisible(it.isVisible("STREET"))

                languageField.bind(DefaultEditTextUI("NEWSLETTER_LANGUAGE", R.string.label_language))
                languageField.setEditable(it.isEditable("NEWSLETTER_LANGUAGE"))
                languageField.setVisible(it.isVisible("NEWSLETTER_LANGUAGE"))

                // Newsletter switches are enabled or disabled rather than made editable. Their
                // visibility is driven through the labels, under NEW_LETTER_* keys.
                newsletterEmailLabel.setVisible(it.isVisible("NEW_LETTER_EMAIL"))
                newsletterEmailSwitch.setEnabled(it.isEditable("NEW_LETTER_EMAIL"))
                newsletterPushLabel.setVisible(it.isVisible("NEW_LETTER_PUSH"))
                newsletterPushSwitch.setEnabled(it.isEditable("NEW_LETTER_PUSH"))
                newsletterSmsLabel.setVisible(it.isVisible("NEW_LETTER_SMS"))
                newsletterSmsSwitch.setEnabled(it.isEditable("NEW_LETTER_SMS"))

                with(it) {

                    firstNameField.setValue(firstName)
                    lastNameField.setValue(lastName)
                    emailField.setValue(email)
                    phoneField.setValue(phone)
                    countryField.setValue(country)
                    // The label key is built from the lowercased gender: "MALE" gives
                    // "label_male". A null gender gives an empty value and the key "label_null".
                    autocompleteWidget.setItem(
                        AutocompleteUI(
                            gender ?: "",
                            "label_${gender?.lowercase()}"
                        ),
                        false
                    )
                    birthdayPicker.setValue(birthdate)
                    streetField.setValue(street)
                    languageField.setValue(notificationLanguage)
                    newsletterEmailSwitch.isChecked = newsletterEmail
                    newsletterSmsSwitch.isChecked = newsletterSms
                    newsletterPushSwitch.isChecked = newsletterPush
                    personalIdField.setValue(personalId)
                    passportField.setValue(passportNumber)
                    postalCodeField.setValue(postalCode)
                }

                // The three email widgets in the email section are bound through the fragment's
                // shared helper rather than with the per-field pattern above.
                val emailHolder = emailSection.progressHolder as ProgressHolder
                ChangeEmailFragment.bindEmailWidget(emailHolder.emailWidget as DefaultEditTextWidget, it)
                ChangeEmailFragment.bindEmailWidget(emailHolder.newEmailWidget as DefaultEditTextWidget, it)
                ChangeEmailFragment.bindEmailWidget(emailHolder.confirmEmailWidget as DefaultEditTextWidget, it)

                // forEach visits only the direct children of formContainer, so widgets nested
                // inside child layouts get no ActionInvoker.
                formContainer.forEach { view ->
                    if (view is DefaultEditTextWidget) {
                        view.actionListener = ActionInvoker(fragment, 0)
                    }
                }

                autocompleteWidget.setEvent(AccountFormHandler(fragment, 15))
                birthdayPicker.setEvent(AccountFormHandler(fragment, 16))

                // These listeners are attached after isChecked was set above, so on the first
                // binding those initial values reach no listener from this handler.
                newsletterEmailSwitch.setOnCheckedChangeListener(CheckedChangeListener(fragment, 0))
                newsletterSmsSwitch.setOnCheckedChangeListener(CheckedChangeListener(fragment, 1))
                newsletterPushSwitch.setOnCheckedChangeListener(CheckedChangeListener(fragment, 2))

                val accountViewModel = fragment.accountViewModel
                // The city list is requested again each time an account arrives, on the view
                // model's own dispatcher.
                accountViewModel.viewModelScope.launch(accountViewModel.dispatcher) {
                    accountViewModel.getPeruvianCityList()
                }

                // The fast-register button is enabled unless the account disables it. It is
                // visible only when the account allows it and the config includes
                // BlinkingFastRegisterUI.
                fastRegister.setEnable(!it.isDisabledVerifiedBlinkingButton)
                fastRegister.setVisible(
                    it.isVisibleVerifiedBlinkingButton && FastRegisterConfig.enabledChecks.contains(
                        FastRegisterCheckUI.BlinkingFastRegisterUI
                    )
                )
                fastRegister.updateStatus(it.externalAccountInfo)
            }

        } ?: Unit
    }

    /**
     * The toast needs an attached fragment, so it is skipped when context is null, but the data is
     * refreshed either way.
     */
    private fun successfulChangeEmailListener(user: Unit) {
        if (fragment.context != null) {
            fragment.showToast(fragment.getString(R.string.successfully_changed_account), false)
        }
        fragment.changeEmailViewModel.refreshData()
    }

    private fun failedChangeEmailListener(error: ApiError) {
        fragment.handleError(error)
    }

    /**
     * Save is enabled only when the update carries at least one changed value; a null update or an
     * empty list disables it.
     */
    private fun accountBehaviourListener(update: UpdateMyAccountValue?) {
        fragment.binding.saveButton.isEnabled = !update?.updatedValues.isNullOrEmpty()
        Log.e("LISTA DIFF", update?.updatedValues.toString())
    }

    private fun newslettersListener(error: ApiError) {
        fragment.handleError(error)
    }

    /**
     * Form values are read on the calling thread before the IO coroutine starts, so the coroutine
     * works only with the captured values. The email-section errors are then cleared on every
     * widget except the one tagged OLD_EMAIL.
     */
    private fun saveButtonListener(data: Unit) {
        val changeEmailViewModel = fragment.changeEmailViewModel
        val values = fragment.collectFormValues()
        changeEmailViewModel.viewModelScope.launch(Dispatchers.IO) {
            changeEmailViewModel.updateAccount(values)
        }
        fragment.binding.loadingGroup.setVisible(false)
        ((fragment.binding.emailSection.progressHolder as ProgressHolder).container as ConstraintLayout).forEach {
            if (it is DefaultEditTextWidget && it.tag != "OLD_EMAIL")
                it.clearError()
        }
    }

    /**
     * Only ChangeEmailErrors is handled; any other error leaves the fields as they are.
     */
    private fun saveFailedListener(error: ApiError) {
        when (error) {
            is ChangeEmailErrors -> {
                // Widget tags are matched against registrationRowId. A tagged widget in the list
                // gets a required, mismatch or invalid message, with invalid for any other or null
                // error type. Every other widget is cleared, so errors from an earlier attempt go
                // away.
                val errors = error.errors.map { it.registrationRowId }
                ((fragment.binding.emailSection.progressHolder as ProgressHolder).container as ConstraintLayout).forEach {
                    if (it is DefaultEditTextWidget && it.tag in errors) {
                        // find takes the first entry for a tag, so with duplicate row ids only the
                        // first error type is shown.
                        val errorType = error.errors.find { errorType -> errorType.registrationRowId == it.tag }?.error
                        it.setError(
                            when (errorType) {
                                RequiredFieldResult -> fragment.getString(R.string.field_required_message)
                                EmailValidationResult -> fragment.getString(R.string.mismatch_email_message)
                                else -> fragment.getString(R.string.invalid_email_message)
                            }
                        )
                    } else if (it is DefaultEditTextWidget) {
                        it.clearError()
                    }
                }
            }
        }
    }

    /**
     * No dialog opens when the fragment has no activity. A null url becomes an empty string, and
     * the dialog's result returns through id 14.
     */
    private fun postVerificationListener(url: String?) {
        fragment.activity?.let { activity ->
            activity.showBlinkingUrlDialog(url ?: "", true, AccountFormHandler(fragment, 14))
        }
    }

    private fun externalAccountListener(data: ApiError) {
        fragment.handleError(data)
    }

    /**
     * Dispatches the street widget's events. Event types not listed here fall through the when and
     * are ignored.
     */
    private fun streetEventListener(field: UiEvent) {
        when (field) {
            is AddressSearch -> {
                val accountViewModel = fragment.accountViewModel
                val query = field.query
                // The previous search is cancelled before a new one starts, so only the newest
                // query runs: typing "Ma" then "Mai" cancels the "Ma" lookup.
                accountViewModel.searchJob?.cancel()
                accountViewModel.searchJob = accountViewModel.viewModelScope.launch(Dispatchers.IO) {
                    accountViewModel.getLocations(query)
                }
            }
            // A picked suggestion's address fills the postal code and city (postalCodeStateFlow).
            is AddressSelected -> fragment.accountViewModel.geoCode(field.placeId)
            is FieldValidation -> {
                // The street error is cleared as soon as validateField returns; a later
                // NotValidError can set it again through streetNoResultsListener.
                fragment.accountViewModel.validateField(field.value)
                fragment.binding.streetField.clearError()
            }
            is LocationRequest -> {
                // Permission is requested, with request code 1, only when neither fine nor coarse
                // location is granted; if either is granted, no prompt is shown.
                if (ContextCompat.checkSelfPermission(
                        fragment.activity as BaseActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        fragment.activity as BaseActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        fragment.activity as BaseActivity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        1
                    )
                }
                // The last known location is read through the fused location client
                val client = fragment.apiClient
                // The result of the last-location task is delivered to a LocationCompleteListener
                // created with id 3.
                client.lastLocation.addOnCompleteListener(LocationCompleteListener(fragment, 3))
            }
        }
    }

    /**
     * Only a RegisterRequest submits the email change; any other event from the gender or birthday
     * widgets is ignored.
     */
    private fun submitEvent(it: UiEvent) {
        if (it is RegisterRequest) {
            fragment.submitChangeEmail()
        }
    }

    /**
     * Handles id 17. isCityActive is true only when a configuration exists and its
     * peruvianCityAdjustments flag is true; a null configuration or flag gives false.
     */
    private fun peruvianCityListener(city: PeruvianCityListModel?) {
        fragment.changeEmailViewModel
        val configuration: InitialConfigurationModel? = com.bumptech.glide.e_2.h
        val isCityActive = configuration?.peruvianCityAdjustments == true
    }

}
