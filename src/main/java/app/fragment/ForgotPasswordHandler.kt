/*
 * Runs one dialog callback per instance, chosen by kind, and casts the incoming value to the type
 * that branch expects, so a mismatched value throws ClassCastException. Code entry gates the
 * submit button and password edits submit the form. A successful form check re-enables submit, and
 * a successful ticket signs in with the new password. The sign-in result then saves the login,
 * closes the dialog or shows an error.
 */
package app.fragment

import android.widget.Button
import app.error.ApiError
import app.error.MainLimitNotSet
import app.error.ResetSuccess
import app.error.ValidationErrors
import ui.selection.UiEvent
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget

// kind selects which dialog callback this instance serves.
class ForgotPasswordHandler(
    val dialog: ForgotPasswordDialog,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Submit is enabled only when the code is complete and both password fields are
            // non-empty and not invalid. For example, a complete code with repeat "abc" but an
            // empty new password leaves it disabled.
            0 -> {
                val codeComplete = value as Boolean
                val binding = dialog.binding!!
                val enabled: Boolean
                if (codeComplete) {
                    val repeatPasswordWidget = dialog.binding!!.repeatPasswordWidget as DefaultPasswordWidget
                    val repeatText = repeatPasswordWidget.text
                    if (!repeatText.isNullOrEmpty() && !repeatPasswordWidget.isInvalid) {
                        val newPasswordWidget = dialog.binding!!.newPasswordWidget as DefaultPasswordWidget
                        val newText = newPasswordWidget.text
                        enabled = !newText.isNullOrEmpty() && !newPasswordWidget.isInvalid
                    } else {
                        enabled = false
                    }
                } else {
                    enabled = false
                }
                (binding.submitButton as Button).isEnabled = enabled
            }
            // A successful sign-in ends loading and closes the dialog.
            1 -> {
                value as SignInValue
                dialog.setLoading(false)
                dialog.dismiss()
            }
            // Loading ends in every case. ResetSuccess saves the new password under the user name
            // and closes the dialog. MainLimitNotSet closes it and opens login, and any other
            // ApiError is shown.
            2 -> {
                val error = value as ApiError
                dialog.setLoading(false)
                if (error is ResetSuccess) {
                    val credentials = dialog.fragmentManagerHolder()
                    val username = dialog.username
                    val binding = dialog.binding!!
                    val password = (binding.newPasswordWidget as DefaultPasswordWidget).value.value
                    credentials.saveCredentials(username, (password ?: Any()).toString())
                    dialog.onResetSucceeded()
                } else if (error is MainLimitNotSet) {
                    dialog.onMainLimitNotSet()
                } else {
                    dialog.showError(error)
                }
            }
            // Kinds 3 and 4 are events from the new and repeated password widgets; both submit the
            // form.
            3 -> {
                value as UiEvent
                dialog.submitNewPassword()
            }
            4 -> {
                value as UiEvent
                dialog.submitNewPassword()
            }
            // Submit is enabled only if the code widget holds exactly 6 characters, and leftover
            // errors on both password fields are cleared.
            5 -> {
                value as Unit
                val binding = dialog.binding!!
                val codeComplete = (dialog.binding!!.codeWidget as VerificationCodeWidget).fullCode.length == 6
                (binding.submitButton as Button).isEnabled = codeComplete
                (dialog.binding!!.repeatPasswordWidget as DefaultPasswordWidget).clearError()
                (dialog.binding!!.newPasswordWidget as DefaultPasswordWidget).clearError()
            }
            // Each password field shows the first entry whose rowId equals its itemId, and fields
            // without a match are left as they are. Submit is disabled for any error, validation
            // or not.
            6 -> {
                val error = value as ApiError
                if (error is ValidationErrors) {
                    val list = error.list
                    val groups = list.map { it.rowId }
                    val binding = dialog.binding!!
                    val newPasswordWidget = binding.newPasswordWidget as DefaultPasswordWidget
                    if (groups.contains(newPasswordWidget.itemId)) {
                        val firstOrNull = list.firstOrNull { it.rowId == newPasswordWidget.itemId }
                        newPasswordWidget.setErrorMessage(dialog.errorMessageFor(firstOrNull?.error))
                    }

                    val repeatPasswordWidget = binding.repeatPasswordWidget as DefaultPasswordWidget
                    if (groups.contains(repeatPasswordWidget.itemId)) {
                        val firstOrNull = list.firstOrNull { it.rowId == repeatPasswordWidget.itemId }
                        repeatPasswordWidget.setErrorMessage(dialog.errorMessageFor(firstOrNull?.error))
                    }
                }

                (dialog.binding!!.submitButton as Button).isEnabled = false
            }
            // Signs in with afterReset = true; the outcome arrives at kinds 1 and 2.
            7 -> {
                value as Unit
                val model = dialog.getViewModel()
                val username = dialog.username
                val binding = dialog.binding!!
                val password = (binding.newPasswordWidget as DefaultPasswordWidget).value.value
                val obj = (password ?: Any()).toString()
                model.signIn(SignInValue(username, obj), afterReset = true)
            }
            else -> {
                val error = value as ApiError
                dialog.setLoading(false)
                dialog.showError(error)
            }
        }
    }
}
