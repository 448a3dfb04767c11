/*
 * Handles a tap on a preset deposit amount button: it marks the tapped button as selected in the
 * owning DepositDialogFragment by the view's tag, then writes the matching step value from amounts
 * into the amount field.
 */
package deposit

import android.view.View

class AmountClickListener(
    private val owner: DepositDialogFragment, private val amounts: List<Double>, private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Indexes 0, 1 and 2 read their own step, and any other index reads step 3. The value is
        // cut down by toInt, so a step of 25.9 shows as "25". The owner's _binding must exist when
        // the tap arrives.
        when (index) {
            0 -> {
                owner.selectButtonByTag(v.tag)
                owner._binding!!.paymentAmountRowWidget.setText(DepositDialogFragment.getStepValue(0, amounts).toInt().toString())
            }
            1 -> {
                owner.selectButtonByTag(v.tag)
                owner._binding!!.paymentAmountRowWidget.setText(DepositDialogFragment.getStepValue(1, amounts).toInt().toString())
            }
            2 -> {
                owner.selectButtonByTag(v.tag)
                owner._binding!!.paymentAmountRowWidget.setText(DepositDialogFragment.getStepValue(2, amounts).toInt().toString())
            }
            else -> {
                owner.selectButtonByTag(v.tag)
                owner._binding!!.paymentAmountRowWidget.setText(DepositDialogFragment.getStepValue(3, amounts).toInt().toString())
            }
        }
    }
}
