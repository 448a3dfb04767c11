/*
 * Offers to keep a username and password for fingerprint sign-in once that password has been
 * confirmed. The credentials arrive as the USERNAME and PASSWORD arguments and are read in
 * onViewCreated. onCreateView must have bound the layout first, since every later step uses
 * binding with !!. Yes builds an encryption cipher from SecureStorage and runs a BiometricPrompt
 * over it, with encryptAndSaveCredentials as its handler, which passes the credentials and the
 * authentication result to the view model. No and the header's close button both report a refusal
 * to the view model, and every button closes the dialog through the overridden dismiss.
 */
package auth.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import app.platform.BiometricPromptFactory
import databinding.DialogHeaderBinding
import databinding.FastRegisterVerifyBinding
import javax.crypto.Cipher
import extensions.observe as observeState
import app.donation.ui.PromotionCallback
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.casino.repository.SecureStorage
import app.viewmodel.FingerprintViewModel
import views.show

/**
 * Fingerprint login confirmation dialog
 * Asks user if they want to enable fingerprint login
 */
class FingerprintDialogFragment : PromotionCallback() {

    /**
     * viewModels() scopes this instance to this dialog, so it is not the FingerprintViewModel that
     * PasswordDialogFragment holds; the credentials reach this dialog only through its arguments.
     */
    private val viewModel: FingerprintViewModel by viewModels()
    /**
     * Set only in onCreateView, and only when every required view is found; reading it earlier
     * with !! throws.
     */
    private var binding: FastRegisterVerifyBinding? = null

    /**
     * These stay empty strings until onViewCreated copies the arguments, and they go into
     * SignInValue as they are.
     */
    var username = ""
    var password = ""

    /**
     * The opener may assign its own; a dialog the system recreated keeps this default.
     */
    var biometricPromptUtils = BiometricPromptFactory()

    /**
     * The fragment is dismissed first, then notifyDismissed gets the tag DIALOG_FINGER_PRINT, the
     * same tag PasswordDialogFragment uses to show this dialog.
     */
    override fun dismiss() {
        super.dismiss()
        notifyDismissed("DIALOG_FINGER_PRINT")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no window title bar; the header inside the layout supplies the title and the
        // close button.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the views of the layout by id; a missing view fails with its resource name
        val view = inflater.inflate(2131558530, container, false)
        // id always holds the id being looked up, so when a lookup returns null the exception
        // below names exactly that view.
        var id = 2131362047
        val noBtn = ViewBindings.findChildViewById<Button>(view, id)
        if (noBtn != null) {
            id = 2131362092
            val yesBtn = ViewBindings.findChildViewById<Button>(view, id)
            if (yesBtn != null) {
                id = 2131362561
                val headerView = ViewBindings.findChildViewById<View>(view, id)
                if (headerView != null) {
                    val title = DialogHeaderBinding.bind(headerView)
                    id = 2131362691
                    // This image view must exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = 2131363341
                        val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                        if (progress != null) {
                            id = 2131363931
                            val fastScanningLabel = ViewBindings.findChildViewById<TextView>(view, id)
                            if (fastScanningLabel != null) {
                                val layout = view as ConstraintLayout
                                binding = FastRegisterVerifyBinding(layout, noBtn, yesBtn, title, progress, fastScanningLabel, 3)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; getResourceName turns the last id tried into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key falls back to an empty string, and with no arguments at all the fields
        // keep their defaults.
        arguments?.let {
            username = it.getString("USERNAME", "")
            password = it.getString("PASSWORD", "")
        }

        with(binding!!) {
            (title as DialogHeaderBinding).titleLabel.text = translate(AppResources.string.fingerprint_scanning)
            (fastScanningLabel as TextView).text = translate(AppResources.string.fingerprint_scanning_instruction)
            (noBtn as Button).text = translate(AppResources.string.no_label)
            (yesBtn as Button).text = translate(AppResources.string.yes_label)
        }

        binding!!.run {
            (noBtn as Button).setOnClickListener {
                // User chose not to enable fingerprint login
                showLoading()
                // The refusal is reported before dismiss, while the dialog is still attached.
                viewModel.denyBiometricLogin()
                dismiss()
            }

            (yesBtn as Button).setOnClickListener {
                // User wants to enable fingerprint login — launch biometric auth
                val cipher = (SecureStorage.createEncryptionCipher() as? SuccessState<*>)?.data as Cipher?
                if (cipher != null) {
                    // Reached only when SecureStorage returned a SuccessState holding a Cipher;
                    // otherwise the tap does nothing and the dialog stays open, as it also does
                    // when the fragment has no activity.
                    val fragmentActivity = activity
                    if (fragmentActivity != null) {
                        // encryptAndSaveCredentials is bound to this dialog, so it reads the
                        // username and password copied in onViewCreated.
                        val prompt = biometricPromptUtils.createPrompt(
                            fragmentActivity,
                            this@FingerprintDialogFragment::encryptAndSaveCredentials,
                            null
                        )
                        // Wrapping the cipher in a CryptoObject ties it to this authentication,
                        // and the AuthenticationResult passed to the handler carries that
                        // CryptoObject.
                        prompt.authenticate(
                            BiometricPromptFactory.createPromptInfo(fragmentActivity),
                            BiometricPrompt.CryptoObject(cipher)
                        )
                    }
                }
            }

            (title as DialogHeaderBinding).closeBtn.setOnClickListener {
                // Closing from the header is treated as a refusal, like No, but the loading state
                // is not shown.
                viewModel.denyBiometricLogin()
                dismiss()
            }
        }

        observeState(viewModel.passwordVerification, { })
    }

    /**
     * Both buttons get show(false) and the progress bar show(true) before the view model is
     * called.
     */
    private fun showLoading() {
        (binding!!.yesBtn as Button).show(false)
        (binding!!.noBtn as Button).show(false)
        (binding!!.progress as ProgressBar).show(true)
    }

    /**
     * Called after biometric authentication succeeds.
     * Encrypts credentials with biometric auth and saves them.
     */
    private fun encryptAndSaveCredentials(result: BiometricPrompt.AuthenticationResult) {
        showLoading()
        val signInValue = SignInValue(username, password)
        // The whole authentication result, including the CryptoObject that wraps the cipher, is
        // passed along with the credentials.
        viewModel.saveBiometricCredentials(signInValue, result)
        // Stored: fingerprint sign-in is on, and the dialog closes.
        dismiss()
    }
}
