/*
 * Callback for the payin dialog, with the branch chosen by kind. Kind 0 fills the amount field
 * from the account's default payin, and kind 1 reads the typed amount and saves it. Kind 2 handles
 * a failed save, kind 3 a successful one, and any other kind a general failure. Kinds 2, 3 and
 * every other kind clear the dialog's loading state before anything else.
 */
package settingsui

import androidx.lifecycle.viewModelScope
import app.error.ErrorResult as ApiError2
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayinDialogEventHandler(private val fragment: PayinDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val account = param as MyAccountUI?
                val binding = fragment.binding!!
                val defaultEditTextUI = DefaultEditTextUI(" ", R.string.empty_text)
                binding.amountField.apply {
                    initialize(defaultEditTextUI)
                    prepare()
                    setValue((account?.defaultPayin ?: 0.0).toString())
                }
                // Stored so the kind 0 click listener can restore this amount later. A missing
                // account or missing default gives 0.0, which the field shows as "0.0".
                fragment.viewModel.lastAmount = account?.defaultPayin ?: 0.0
            }
            1 -> {
                val viewModel = fragment.viewModel
                // Stops loading without saving when the field text is not a number.
                val amount = fragment.binding!!.amountField.getValue().value.toString().toDoubleOrNull() ?: return fragment.setLoading(false)
                // The save runs on the IO dispatcher in the view model's scope, so it is cancelled
                // when that scope ends. This branch does not clear loading; the outcome callbacks
                // of kind 2, kind 3 and the other kinds do.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveDefaultPayin(amount)
                }
            }
            2 -> {
                val error = param as ApiError2
                fragment.setLoading(false)
                // Only an Unknown error puts the minimum-payin message under the field. Other
                // error types just stop loading.
                if (error is ApiError2.Unknown) {
                    val binding = fragment.binding!!
                    binding.amountField.setError(fragment.translate(R.string.min_default_payin_error))
                }
            }
            3 -> {
                fragment.setLoading(false)
                fragment.showMessage(fragment.translate(R.string.default_payin_changed), false)
            }
            else -> {
                fragment.setLoading(false)
                fragment.showMessage(fragment.translate(R.string.default_payin_erorr), true)
            }
        }
    }
}
