/*
 * Asks the signed-in player to type their password again before fingerprint sign-in is turned on,
 * and reports the outcome as ToggleStates ON or OFF through callback. Confirm writes the typed
 * text into passwordVerification. Its observer signs in with the stored username and that
 * password, and a confirmed sign-in arrives on passwordConfirmation. That opens
 * FingerprintDialogFragment with the credentials and closes this dialog, while a refused sign-in
 * goes to handleError. biometricUtils and callback are plain properties assigned after
 * construction and are not kept in the arguments, so a dialog the system recreates has both null.
 */
package auth.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.biometric.ToggleStates
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.login.LoginHeaderImageWidget
import app.platform.BiometricPromptFactory
import databinding.DialogHeaderBinding
import databinding.VerificationBinding
import activity.BaseDialogFragment
import extensions.observeData
import extensions.observeEvent
import app.viewmodel.AppSessionViewModel
import app.viewmodel.FingerprintViewModel

/**
 * Dialog for password confirmation during fingerprint authentication
 */
class PasswordDialogFragment : BaseDialogFragment() {

    /**
     * Used here only to start a configuration refresh and to observe its event.
     */
    private val signInViewModel: AppSessionViewModel by viewModels()
    /**
     * Scoped to this dialog by viewModels(), so FingerprintDialogFragment gets its own instance
     * and the credentials must be handed over as arguments.
     */
    private val accountViewModel: FingerprintViewModel by viewModels()
    private var binding: VerificationBinding? = null

    /**
     * When null, the fingerprint dialog is given a new BiometricPromptFactory instead.
     */
    var biometricUtils: BiometricPromptFactory? = null
    /**
     * Gets ToggleStates.ON when the password is confirmed and OFF on cancel or close; while null,
     * nothing is reported.
     */
    var callback: ((Any) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the views of the layout by id; a missing view fails with its resource name
        val view = inflater.inflate(2131558529, container, false)
        // As in the fingerprint dialog, id tracks the current lookup, so the exception names the
        // view that was missing.
        var id = 2131362047
        val cancelButton = ViewBindings.findChildViewById<Button>(view, id)
        if (cancelButton != null) {
            id = 2131362092
            val confirmButton = ViewBindings.findChildViewById<Button>(view, id)
            if (confirmButton != null) {
                id = 2131362331
                val password = ViewBindings.findChildViewById<DefaultPasswordWidget>(view, id)
                if (password != null) {
                    id = 2131362561
                    val headerView = ViewBindings.findChildViewById<View>(view, id)
                    if (headerView != null) {
                        val title = DialogHeaderBinding.bind(headerView)
                        id = 2131362948
                        // This header image widget must exist, but it is not kept in the binding.
                        if (ViewBindings.findChildViewById<LoginHeaderImageWidget>(view, id) != null) {
                            id = 2131363931
                            val welcomeLabel = ViewBindings.findChildViewById<TextView>(view, id)
                            if (welcomeLabel != null) {
                                id = 2131364220
                                val usernameTitleLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                if (usernameTitleLabel != null) {
                                    id = 2131364221
                                    val usernameLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (usernameLabel != null) {
                                        val layout = view as ConstraintLayout
                                        binding = VerificationBinding(
                                            layout, cancelButton, confirmButton, password, title,
                                            welcomeLabel, usernameTitleLabel, usernameLabel, 1
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; the message carries the resource name of the last id
        // tried.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are registered before triggerRefresh() below, so they are already attached
        // when the refresh runs.
        // The typed password is checked by signing the signed-in player in with it.
        observeData(accountViewModel.passwordVerification, { password ->
            accountViewModel.signIn(SignInValue(AuthenticationManager.getUsername(requireContext()) ?: "", password))
        })

        // Confirmed: the fingerprint dialog offers to keep these credentials for fingerprint
        // sign-in. A refused password shows the error, and the dialog stays.
        observeData(accountViewModel.passwordConfirmation, { value ->
            val credentials = value as SignInValue
            // The new dialog reads USERNAME and PASSWORD from its arguments in onViewCreated and
            // overwrites its username and password fields with them, so the arguments are how the
            // credentials get in.
            FingerprintDialogFragment().also {
                it.arguments = Bundle().apply { putString("USERNAME", credentials.username); putString("PASSWORD", credentials.password) }
                // Passes on the factory this dialog was given, if any.
                it.biometricPromptUtils = biometricUtils ?: BiometricPromptFactory()
                // Shown on parentFragmentManager, so it stays alive after this dialog dismisses,
                // which a child manager of this fragment would not allow.
                it.show(parentFragmentManager, "DIALOG_FINGER_PRINT")
            }
            // ON is reported once the password is confirmed, before any fingerprint authentication
            // in the new dialog has run.
            callback?.invoke(ToggleStates.ON)
            dismiss()
        }, { handleError(it) })

        observeEvent(signInViewModel.refreshConfiguration, { })

        with(binding!!) {
            (cancelButton as Button).text = translate(AppResources.string.button_cancel)
            (confirmButton as Button).text = translate(AppResources.string.label_confirm)
            (welcomeLabel as TextView).text = translate(AppResources.string.fingerprint_login_instructions)
            (loggedUsernameLabel as TextView).text = translate(AppResources.string.label_username)
            (title as DialogHeaderBinding).titleLabel.text = translate(AppResources.string.fingerprint_login)

            (password as DefaultPasswordWidget).setup(DefaultEditTextUI("PASSWORD", AppResources.string.password_hint))

            // By this point the labels are set and the observers above are attached.
            signInViewModel.triggerRefresh()
        }


        with(binding!!) {
            // Closing without confirming leaves fingerprint sign-in off.
            (title as DialogHeaderBinding).closeBtn.setOnClickListener {
                // OFF is reported before dismiss, so the callback runs while this dialog is still
                // attached.
                callback?.invoke(ToggleStates.OFF)
                dismiss()
            }

            (cancelButton as Button).setOnClickListener {
                callback?.invoke(ToggleStates.OFF)
                dismiss()
            }

            (confirmButton as Button).setOnClickListener {
                // Assigning the value starts the flow: the passwordVerification observer above
                // takes it and signs in. The text is submitted as typed, with no check for an
                // empty entry.
                accountViewModel.passwordVerification.value = (password as DefaultPasswordWidget).getText()
            }
        }
    }
}
