/*
 * Handles the results VerificationDialog observes from its view model, with kinds in success/error
 * pairs: 0 and 1 for profileResult, 2 and 3 for couponResult, 4 and 5 for signInResult. Success on
 * couponResult starts the sign-in, and sign-in success or failure ends the loading state.
 */
package app.fragment

import app.error.ErrorResult as ApiError2
import app.error.MainLimitNotSet
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.SmsActivationUI
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget

class SmsVerificationHandler(val dialog: VerificationDialog, val kind: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // A null payload or a null message falls back to the translated sms_resend_success
                // text, shown as not important.
                val smsActivationUI = obj as SmsActivationUI?
                val binding = dialog.binding!!
                (binding.codeWidget as VerificationCodeWidget).setResendEnabled(true)
                dialog.setLoading(false)
                val message = smsActivationUI?.message ?: dialog.translate(R.string.sms_resend_success)
                dialog.showMessage(message, false)
            }
            1 -> {
                // The error payload is cast without a null check, so a null error throws here.
                val apiError2 = obj as ApiError2
                dialog.setLoading(false)
                val binding = dialog.binding!!
                (binding.codeWidget as VerificationCodeWidget).setResendEnabled(true)
                dialog.handleError(apiError2)
            }
            2 -> {
                // Loading is left on here; the sign-in handlers 4 and 5 turn it off.
                val smsActivationUI2 = obj as SmsActivationUI?
                dialog.getViewModel().signIn(SignInValue(dialog.phoneNumber, dialog.password), isAfterVerification = true)
            }
            3 -> {
                val apiError22 = obj as ApiError2
                dialog.setLoading(false)
                dialog.handleError(apiError22)
            }
            4 -> {
                val signInValue = obj as SignInValue?
                // The signed-in player shows in the host's toolbar, as after the sign-in screen.
                dialog.activity?.let { ViewModelProvider(it)[AppSessionViewModel::class.java].loadUser() }
                dialog.setLoading(false)
                dialog.dismiss()
            }
            else -> {
                val apiError23 = obj as ApiError2
                dialog.setLoading(false)
                // MainLimitNotSet closes the dialog and opens login; every other error goes to
                // handleError.
                if (apiError23 is MainLimitNotSet) {
                    dialog.onMainLimitNotSet()
                } else {
                    dialog.handleError(apiError23)
                }
            }
        }
    }
}
