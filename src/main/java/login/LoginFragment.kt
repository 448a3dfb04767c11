package login

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.error.MessageException
import app.util.BundleUtils
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import util.ResourceHelper

/**
 * The sign-in screen (username and password) that the toolbar's login button and menu item 1004 open.
 * It signs in through [AppSessionViewModel.signIn]; on success the account is read again (the
 * toolbar shows it) and the screen closes, on failure it shows the server's error.
 */
class LoginFragment : BaseDialogFragment() {

    private val viewModel: AppSessionViewModel by activityViewModels()

    // Set while this screen's sign-in runs, so the result of an earlier sign-in is not taken for it.
    private var signingIn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.login_button)
        val error = view.findViewById<TextView>(R.id.login_error)
        button.text = translate(R.string.button_login)
        button.setOnClickListener {
            button.isEnabled = false
            signingIn = true
            error.visibility = View.GONE
            val username = view.findViewById<EditText>(R.id.login_username).text.toString().trim()
            val password = view.findViewById<EditText>(R.id.login_password).text.toString()
            viewModel.signIn(SignInValue(username, password))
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
}
