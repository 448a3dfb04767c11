package deposit

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * PaymentDetailsDialog's taps: 0 (back) and 2 (the method's row) go back to the deposit form of
 * the method; 1 (close) closes the deposit as well.
 */
class PaymentDetailsClickListener(private val dialog: PaymentDetailsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                dialog.dismiss()
                (dialog.parentFragment as? DialogFragment)?.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
