/*
 * Click listener for the payin dialog fragment. Kind 0 writes the view model's lastAmount back
 * into the amount field, and any other kind dismisses the dialog.
 */
package settingsui

import android.view.View

class PayinDefaultClickListener(private val fragment: PayinDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val binding = fragment.binding!!
                val value = fragment.viewModel.lastAmount
                binding.amountField.setValue(value)
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
