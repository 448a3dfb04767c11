package registration

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import app.fragment.VerificationDialog
import app.register.QuickRegisterDialog
import app.viewmodel.RegistrationViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI
import be.evvaria.meridianbet.core.modelui.PagedFieldsUI
import be.evvaria.meridianbet.core.modelui.RegistrationResponseUI
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegistrationWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegistrationWidget.Companion.applyValidationErrors
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import errormodel.ValidationErrors
import events.AddressSearch
import events.AddressSelected
import events.ScrollTarget
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.selection.RegisterRequest

/**
 * The registration form that the toolbar's register button and menu item 1001 open: one page of
 * [RegistrationWidget] with the registration's fields. A field whose value must be free is checked
 * as it is typed; the register button checks the whole form and sends it. A registered account's
 * activation follows: the verification dialog, for the code the server sent.
 */
class RegistrationFragment : BaseDialogFragment() {

    private val viewModel: RegistrationViewModel by viewModels()

    private var widget: RegistrationWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, be.evvaria.meridianbet.common.R.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_registration, container, false) as ScrollView
        val widget = view.findViewById<RegistrationWidget>(R.id.registration_widget)
        this.widget = widget
        widget.setListener { event ->
            when (event) {
                is RegisterRequest -> {
                    val fieldId = event.fieldId
                    if (fieldId != null) viewModel.validateField(fieldId, event.fieldValue ?: "", widget.getForm())
                }
                is ScrollTarget -> view.smoothScrollTo(0, event.y)
                // Only the latest street's look-up runs, as in the personal details' street field.
                is AddressSearch -> {
                    viewModel.searchJob?.cancel()
                    viewModel.searchJob = viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getLocations(event.query) }
                }
                is AddressSelected -> viewModel.geoCode(event.placeId)
            }
        }
        widget.setNextClickListener {
            widget.setLoading(true)
            viewModel.register(widget.getForm())
        }
        widget.showPage(page(), 0)
        // The phone number starts with the country code of the configuration.
        e_2.h?.countryCodePrefix?.let { widget.setSelectedCountryCode(it) }
        // The player's data the operator gave (QuickRegisterDialog's arguments) fill the form; the
        // phone field shows its number after the country code.
        arguments?.let { args ->
            val phone = args.getString(QuickRegisterDialog.PHONE_NUMBER)?.removePrefix(e_2.h?.countryCodePrefix ?: "")
            widget.fillFromUser(FastRegistrationUserUI(null, null, null, null, args.getString(QuickRegisterDialog.EMAIL),
                args.getString(QuickRegisterDialog.FIRST_NAME), args.getString(QuickRegisterDialog.LAST_NAME),
                null, null, null, null, null, phone, null, null))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.registrationState.observe(viewLifecycleOwner) { state ->
            val widget = widget ?: return@observe
            when (val result = state.result) {
                is ErrorResult -> {
                    widget.applyValidationErrors((result.error as? ValidationErrors)?.errors ?: emptyList())
                    widget.setLoading(false)
                    if (result.error !is ValidationErrors) handleError(result.error)
                }
                else -> widget.applyValidationErrors(emptyList())
            }
        }
        // The address look-up: the typed street's suggestions, and a picked one's address, which
        // fills the street, postal code, region and city.
        viewModel.nameState.observe(viewLifecycleOwner) { state ->
            @Suppress("UNCHECKED_CAST")
            ((state.result as? SuccessState<*>)?.data as? List<GeoPredictionModel>)?.let { widget?.setStreets(it) }
        }
        viewModel.geoCodeResult.observe(viewLifecycleOwner) { state ->
            val address = (state.result as? SuccessState<*>)?.data as? GeoCodeModel ?: return@observe
            address.address?.let { widget?.setStreetValue(it) }
            widget?.fillFromGeoCode(address)
        }
        viewModel.submitState.observe(viewLifecycleOwner) { state ->
            widget?.setLoading(false)
            when (val result = state.result) {
                is ErrorResult -> handleError(result.error)
                is SuccessState<*> -> onRegistered(result.data as RegistrationResponseUI?)
            }
        }
    }

    // The account waits for its activation: the verification dialog takes the code the server
    // sent, for the registered phone, and the password to sign in with.
    private fun onRegistered(registration: RegistrationResponseUI?) {
        val activity = requireActivity()
        dismiss()
        VerificationDialog().apply {
            arguments = Bundle().apply {
                putString("PHONE_NUMBER", registration?.phone ?: "")
                putString("PASSWORD", registration?.password ?: "")
            }
        }.show(activity.supportFragmentManager, "VERIFICATION_DIALOG")
    }

    // The registration's page: its fields, and the countries of the registration configuration.
    private fun page(): PagedFieldsUI {
        fun field(id: String, hint: Int, unique: Boolean = false) =
            DefaultEditTextUI(id, hint, required = true, unique = unique, visible = true)
        val fields = listOf(
            field("USERNAME", R.string.label_username, unique = true),
            field("PASSWORD", R.string.password_hint),
            field("REPEAT_PASSWORD", R.string.repeatPassword_hint),
            field("EMAIL", R.string.email_hint, unique = true),
            field("PHONE", R.string.phoneNumber_hint, unique = true),
            field("FIRST_NAME", R.string.firstName_hint),
            field("LAST_NAME", R.string.lastName_hint),
            field("PERSONAL_ID", R.string.personalId_hint, unique = true),
            // The address, which the street's look-up fills.
            DefaultEditTextUI("STREET", R.string.street_hint, required = false, visible = true),
            DefaultEditTextUI("POSTAL_CODE", R.string.postalCode_hint, required = false, visible = true),
            DefaultEditTextUI("CITY", R.string.city_hint, required = false, visible = true),
        )
        return PagedFieldsUI(fields, k1_2.j?.allowedCountries.orEmpty(), emptyList(), emptyList(), true)
    }

    override fun onDestroyView() {
        widget = null
        super.onDestroyView()
    }
}
