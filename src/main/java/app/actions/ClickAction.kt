package app.actions

import android.view.View
import app.databinding.GradientHolder
import app.fragment.ForgotPasswordDialog
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget

/**
 * The submit button of the forgot-password dialog ([kind] 8): [owner] is the dialog and
 * [payload] its binding. The code from the SMS and both new passwords go to the reset request of
 * the dialog's account; loading shows until the result arrives.
 */
class ClickAction(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = owner as ForgotPasswordDialog
        val binding = payload as GradientHolder
        val code = (binding.codeWidget as VerificationCodeWidget).fullCode
        val passwords = hashMapOf(
            Pair("NEW_PASSWORD", (binding.newPasswordWidget as DefaultPasswordWidget).text ?: ""),
            Pair("REPEATED_NEW_PASSWORD", (binding.repeatPasswordWidget as DefaultPasswordWidget).text ?: "")
        )
        dialog.setLoading(true)
        dialog.getViewModel().resetPassword(code, passwords, dialog.accountId, null)
    }
}
