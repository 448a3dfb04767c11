package app.casino.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import app.error.ErrorResult
import be.evvaria.meridianbet.shared.ui.R
import activity.BaseActivity
import be.evvaria.meridianbet.shared.ui.databinding.FragmentPersonalDetailsBinding
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import app.extensions.observeLiveData
import app.extensions.observeUIState
import app.registration.fields.BaseRegistrationField
import fields.PeruCityWidget as CityRegistrationField
import app.viewmodel.AppSessionViewModel
import app.viewmodel.DashboardViewModel
import app.viewmodel.RegistrationViewModel

class ChangeEmailFragment : HiltSheetFragmentBase() {

    // The delegate's getter takes another JVM name, so that it doesn't clash with getChangeEmailViewModel.
    @get:JvmName("changeEmailViewModelDelegate")
    val changeEmailViewModel: AppSessionViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this state is shared with it; requireParentFragment()
     * throws when the sheet is not hosted by a fragment.
     */
    @get:JvmName("accountViewModelDelegate")
    val accountViewModel: RegistrationViewModel by viewModels({ requireParentFragment() })
    @JvmField
    val dashboardViewModelLazy: Lazy<DashboardViewModel> = viewModels()
    private val userViewModel: DashboardViewModel by dashboardViewModelLazy
    lateinit var apiClient: FusedLocationProviderClient
    var account: MyAccountUI = MyAccountUI()

    /** The form's views, under the names that its handler (AccountFormHandler) uses. */
    @get:JvmName("formBinding")
    val binding: FragmentPersonalDetailsBinding
        get() = getBinding()

    companion object {
        // The widget's tag decides which e-mail field it represents
        @JvmStatic
        fun bindEmailWidget(widget: DefaultEditTextWidget, account: MyAccountUI) {
            // Any tag other than "oldValue" or "NEW_EMAIL" (the tag onViewCreated gives the new address) is set up as the repeat field.
            widget.setupUI(
                DefaultEditTextUI(
                    if (widget.tag == "oldValue") "OLD_EMAIL" else if (widget.tag == "NEW_EMAIL") "NEW_EMAIL" else "REPEAT_NEW_EMAIL",
                    if (widget.tag == "oldValue") AppResources.string.old_email else if (widget.tag == "NEW_EMAIL") AppResources.string.new_email else AppResources.string.repeat_new_email,
                    true,
                    true,
                    true,
                    true,
                    0
                )
            )
            // Only the old address is prefilled, and it is locked so it cannot be edited.
            if (widget.tag == "oldValue") {
                widget.setValue(account.email)
                widget.disableInput()
            }
        }
    }

    fun submitChangeEmail() {
        getChangeEmailViewModel().updateAccount(collectFormValues())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here and not in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_personal_details, container, false)
        viewBinding = FragmentPersonalDetailsBinding.bind(root)
        getBinding().toolbar.textViewTitle.setText(translate(AppResources.string.personal_details))
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val baseActivity = activity as BaseActivity
        apiClient = LocationServices.getFusedLocationProviderClient(baseActivity)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            layoutChangeEmail.buttonSave.setText(translate(AppResources.string.button_save))
            layoutChangeEmail.buttonCancel.setText(translate(AppResources.string.button_cancel))
            layoutChangeEmail.textViewInstructions.setText(translate(AppResources.string.change_email_instructions))
            layoutChangeEmail.layoutEmailInputs.editTextNewEmail.tag = "NEW_EMAIL"
            layoutChangeEmail.layoutEmailInputs.editTextRepeatNewEmail.tag = "REPEAT_NEW_EMAIL"


            buttonChangeEmail.setText(translate(AppResources.string.change_email))

            textViewNewsletterEmail.setText(translate(AppResources.string.newletter_email))
            textViewNewsletterSms.setText(translate(AppResources.string.newletter_sms))
            textViewNewsletterPush.setText(translate(AppResources.string.newletter_push))
            buttonSave.setText(translate(AppResources.string.button_save))
            buttonCancel.setText(translate(AppResources.string.button_cancel))
            itemFastRegister.setStyle(
                AppResources.drawable.fast_registar_item_bg_blinking,
                AppResources.drawable.blinking_main,
                translate(AppResources.string.fast_register_verify)
            )

            observeUIState(getAccountViewModel().sessionMutableStateFlow, { })

            observeLiveData(getChangeEmailViewModel().accountUIMutableStateFlow, AccountFormHandler(this@ChangeEmailFragment, 4))

            observeUIState(getChangeEmailViewModel().meUIStateFlow, { }, { })

            // A save's success is Unit; the refer-friend link's request that refreshData posts to
            // the same LiveData is not the save's.
            observeUIState(
                getChangeEmailViewModel().changeEmailUIStateFlow,
                { if (it == Unit) AccountFormHandler<Unit, Unit>(this@ChangeEmailFragment, 5)(Unit) },
                AccountFormHandler<ErrorResult?, Unit>(this@ChangeEmailFragment, 6)
            )

            observeUIState(getChangeEmailViewModel().newsletterUIStateFlow, { }, { })

            observeUIState(
                userViewModel.accountData,
                {
                    // A null geoCodeUI leaves the city and postal code fields untouched.
                    it?.geoCodeUI?.let { it1 -> applyGeoCode(it1) }
                },
                { }
            )

            observeUIState(getAccountViewModel().citiesStateFlow, { })

