package app.payment.withdraw

import android.view.View

/** A quick-amount button of the withdraw dialog: its step [index] of [steps] becomes the amount. */
class AmountStepClickListener(
    private val fragment: WithdrawDialogFragment, private val steps: List<Double>, private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val amount = WithdrawDialogFragment.getDoubleOrZero(index, steps)
        fragment.lastAmount = amount
        fragment.selectButtonByTag(v.tag)
        fragment.binding!!.amountSection.amountRow.setText(amount.toString())
    }
}
