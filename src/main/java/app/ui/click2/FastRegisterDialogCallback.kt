/*
 * Turns the results that the verify dialog observes into UI changes. Kind 0 applies account data
 * to the register item, kind 1 only ends loading, and kind 2 opens a URL dialog whose answer comes
 * back through a new kind-4 callback. Kind 3 hands an error to the dialog. Kinds 0 to 3 reach the
 * dialog's binding through setLoading, so they must run after its view exists.
 */
package app.ui.click2

import state.FastRegisterState
import app.error.ErrorResult as ApiError2
import app.ui.dialogs.showBlinkingUrlDialog
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.ItemFastRegister

// Handles the results observed by the verify dialog; kind selects which one.
class FastRegisterDialogCallback(val dialog: FastRegisterVerifyDialog, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(kind) {
            0 -> {
                // A null value changes nothing, so loading stays on.
                val data = it as MyAccountUI?
                if (data != null) {
                    (dialog.binding!!.register as ItemFastRegister).run {
                        setEnable(!data.isDisabledVerifiedBlinkingButton)
                        // The item shows only when the account asks for it and the blinking check
                        // is in the shared FastRegisterState.checks.
                        ViewUtils.setVisible(this, data.isVisibleVerifiedBlinkingButton && FastRegisterCheckUI.BlinkingFastRegisterUI in FastRegisterState.checks)
                        updateStatus(data.externalAccountInfo)
                    }
                    dialog.setLoading(false)
                }
            }
            1 -> {
                dialog.setLoading(false)
            }
            2 -> {
                dialog.setLoading(false)

                // A null value is passed on as an empty URL rather than skipping the dialog.
                val url = it as String? ?: ""

                // Without an attached activity no URL dialog opens, but the dialog is still
                // dismissed.
                dialog.activity?.let { activity ->
                    activity.showBlinkingUrlDialog(
                        url,
                        true,
                        FastRegisterDialogCallback(dialog, 4)
                    )
                }

                // The dialog closes right after the URL dialog is requested, but the kind-4
                // callback keeps a reference to it and later calls its accountViewModel.
                dialog.dismiss()
            }
            3 -> {
                val error = it as ApiError2
                dialog.setLoading(false)
                dialog.handleError(error)

                dialog.dismiss()
            }
            else -> {
                // Kind 4 and any other kind take the URL dialog's answer and reload the account
                // only when it is true.
                val result = it as Boolean
                if(result) {
                    dialog.accountViewModel.refreshAccount()
                }
            }
        }
    }
}