            observeUIState(getAccountViewModel().eventsLiveData, AccountFormHandler<Any?, Unit>(this@ChangeEmailFragment, 0), AccountFormHandler<ErrorResult?, Unit>(this@ChangeEmailFragment, 1))

            // Id 18 is none of the handler's, so the street suggestions reach its streets listener.
            observeUIState(getAccountViewModel().streetsStateFlow, AccountFormHandler<Any?, Unit>(this@ChangeEmailFragment, 18))

            // A place's address is one found address, whose street the street field keeps (as the
            // registration's pick); a location's, a list of them.
            observeUIState(getAccountViewModel().postalCodeStateFlow, { it: Any? ->
                (it as? GeoCodeModel)?.address?.let { street -> streetField.setValue(street) }
                AccountFormHandler<Any?, Unit>(this@ChangeEmailFragment, if (it is List<*>) 3 else 2)(it)
            })

            getChangeEmailViewModel().resetStates()
            // Posted after every observer above is registered, so the loaded account reaches the
            // account field.
            getChangeEmailViewModel().getMyAccountLiveData.postValue(GetMyAccountValue(true))

            buttonChangeEmail.setOnClickListener { layoutChangeEmail.root.visibility = View.VISIBLE }
            // Closing or cancelling the panel drops a typed new address, so the outer save keeps
            // the old one.
            val closePanel = View.OnClickListener {
                layoutChangeEmail.root.visibility = View.GONE
                layoutChangeEmail.layoutEmailInputs.editTextNewEmail.initView()
                layoutChangeEmail.layoutEmailInputs.editTextRepeatNewEmail.initView()
            }
            layoutChangeEmail.toolbar.imageViewClose.setOnClickListener(closePanel)
            layoutChangeEmail.buttonCancel.setOnClickListener(closePanel)
            buttonSave.setOnClickListener(SubmitClickListener(this@ChangeEmailFragment, 0))
            buttonCancel.setOnClickListener(SubmitClickListener(this@ChangeEmailFragment, 1))
            toolbar.imageViewClose.setOnClickListener { dismiss() }
            // Both save buttons submit the full form, not just the e-mail.
            layoutChangeEmail.buttonSave.setOnClickListener { submitChangeEmail() }
            itemFastRegister.callback = { }
        }
    }


    fun applyGeoCode(model: GeoCodeModel?) {
        // A null model or null part clears the field to "".
        getBinding().editTextCity.setValue(model?.city ?: "")
        getBinding().editTextPostalCode.setValue(model?.postalCodeValue ?: "")
    }

    fun getSessionViewModel(): AppSessionViewModel = changeEmailViewModel

    /** The form's values, as the save sends them. */
    fun buildParams(): HashMap<String, Any?> = collectFormValues()

    /**
     * Compares the form with the loaded account: the fields that differ go to the handler's
     * save-button listener, which enables the save only when there are some.
     */
    fun refreshForm() {
        val loaded = mapOf(
            "city" to account.city, "postalCode" to account.postalCode, "street" to account.street, "email" to account.email,
            "newsletterEmail" to account.newsletterEmail, "newsletterSms" to account.newsletterSms, "newsletterPush" to account.newsletterPush
        )
        AccountFormHandler<UpdateMyAccountValue?, Unit>(this, 7)(UpdateMyAccountValue(collectFormValues().filter { (key, value) -> loaded[key] != value }))
    }

    /** Shows [message] as the host's toast; [isImportant] marks it as such. */
    fun showToast(message: String, isImportant: Boolean) {
        (activity as? BaseActivity)?.showToast(message, isImportant)
    }

    fun getChangeEmailViewModel(): AppSessionViewModel {
        return changeEmailViewModel
    }

    fun getAccountViewModel(): RegistrationViewModel {
        return accountViewModel
    }

    fun getBinding(): FragmentPersonalDetailsBinding {
        // Throws unless viewBinding holds a FragmentPersonalDetailsBinding, so this is only usable
        // once onCreateView has bound it.
        return viewBinding as FragmentPersonalDetailsBinding
    }



    fun collectFormValues(): HashMap<String, Any?> {
        val data = hashMapOf<String, Any?>()
        // Keys come from each child's tag, so a later field with the same tag overwrites an
        // earlier one.
        for (i in 0 until getBinding().layoutFields.childCount) {
            val child = getBinding().layoutFields.getChildAt(i)
            if (child is BaseRegistrationField) {
                val isCityField = child is CityRegistrationField
                // Which city field applies depends on the Peruvian city setting of the initial configuration
                if (isCityField && com.bumptech.glide.e_2.h?.peruvianCityAdjustments != true) continue
                // When the setting is on, a plain field tagged "city" is skipped in the same
                // way.
                if (child.tag.toString() == "city" && !isCityField && com.bumptech.glide.e_2.h?.peruvianCityAdjustments == true) continue
                data[child.tag.toString()] = child.value.value
            }
        }
        // The new e-mail wins unless it is empty; then the old address is sent.
        data["email"] = getBinding().layoutChangeEmail.layoutEmailInputs.editTextNewEmail.getValue().value?.takeIf { it != "" } ?: getBinding().editTextEmail.getValue().value
        // The newsletter flags and "email" are written after the loop, so they replace any field
        // values with the same tags.
        data.put("newsletterEmail", getBinding().switchNewsletterEmail.isChecked)
        data.put("newsletterSms", getBinding().switchNewsletterSms.isChecked)
        data.put("newsletterPush", getBinding().switchNewsletterPush.isChecked)
        return data
    }

}
