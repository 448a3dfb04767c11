package dialogs

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.error.ErrorResult
import app.error.ForgotPasswordSmsResetError
import app.fragment.ForgotPasswordDialog2
import app.util.BundleUtils
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.R

/**
 * The forgotten password's first step, opened from the menu with the "username" it may prefill:
 * the player's username or e-mail asks the server for a reset code. A code sent by SMS opens the
 * dialog that takes it with the new password; a reset by e-mail says so (the e-mail's link opens
 * the reset).
 */
class ForgotPasswordDialog : BaseDialogFragment() {

    private val viewModel: AppSessionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_forgot_password_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val username = view.findViewById<EditText>(R.id.input_username)
        username.setText(arguments?.getString("username").orEmpty())
        val submit = view.findViewById<Button>(R.id.button_submit)
        submit.setOnClickListener {
            submit.isEnabled = false
            viewModel.forgotPassword(username.text.toString().trim())
        }
        view.findViewById<Button>(R.id.button_cancel).setOnClickListener { dismiss() }
        BundleUtils.observe(this, viewModel.pinResult, {
            // Sent by e-mail.
            next(ForgotPasswordDialog2(), Bundle().apply { putBoolean("RESET_WITH_EMAIL", true) }, "FORGOT_PASSWORD_SENT")
        }, { error ->
            submit.isEnabled = true
            if (error is ForgotPasswordSmsResetError) {
                next(app.fragment.ForgotPasswordDialog(), Bundle().apply {
                    putInt("ACCOUNT_ID", error.accountId)
                    putString("USERNAME", error.username)
                }, "FORGOT_PASSWORD_CODE")
            } else {
                handleError(error as ErrorResult?)
            }
        })
    }

    /** Closes this step and shows [dialog] with [arguments] in its place. */
    private fun next(dialog: BaseDialogFragment, arguments: Bundle, tag: String) {
        val fragmentManager = parentFragmentManager
        dismiss()
        dialog.arguments = arguments
        dialog.show(fragmentManager, tag)
    }
}
