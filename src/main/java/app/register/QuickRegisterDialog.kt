package app.register

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import activity.BaseDialogFragment
import app.dialogs.DialogClickListener
import app.ui.click2.TelecomRegisterEvent
import app.util.BundleUtils
import app.viewmodel.DashboardViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.FastRegisterWidget
import com.ipification.mobile.sdk.android.IPificationServices
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.exception.IPificationError
import com.ipification.mobile.sdk.android.response.CoverageResponse
import registration.RegistrationFragment

/**
 * Quick registration shown as a dialog: the mobile operator's offer (the fast registration
 * widget's operator option); its close button dismisses it. The number typed in is signed in by
 * the operator (DashboardViewModel.startIpification); the registration then opens with the
 * player's data the operator holds, its verified number among them. Where that fails (the
 * operator doesn't cover the number), the plain registration opens. On Yettel's network the offer
 * is Yettel's ([forYettel]): the typed number goes to DashboardViewModel.startYettelRegistration.
 */
class QuickRegisterDialog : BaseDialogFragment() {

    val fastRegisterViewModel: DashboardViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_quick_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button_close_quick_register).setOnClickListener(DialogClickListener(this, 11))
        val state = arguments?.getInt(STATE, 3) ?: 3
        view.findViewById<FastRegisterWidget>(R.id.fast_register_widget).run {
            applyState(state)
            listener = { event ->
                if (event is TelecomRegisterEvent) {
                    if (state == 2) fastRegisterViewModel.startYettelRegistration(event.phone)
                    else fastRegisterViewModel.startIpification(event.phone, requireActivity())
                }
            }
        }
        BundleUtils.observeResource<FastRegistrationUserUI>(
            viewLifecycleOwner, fastRegisterViewModel.resultLiveData, { openRegistration(it) }, { openRegistration(null) }
        )
        BundleUtils.observeResource<FastRegistrationUserUI>(
            viewLifecycleOwner, fastRegisterViewModel.loadingLiveData, { openRegistration(it) }, { openRegistration(null) }
        )
    }

    // The registration form, with the operator's data of the player when there are some.
    private fun openRegistration(user: FastRegistrationUserUI?) {
        val registration = RegistrationFragment()
        if (user != null) {
            registration.arguments = Bundle().apply {
                putString(PHONE_NUMBER, user.phoneNumber)
                putString(FIRST_NAME, user.firstName)
                putString(LAST_NAME, user.lastName)
                putString(EMAIL, user.email)
            }
        }
        registration.show(parentFragmentManager, "REGISTRATION_FRAGMENT")
        dismiss()
    }

    companion object {
        /** The registration's arguments: the player's data the operator gave. */
        const val PHONE_NUMBER = "fast_registration_phone_number"
        const val FIRST_NAME = "fast_registration_first_name"
        const val LAST_NAME = "fast_registration_last_name"
        const val EMAIL = "fast_registration_email"

        /** The fast registration widget's option (2 Yettel, 3 the IPification operator's, the default). */
        const val STATE = "quick_register_state"

        /** The quick registration with Yettel's offer. */
        @JvmStatic
        fun forYettel() = QuickRegisterDialog().apply { arguments = Bundle().apply { putInt(STATE, 2) } }

        /** Whether the device's SIM is on Yettel's network (its operator name). */
        @JvmStatic
        fun isYettel(context: Context) =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simOperatorName.equals("Yettel", true)

        /**
         * Runs [covered] when the mobile operator of the device's SIM offers its sign-in (the
         * SDK's coverage check), else [notCovered].
         */
        @JvmStatic
        fun checkCoverage(context: Context, covered: () -> Unit, notCovered: () -> Unit) {
            IPificationServices.startCheckCoverage(context, object : CellularCallback<CoverageResponse> {
                override fun onSuccess(response: CoverageResponse) = if (response.isAvailable()) covered() else notCovered()

                override fun onError(error: IPificationError) = notCovered()
            })
        }
    }
}
