package deposit

import android.widget.TextView

/**
 * PaymentDetailsDialog's observers. Kind 0 takes the stored method of the posted id: the dialog
 * shows its name (title and payment row) and its deposit instructions. Kind 1 follows the saved
 * Monri cards, which are the parent deposit form's: the details show none of them.
 */
class PaymentDetailsObserver(private val dialog: PaymentDetailsDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val id = dialog.paymentMethodId ?: return
                val method = dialog.viewModel.getPaymentsMethodUseCase.paymentRepository.paymentMethodLocalDataSource.details[id]
                dialog.paymentMethod = method
                dialog.selectedMethodId = if (p1 != null) id else null
                val binding = dialog.binding ?: return
                val name = method?.displayName ?: dialog.paymentDisplayName
                binding.tvTitle.text = name
                binding.paymentRow.row.findViewById<TextView>(be.evvaria.meridianbet.R.id.payment_row_title)?.text = name
                binding.webView.loadData(method?.getInstruction("DEPOSIT").orEmpty(), "text/html", "UTF-8")
            }
            else -> {}
        }
    }
}
