/*
 * Builds a paged registration form inside a ConstraintLayout. showPage turns each field
 * description into a matching field view, adds the visible ones to a vertical container and wires
 * the Next and Register buttons to one shared click callback. Other methods fill fields from a
 * fast-registration user or a geocode result, supply street, city and country lists, and hand
 * validation results to applyValidationErrors, which turns each error into translated text and
 * decides whether Next stays enabled. Nearly every method finds its fields by scanning the
 * container and matching itemId, so an id with no child is silently ignored. The binding is
 * created in onFinishInflate and must exist before any other method is called.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.viewbinding.ViewBindings

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import be.evvaria.meridianbet.core.api.dto.response.register.PeruvianCityListModel
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI
import be.evvaria.meridianbet.core.modelui.PagedFieldsUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultAutocompleteTextViewWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.time.DefaultDatePickerWidget

import app.push.NotificationRegion

import databinding.RegistrationBinding

import dates.DateValue
import dates.NoDate

import ui.selection.RegisterRequest
import events.ScrollTarget

import app.registration.fields.BaseRegistrationField
import app.registration.fields.CountryField
import app.registration.fields.CurrencyField
import app.registration.fields.DocumentField
import app.registration.fields.FormFocusHandler
import fields.PeruCityWidget
import app.registration.fields.RegistrationSegmentedFieldView
import app.registration.fields.RegistrationSwitchFieldView

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import options.GenderOptions

import sorting.SortComparator

import translation.TranslationUtil

import errormodel.InvalidAlienCardError
import errormodel.InvalidCountryError
import validation.CpfDeadError
import validation.CpfNotConsultedError
import validation.CpfUnderageError
import validation.EmailBouncerError
import validation.EmailCheckingError
import app.error.EmailDidYouMeanValid
import app.error.EmailExistsError
import app.error.ErrorDetail
import errormodel.NicknameTooShortError
import validation.IncorrectValueError
import app.error.InvalidCpfResult
import app.error.InvalidEmailResult
import app.error.InvalidJmbgResult
import errormodel.InvalidPhoneError
import app.error.PersonalIdRegexRule
import app.error.UnderageResult
import app.error.InvalidPersonalInfoResult
import app.error.PassportRegexRule
import errormodel.PasswordMismatchError
import app.error.InvalidBelgianIdResult
import validation.PersonalIdLengthError
import app.error.PersonalIdExistsError
import app.error.PhoneExistsError
import app.error.RegistrationErrorValidation
import app.error.RequiredFieldResult
import errormodel.NicknameContainsSpaceError
import app.error.StreetValidationRule
import validation.StrongPasswordError
import validation.UltraWeakPasswordError
import app.error.FieldExistsError
import validation.WeakPasswordError

import views.setShown
import views.setVisible

class RegistrationWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Stays null until onFinishInflate finds every required child. The binding getter uses !!, so
     * any method called before inflation, or after a failed lookup, throws NullPointerException.
     */
    private var _binding: RegistrationBinding? = null
    private val binding: RegistrationBinding get() = _binding!!

    /**
     * Receives events of any type. Every field view gets it through setEvent, showPage sends it a
     * RegisterRequest, and applyValidationErrors sends it a ScrollTarget.
     */
    private var listener: ((Any?) -> Unit)? = null
    /**
     * Both the Register and the Next button invoke this callback, as wired in showPage.
     */
    private var nextClickListener: (() -> Unit)? = null
    private var backClickListener: (() -> Unit)? = null
    /**
     * Called with the page index and whether Next is enabled: always true from resetValidation,
     * and the computed result from applyValidationErrors.
     */
    private var validationCallback: ((Int, Boolean) -> Unit)? = null
    /**
     * Built once from the view's context when the widget is constructed. It maps a string resource
     * id to its text.
     */
    val translator: (Int) -> String = TranslationUtil.translator(this.context)

    /**
     * Stays -1 until showPage sets it. It is the page number reported to validationCallback.
     */
    private var pageIndex: Int = -1
    /**
     * Becomes true on the first Register click and is never reset here, so every later
     * applyValidationErrors call shows the error of every matched field.
     */
    private var showErrorsImmediately: Boolean = false

    /**
     * The layout is inflated without attaching and then added by hand. The five required children
     * are looked up in a fixed order, and each one found moves missingId on to the next lookup, so
     * a failure reports exactly the first absent view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val view =
            LayoutInflater.from(context).inflate(be.evvaria.meridianbet.shared.R.layout.registration, this, false)
        addView(view)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = 2131362015
        // The Barrier is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, 2131362015) != null) {
            missingId = 2131362045
            val nextButton = ViewBindings.findChildViewById<Button>(view, 2131362045)
            if (nextButton != null) {
                missingId = 2131362070
                val registerButton = ViewBindings.findChildViewById<Button>(view, 2131362070)
                if (registerButton != null) {
                    missingId = 2131362926
                    val fieldsContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131362926)
                    if (fieldsContainer != null) {
                        missingId = 2131363341
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363341)
                        if (progressBar != null) {
                            // The inflated root must itself be a ConstraintLayout, or this cast
                            // throws. The return below skips the exception.
                            _binding = RegistrationBinding(
                                view as ConstraintLayout,
                                nextButton,
                                registerButton,
                                fieldsContainer,
                                progressBar
                            )
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setListener(event: (Any?) -> Unit) {
        this.listener = event
    }

    /** The register button's action. */
    fun setNextClickListener(listener: (() -> Unit)?) {
        this.nextClickListener = listener
    }

    /**
     * Notifies every field except the one that changed. Each child is cast to
     * BaseRegistrationField, so a child of any other type throws ClassCastException.
     */
    fun notifyFieldChanged(filedId: String) {
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it.itemId != filedId) {
                it.onOtherFieldChanged(filedId)
            }
        }
    }

    /**
     * Collects values only from VISIBLE children, in container order. Fields hidden by
     * setStreetCountry, by the flavor check in showPage or by their own visible flag are left out.
     */
    fun getForm() : ArrayList<RegistrationFilledRow> {
        val list = ArrayList<RegistrationFilledRow>()
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it.visibility == View.VISIBLE){
                list.add(it.getValue())
            }
        }
        return list
    }

    /**
     * Affects only a DocumentField whose itemId is CHOOSE_DOCUMENT. A null type is passed through
     * unchanged, and if no such field exists nothing happens.
     */
    fun setDocumentType(type: String?) {
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it.itemId == "CHOOSE_DOCUMENT") {
                it as DocumentField
                it.setSelected(type)
            }
        }
    }

    /**
     * A null user returns at once. The region is stored in NotificationRegion before any field is
     * filled.
     */
    fun fillFromUser(user: FastRegistrationUserUI?) {
            user ?: return

            NotificationRegion.region = user.region

            // The document type is switched right away, but the value is written in a coroutine on
            // the main dispatcher, which runs after this call returns. When more than one id is
            // present, each job writes in launch order, so documentId overwrites personalId in
            // PERSONAL_ID, and the type ends as PASSPORT_NUMBER if a passport number is present.
            user.personalId?.let { personalId ->
                setDocumentType("PERSONAL_ID")
                GlobalScope.launch(Dispatchers.Main) {
                    setFieldValue(personalId, "PERSONAL_ID")
                }
            }

        user.documentId?.let { documentId ->
            setDocumentType("PERSONAL_ID")
            GlobalScope.launch(Dispatchers.Main) {
                setFieldValue(documentId, "PERSONAL_ID")
            }
        }

            user.passportNumber?.let { passportNumber ->
                setDocumentType("PASSPORT_NUMBER")
                GlobalScope.launch(Dispatchers.Main) {
                    setFieldValue(passportNumber, "PASSPORT_NUMBER")
                }
            }


            // setFieldValue also locks the field, so every prefilled value becomes read-only.
            user.email?.let {
                setFieldValue(it, "EMAIL")
            }
            user.firstName?.let {
                setFieldValue(it, "FIRST_NAME")
            }
            // A missing first name is still written, as an empty value, but FIRST_NAME stays
            // editable so it can be entered.
            if (user.firstName == null) {
                // setFieldText leaves editability unchanged.
                setFieldText("FIRST_NAME", "")
            }
            user.lastName?.let {
                setFieldValue(it, "LAST_NAME")
            }
            user.address?.let {
                setFieldValue(it, "STREET")
            }

            // The label key is "label_" plus the lowercased gender, so "MALE" gives "label_male".
            // The field is then locked.
            user.gender?.let { gender ->
                binding.fieldsContainer.forEach {
                    it as BaseRegistrationField
                    if (it.itemId == "GENDER") {
                        it as DefaultAutocompleteTextViewWidget
                        it.setSelected(AutocompleteUI(gender, "label_${gender.lowercase()}"), false)
                        it.setEditable(false)
                    }
                }
            }

            // A known birthday is set and locked. A null birthday is cleared with NoDate and stays
            // editable.
            user.birthday?.let {
                setBirthDay(it)
            }
            if (user.birthday == null) {
                setBirthDay(null)
            }

            user.postalCode?.let {
                setFieldValue(it, "POSTAL_CODE")
            }

            // Matched case-insensitively against iso3 of allowedCountries, which showPage fills.
            // Before showPage the list is empty, so no country is set, and an unmatched code
            // leaves the field untouched.
            user.country?.let { iso ->
                val allowedCountry = allowedCountries.firstOrNull {
                    it.iso3.lowercase() == iso.lowercase()
                }

                allowedCountry?.let { country ->
                    binding.fieldsContainer.forEach {
                        it as BaseRegistrationField
                        if (it.itemId == "COUNTRY") {
                            it as FormFocusHandler
                            it.setCountry(country, false)
                            it.setEditable(false)
                        }
                    }
                }
            }

            user.phoneNumber?.let {
                setFieldValue(it, "PHONE")
            }

            // The city name serves as both id and label of the AutocompleteUI, and the field is
            // locked.
            user.city?.let { city ->
                binding.fieldsContainer.forEach {
                    it as BaseRegistrationField
                    if (it.itemId == "CITY") {
                        it as FormFocusHandler
                        it.setCity(AutocompleteUI(city, city), false)
                        it.setEditable(false)
                    }
                }
            }

            // PEP is set but stays editable.
            user.pep?.let { pep ->
                binding.fieldsContainer.forEach {
                    it as BaseRegistrationField
                    if (it.itemId == "PEP") {
                        it as RegistrationSwitchFieldView
                        it.setValue(pep)
                    }
                }
            }
        }

    /**
     * A null model does nothing. The postal code is always written, as an empty string when
     * missing; the region is written only when present. None of these fields is locked.
     */
    fun fillFromGeoCode(data: GeoCodeModel?) {
        data ?: return

        setFieldText("POSTAL_CODE", data.postalCodeValue ?: "")

        data.regionValue?.let { setFieldText("REGION", it) }

        data.city?.let { cityName ->
            binding.fieldsContainer.forEach { field ->
                field as BaseRegistrationField
                if (field.itemId == "CITY") {
                    // A safe cast, so a CITY child that is not a FormFocusHandler is skipped
                    // instead of throwing.
                    val cityField = field as? FormFocusHandler
                    cityField?.setCity(
                        city = AutocompleteUI(cityName, cityName),
                        allowCursorChange = false
                    )
                }
            }
        }
    }

    /**
     * Applies the value to every RegisterStreetTextView child, whatever its itemId.
     */
    fun setStreetValue(value: String) {
        binding.fieldsContainer.forEachIndexed { index, _ ->
            if (binding.fieldsContainer.getChildAt(index) is RegisterStreetTextView) {
                (binding.fieldsContainer.getChildAt(index) as RegisterStreetTextView).setValue(value)
            }
        }
    }

    /**
     * Every street field gets the same list of predictions.
     */
    fun setStreets(list: List<GeoPredictionModel>) {
        binding.fieldsContainer.forEachIndexed { index, _ ->
            if (binding.fieldsContainer.getChildAt(index) is RegisterStreetTextView) {
                (binding.fieldsContainer.getChildAt(index) as RegisterStreetTextView).setStreets(list)
            }
        }
    }

    /**
     * Resets every child whose itemId equals id; it does not touch the buttons or
     * validationCallback.
     */
    fun clearFieldError(id: String?) {
        binding.fieldsContainer.forEach { field ->
            field as BaseRegistrationField
            if (field.itemId == id) field.resetState()
        }
    }

    /**
     * Sets and locks every child with a matching itemId, so duplicate ids are all affected.
     */
    fun setFieldValue(value: Any?, id: String?) {
        binding.fieldsContainer.forEach { field ->
            field as BaseRegistrationField
            if (field.itemId == id) {
                field.setValue(value)
                field.setEditable(false)
            }
        }
    }

    /**
     * Same lookup as setFieldValue, but editability is left unchanged.
     */
    fun setFieldText(id: String?, value: String?) {
        binding.fieldsContainer.forEach { field ->
            field as BaseRegistrationField
            if (field.itemId == id) {
                field.setValue(value)
            }
        }
    }

    /**
     * Throws ClassCastException if the BIRTH_DAY child is not a DefaultDatePickerWidget. A null
     * date clears the picker without changing whether it can be edited.
     */
    fun setBirthDay(date: Date?){
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it.itemId == "BIRTH_DAY") {
                if (date != null) {
                    val birthDayWidget = it as DefaultDatePickerWidget
                    birthDayWidget.setDate(DateValue(date))
                    birthDayWidget.setEditable(false)
                } else {
                    (it as DefaultDatePickerWidget).setDate(NoDate)
                }
            }
        }


    }
    /**
     * Any gender other than exactly "MALE" maps to FEMALE, so "male" becomes FEMALE. The birthday
     * is locked through setBirthDay, but the gender stays editable.
     */
    fun setBirthDayAndGender(birthDay: Date, gender: String){
        setBirthDay(birthDay)
        val genderKey = if (gender == "MALE") "MALE" else "FEMALE"
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it.itemId == "GENDER") {
                it as DefaultAutocompleteTextViewWidget
                it.setSelected(AutocompleteUI(genderKey, "label_${genderKey.lowercase()}"), false)
            }
        }
    }

    /**
     * Affects only the Register button; Next is controlled by the validation methods.
     */
    fun setRegisterButtonEnabled(isEnabled: Boolean){
        binding.registerButton.isEnabled = isEnabled
    }

    /**
     * Clears every field's state, re-enables Next and reports this page as valid.
     */
    fun resetValidation() {
        binding.fieldsContainer.forEach { (it as BaseRegistrationField).resetState() }
        binding.nextButton.isEnabled = true
        validationCallback?.invoke(pageIndex, true)
    }

    /**
     * Every FormFocusHandler receives the country id, which in showPage means both the CITY and
     * the COUNTRY fields.
     */
    fun setCitiesForSelectedCountry(countryId: Int) {
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it is FormFocusHandler) {
                it.setCitiesListByCountry(countryId)
            }
        }
    }

    /**
     * The Peru city widget is shown only for code 604 with the adjustments flag on, and the
     * regular CITY field gets the opposite visibility, so at most one of the two city inputs is
     * shown. The Peru widget's bound item id is set to CITY.
     */
    fun setStreetCountry(numericCode: Int) {
        // 604 is the ISO numeric code of Peru
        val showPeruvianCityWidget = numericCode == 604 && peruvianCityAdjustmentsEnabled
        binding.fieldsContainer.forEachIndexed { index, _ ->
            if (binding.fieldsContainer.getChildAt(index) as BaseRegistrationField is PeruCityWidget) {
                (binding.fieldsContainer.getChildAt(index) as PeruCityWidget).item.visible = showPeruvianCityWidget
                (binding.fieldsContainer.getChildAt(index) as PeruCityWidget).item.id = "CITY"
                (binding.fieldsContainer.getChildAt(index) as PeruCityWidget).setVisible(showPeruvianCityWidget)
            }

            // Both the bound item's visible flag and the view's visibility are updated, so the two
            // stay in step.
            if (
                (binding.fieldsContainer.getChildAt(index) as BaseRegistrationField).itemId == "CITY" &&
                binding.fieldsContainer.getChildAt(index) is FormFocusHandler
            ) {
                (binding.fieldsContainer.getChildAt(index) as FormFocusHandler).item.visible = !showPeruvianCityWidget
                (binding.fieldsContainer.getChildAt(index) as FormFocusHandler).setVisible(!showPeruvianCityWidget)
            }
        }
    }

    /**
     * Defaults to false, so until it is enabled setStreetCountry always hides the Peru city
     * widget.
     */
    private var peruvianCityAdjustmentsEnabled = false

    fun setPeruvianCityAdjustmentsEnabled(enabled: Boolean) {
        peruvianCityAdjustmentsEnabled = enabled
    }

    /**
     * A null list changes nothing; otherwise every PeruCityWidget child gets the same list.
     */
    fun setPeruStreetValues(cities: PeruvianCityListModel?) {
        binding.fieldsContainer.forEachIndexed { index, _ ->
            if (binding.fieldsContainer.getChildAt(index) is PeruCityWidget && cities != null) {
                (binding.fieldsContainer.getChildAt(index) as PeruCityWidget).setList(cities)
            }
        }
    }

    /**
     * Passed to every CountryField; in showPage that is the PHONE field.
     */
    fun setSelectedCountryCode(countryCode: String) {
        binding.fieldsContainer.forEach {
            it as BaseRegistrationField
            if (it is CountryField) {
                it.setCountryCode(countryCode)
            }
        }
    }

    /**
     * Calls resetState on each street field, which also clears any error it shows.
     */
    fun dismissStreetSuggestions() {
        binding.fieldsContainer.forEachIndexed { index, _ ->
            if (binding.fieldsContainer.getChildAt(index) is RegisterStreetTextView) {
                (binding.fieldsContainer.getChildAt(index) as RegisterStreetTextView).resetState()
            }
        }
    }

    /**
     * Every street field shows the same translated street_not_valid message.
     */
    fun showStreetNotValid() {
        binding.fieldsContainer.forEachIndexed { index, _ ->
            if (binding.fieldsContainer.getChildAt(index) is RegisterStreetTextView) {
                (binding.fieldsContainer.getChildAt(index) as RegisterStreetTextView)
                    .showError(translator(R.string.street_not_valid))
            }
        }
    }

    /**
     * The first matching branch wins. Null or unlisted errors fall back to the generic
     * incorrect-value text. Only EmailDidYouMeanValid adds data, as "<text>: <suggestion>".
     */
    fun getErrorMessage(error: ErrorDetail?): String {
        // InvalidJmbgResult and InvalidBelgianIdResult share one message, and IncorrectValueError
        // gives the same text as the fallback.
        return when (error) {
            is RequiredFieldResult -> translator(R.string.field_required_message)
            is FieldExistsError -> translator(R.string.uniquennes_error_message)
            is EmailExistsError -> translator(R.string.email_uniquennes_error_message)
            is PhoneExistsError -> translator(R.string.phone_uniquennes_error_message)
            is PersonalIdExistsError -> translator(R.string.personal_id_uniquennes_error_message)
            is InvalidEmailResult -> translator(R.string.invalid_email_message)
            is InvalidPhoneError -> translator(R.string.invalid_phone_message)
            is PasswordMismatchError -> translator(R.string.mismatch_password_message)
            is InvalidPersonalInfoResult -> translator(R.string.first_and_last_name_regex_error)
            is NicknameContainsSpaceError -> translator(R.string.not_allowed_spaces_field_error_message)
            is NicknameTooShortError -> translator(R.string.filed_length_error_message)
            is InvalidJmbgResult -> translator(R.string.invalid_personal_id_message)
            is UnderageResult -> translator(R.string.invalid_legal_age)
            is InvalidBelgianIdResult -> translator(R.string.invalid_personal_id_message)
            is InvalidCpfResult -> translator(R.string.invalid_personal_id_message_cpf)
            is InvalidCountryError -> translator(R.string.not_allowed_country_message)
            is IncorrectValueError -> translator(R.string.incorect_value_message)
            is PersonalIdLengthError -> translator(R.string.personalID_length_error)
            is PersonalIdRegexRule -> translator(R.string.invalid_regex_jmbg)
            is PassportRegexRule -> translator(R.string.invalid_regex_passport)
            is InvalidAlienCardError -> translator(R.string.invalid_regex_alien_reg_card)
            is StrongPasswordError -> translator(R.string.strong_password_regex_error_message)
            is UltraWeakPasswordError -> translator(R.string.ultraweak_password_regex_error_message)
            is WeakPasswordError -> translator(R.string.weak_password_regex_error_message)
            is EmailBouncerError -> translator(R.string.email_bouncer_not_valid)
            is CpfNotConsultedError -> translator(R.string.cpf_not_consult_valid)
            is CpfDeadError -> translator(R.string.cpf_dead_error)
            is CpfUnderageError -> translator(R.string.cpf_under_18)
            is EmailCheckingError -> translator(R.string.email_checking_error)
            is EmailDidYouMeanValid -> "${translator(R.string.email_error_did_you_mean)}: ${error.didYouMean}"
            is StreetValidationRule -> translator(R.string.street_regex_error_message)
            else -> translator(R.string.incorect_value_message)
        }
    }

    /**
     * Replaced each time showPage runs; fillFromUser matches its iso3 codes.
     */
    private var allowedCountries: List<AllowedCountriesModel> = emptyList()
    private var allowedCities: List<Any> = emptyList()
    /**
     * Holds the ids of every field on the current page, hidden ones included.
     * applyValidationErrors uses it to decide whether an error belongs to this page.
     */
    private val registeredFieldIds = ArrayList<String>()
    /**
     * Mirrors the last setLoading call; applyValidationErrors scrolls to an error only while this
     * is true.
     */
    private var loading = false
    /**
     * Resets page state, then builds one view for each field: it picks the view type by id,
     * configures it, adds it if visible, binds it, and finally sets up both buttons.
     */
    fun showPage(pagedData: PagedFieldsUI, index: Int) {
        pageIndex = index
        binding.registerButton.text = translator(R.string.button_register)
        setLoading(false)
        allowedCountries = pagedData.allowedCountries
        allowedCities = pagedData.allowedCities
        // Cleared first, so ids from the previous page no longer keep Next disabled.
        registeredFieldIds.clear()

            pagedData.fields
                .filter { it.id != "ACCOUNT_ACTIVATION_METHOD" }
                .sortedWith(SortComparator())
                .forEach { field ->
                registeredFieldIds.add(field.id)
                // Ids not listed get a plain DefaultEditTextWidget, so FIRST_NAME, for example,
                // becomes a text field. CITY and COUNTRY share the FormFocusHandler type.
                val view = when (field.id) {
                "CHOOSE_DOCUMENT" -> DocumentField(context)
                "STREET" -> RegisterStreetTextView(context, null)
                "ENABLE_NOTIFICATION" -> RegistrationSwitchFieldView(context)
                "REPEAT_PASSWORD" -> DefaultPasswordWidget(context, null)
                "PRIVACY_POLICY_AND_GDPR" -> RegistrationSwitchFieldView(context)
                "NEW_LETTER_PUSH" -> RegistrationSwitchFieldView(context)
                "PERU_CITY" -> PeruCityWidget(context)
                "PEP" -> RegistrationSwitchFieldView(context)
                "CITY" -> FormFocusHandler(context)
                "PHONE" -> CountryField(context)
                "NEW_LETTER_EMAIL" -> RegistrationSwitchFieldView(context)
                "ACCOUNT_ACTIVATION_METHOD" -> RegistrationSegmentedFieldView(context)
                "CURRENCY" -> CurrencyField(context)
                "TERMS_AND_CONDITIONS" -> RegistrationSwitchFieldView(context)
                "BIRTH_DAY" -> DefaultDatePickerWidget(context, null)
                "NEW_LETTER_SMS" -> RegistrationSwitchFieldView(context)
                "COUNTRY" -> FormFocusHandler(context)
                "PASSWORD" -> DefaultPasswordWidget(context, null)
                "GENDER" -> DefaultAutocompleteTextViewWidget(context, null)
                else -> DefaultEditTextWidget(context, null)
                }
                    view.setShouldHaveOptionalOrRequired(true)
                    view.setEvent(listener)
                    // A null visible flag counts as hidden.
                    view.setVisible(field.visible ?: false)
                // Every DefaultAutocompleteTextViewWidget gets GenderOptions as its list.
                if(view is DefaultAutocompleteTextViewWidget) {
                    view.setList(GenderOptions)
                }
                if(view is FormFocusHandler) {
                    view.setCities(pagedData.allowedCities)
                    view.setCountries(pagedData.allowedCountries)

                }
                if (view is CurrencyField)
                {
                    view.currency = pagedData.availableCurrencies
                    // A single available currency is preselected by its alphabetic code; with two
                    // or more, none is preselected.
                    if(pagedData.availableCurrencies.size == 1) {
                        val alphacode = pagedData.availableCurrencies.get(0).alphabeticCode
                        view.selectedAlphabeticCode = alphacode
                    }
                }
                if (view is CountryField)
                {
                    view.countries = pagedData.allowedCountries
                }

                // On the "pe" flavor, CITY and PERU_CITY start hidden whatever field.visible says,
                // yet they are still added below when field.visible is true.
                if ((field.id == "CITY" || field.id == "PERU_CITY") && BuildConfigUtil.FLAVOR == "pe") view.setVisible(false)
                // The container is not cleared here, so children from earlier pages stay. A field
                // is added only when visible and when no child already has its id, so an existing
                // child is kept instead of a duplicate.
                if(field.visible==true){
                    val existing = binding.fieldsContainer.children.firstOrNull {
                        (it as BaseRegistrationField).itemId == field.id
                    }
                    if(existing == null){
                        binding.fieldsContainer.addView(view)
                    }
                }
                // Binding comes after visibility and attachment, and editability is applied last
                // from the field's own flag.
                view.bind(field)
                view.setEditable(field.isEditable)
            }
            binding.nextButton.setText(translator(R.string.button_next_register))
            // Every page starts with PERSONAL_ID as the document type.
            setDocumentType("PERSONAL_ID")
            // Only one of Register and Next is visible, chosen by isLastPage.
            binding.registerButton.setVisible(pagedData.isLastPage)
            binding.nextButton.setVisible(!pagedData.isLastPage)
            binding.registerButton.setOnClickListener {
                // From Register on, the form's check shows every error it finds.
                showErrorsImmediately = true
                nextClickListener?.invoke()
            }
            // Next calls the same callback as Register, but it does not switch on immediate
            // errors.
            binding.nextButton.setOnClickListener {
                nextClickListener?.invoke()
            }
            // Notifies the listener once the page is built.
            listener?.invoke(RegisterRequest(null, null))
    }

    /**
     * Swaps the Register button and the progress bar; Next is not affected.
     */
    fun setLoading(isLoading: Boolean) {
        binding.registerButton.setShown(!isLoading)
        binding.progressBar.setShown(isLoading)
        loading = isLoading
    }

    companion object {
        /**
         * An extension inside the companion object, so it needs a RegistrationWidget receiver and
         * can reach its private members. For example, an EMAIL error on a page that has EMAIL
         * disables Next and reports (pageIndex, false); errors only for other pages' ids keep it
         * enabled. An empty list gives true from all, enables Next and resets every field.
         */
        fun RegistrationWidget.applyValidationErrors(list: List<RegistrationErrorValidation>) {
            val ids = list.map { it.registrationRowId }
            // Next stays enabled only when none of the errors belongs to a field of this page
            val otherTriggered = list.all {
                !registeredFieldIds.contains(it.registrationRowId)
            }

            binding.nextButton.isEnabled = otherTriggered
            validationCallback?.invoke(pageIndex, otherTriggered)

            var firstId = false
            binding.fieldsContainer.forEach { view ->
                view as BaseRegistrationField

                if (ids.contains(view.itemId)) {
                    // With several errors for the same id, the first in the list is used.
                    val relatedError = list.find { it.registrationRowId == view.itemId }
                    val errorMessage = getErrorMessage(relatedError?.error)

                    // Errors are shown at once after a Register click or on a field already in
                    // error. Otherwise only the listed existence, email and CPF errors appear, so
                    // a RequiredFieldResult on an untouched field stays hidden. When no branch
                    // matches, the field keeps its current state.
                    when {
                        showErrorsImmediately -> view.showError(errorMessage)
                        view.hasError() -> view.showError(errorMessage)
                        relatedError?.error is FieldExistsError ||
                            relatedError?.error is EmailExistsError ||
                            relatedError?.error is PhoneExistsError ||
                            relatedError?.error is PersonalIdExistsError ||
                            relatedError?.error is EmailDidYouMeanValid ||
                            relatedError?.error is EmailBouncerError ||
                            relatedError?.error is EmailCheckingError ||
                            relatedError?.error is CpfNotConsultedError ||
                            relatedError?.error is CpfDeadError ||
                            relatedError?.error is CpfUnderageError -> view.showError(errorMessage)
                    }

                    // For every field that has an error, a REPEAT_PASSWORD error is shown on the
                    // repeat field whenever PASSWORD has text, whatever the rules above decided.
                    list.find { it.registrationRowId == "REPEAT_PASSWORD" }?.let { repeatPasswordError ->
                        if (!passwordValue.isNullOrEmpty()) {
                            binding.fieldsContainer.forEach {
                                it as BaseRegistrationField
                                if (it.itemId == "REPEAT_PASSWORD") {
                                    it.showError(getErrorMessage(repeatPasswordError.error))
                                }
                            }
                        }
                    }

                    // Only the first erroring field in container order is a scroll target, 15
                    // pixels above its top, and only while loading.
                    if (!firstId) {
                        if (loading) listener?.invoke(ScrollTarget(view.top - 15))
                        firstId = true
                    }
                } else {
                    // Fields with no error in the list are reset, clearing earlier messages.
                    view.resetState()
                }
            }
        }
    }

    /**
     * Returns the text of the first PASSWORD child: an empty string when there is none, or null
     * when its value is null.
     */
    private val passwordValue: String?
        get() {
            binding.fieldsContainer.forEach {
                it as BaseRegistrationField
                if (it.itemId == "PASSWORD") {
                    return it.getValue().value?.toString()
                }
            }
            return ""
        }
}
