package app.fragment

import app.error.ErrorResult
import ui.selection.OnRegistrationClicked
import ui.selection.UiEvent

/**
 * Callbacks of ResetPasswordDialog, chosen by [kind]: 0 and 1 take the success and error of the
 * configuration result, 2 and 3 those of the reset result, 4 takes the reset widget's events.
 */
class ResetPasswordHandler(val dialog: ResetPasswordDialog, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The configuration is loaded, so the form may be submitted.
            0 -> dialog.setSubmitEnabled(true)
            1 -> dialog.handleError(value as ErrorResult?)
            // The password was reset: the dialog closes.
            2 -> dialog.dismiss()
            3 -> {
                dialog.setSubmitEnabled(true)
                dialog.handleError(value as ErrorResult?)
            }
            // Confirm sends both password rows with the code, account and username from the
            // arguments; submit stays off until the result arrives.
            else -> {
                val event = value as UiEvent
                if (event is OnRegistrationClicked) {
                    dialog.setSubmitEnabled(false)
                    dialog.resetViewModel.value.resetPassword(dialog.resetCode ?: "", event.list, dialog.accountId ?: 0, dialog.username)
                }
            }
        }
    }
}
