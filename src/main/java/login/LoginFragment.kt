package login

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.casino.repository.SecureStorage
import app.error.MessageException
import app.platform.BiometricPromptFactory
import app.util.BundleUtils
import app.viewmodel.AppSessionViewModel
import app.viewmodel.FingerprintViewModel
import auth.dialogs.OnCodeComplete
import be.evvaria.meridianbet.shared.ui.view.widget.login.VerificationLoginWidget
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import dialogs.FastLoginListener
import fastlogin.FastLoginFragment
import util.ResourceHelper

/**
 * The sign-in screen (username and password) that the toolbar's login button and menu item 1004 open.
 * It signs in through [AppSessionViewModel.signIn]; on success the account is read again (the
 * toolbar shows it) and the screen closes, on failure it shows the server's error.
 * Opened with accounts saved on this device, it offers them in [FastLoginFragment]; with
 * fingerprint sign-in turned on, it starts a fingerprint scan, whose unlocked credentials
 * ([FingerprintViewModel.signInWithFingerprint]) are signed in the same way.
 * "Log in with a code" has the server send the typed user a one-time code
 * ([AppSessionViewModel.requestOtpCode]); its six boxes ([VerificationLoginWidget]) sign in with
 * the code once the last one is filled.
 */
class LoginFragment : BaseDialogFragment() {

    private val viewModel: AppSessionViewModel by activityViewModels()
    private val fingerprint: FingerprintViewModel by viewModels()

    // Set while this screen's sign-in runs, so the result of an earlier sign-in is not taken for it.
    private var signingIn = false

    // Set once this screen asked for a one-time code, for the same reason.
    private var requestingCode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.login_button)
        val error = view.findViewById<TextView>(R.id.login_error)
        button.text = translate(R.string.button_login)
        button.setOnClickListener {
            val username = view.findViewById<EditText>(R.id.login_username).text.toString().trim()
            val password = view.findViewById<EditText>(R.id.login_password).text.toString()
            signIn(SignInValue(username, password))
        }
        val code = view.findViewById<VerificationLoginWidget>(R.id.login_code)
        view.findViewById<TextView>(R.id.login_with_code).run {
            text = translate(R.string.login_with_code)
            setOnClickListener {
                requestingCode = true
                viewModel.requestOtpCode(view.findViewById<EditText>(R.id.login_username).text.toString().trim())
            }
        }
        code.onCodeComplete = OnCodeComplete {
            signIn(SignInValue(view.findViewById<EditText>(R.id.login_username).text.toString().trim(), it, true))
        }
        BundleUtils.observeResource<Any>(viewLifecycleOwner, viewModel.otpCodeResult, {
            if (requestingCode) code.visibility = View.VISIBLE
        }, {
            if (!requestingCode) return@observeResource
            requestingCode = false
            error.text = (it as? MessageException)?.message.takeUnless { m -> m.isNullOrEmpty() } ?: translate(R.string.error_unknown)
            error.visibility = View.VISIBLE
        })
        BundleUtils.observeResource<SignInValue>(viewLifecycleOwner, fingerprint.resultLiveData, { it?.let(::signIn) }, {})
        if (savedInstanceState == null) {
            if (viewModel.imageLoader.loadCredentials().isNotEmpty()) {
                FastLoginFragment().also { it.listener = FastLoginListener { u -> signIn(SignInValue(u.username, u.password)) } }
                    .show(childFragmentManager, "FAST_LOGIN_FRAGMENT")
            }
            val wrapper = fingerprint.biometricHelper.storage.get("ciphertext_wrapper")
            // The prompt adds its own fragment, so it starts once this screen's transaction is done.
            if (wrapper != null) view.post {
                val activity = requireActivity()
                BiometricPromptFactory().createPrompt(activity, { fingerprint.signInWithFingerprint(it.cryptoObject!!.cipher!!) }, null)
                    .authenticate(
                        BiometricPromptFactory.createPromptInfo(activity),
                        BiometricPrompt.CryptoObject(SecureStorage.createDecryptCipher(wrapper.initializationVector))
                    )
            }
        }
        BundleUtils.observeResource<Any>(viewLifecycleOwner, viewModel.signInResult, {
            if (signingIn) {
                viewModel.loadUser()
                dismiss()
            }
        }, {
            if (!signingIn) return@observeResource
            signingIn = false
            button.isEnabled = true
            val message = (it as? MessageException)?.message
            error.text = if (message.isNullOrEmpty()) translate(R.string.error_unknown) else ResourceHelper.translate(message)
            error.visibility = View.VISIBLE
        })
    }

    private fun signIn(value: SignInValue) {
        val view = requireView()
        view.findViewById<Button>(R.id.login_button).isEnabled = false
        signingIn = true
        view.findViewById<TextView>(R.id.login_error).visibility = View.GONE
        viewModel.signIn(value)
    }
}
