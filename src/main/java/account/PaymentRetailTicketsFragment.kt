/*
 * Only collects the ticket id; PayoutRetailTicketDialog does the payout and reports back through
 * its onPaidOut callback, which fills the message line. A click clears the old message, builds the
 * dialog with the trimmed id, sets the callback, and only then shows it.
 */
package account

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.common.R
import payoutdialog.PayoutRetailTicketDialog
import util.AmountFormatter

/**
 * Pays a bet-shop ticket out to the online account (menu item 1019): the ticket's id typed here,
 * its payout code in [PayoutRetailTicketDialog]; the payout the server made is shown.
 */
class PaymentRetailTicketsFragment : BaseDialogFragment() {

    lateinit var ticketId: EditText
    lateinit var payoutButton: Button
    lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        ticketId = EditText(context).apply { hint = translate(R.string.ticket_id) }
        payoutButton = Button(context).apply { text = translate(R.string.retail_payout) }
        message = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = translate(R.string.payout_ticket_to_online_account_label) })
            addView(ticketId)
            addView(payoutButton)
            addView(message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payoutButton.setOnClickListener {
            message.text = ""
            val dialog = PayoutRetailTicketDialog.newInstance(ticketId.text.toString().trim())
            // Runs once the server has paid out. A null payout is shown as the formatted 0.0, and
            // a null currency as nothing after the space.
            dialog.onPaidOut = { payout ->
                message.text = translate(R.string.payout) + ": " +
                    AmountFormatter.formatAmount(payout.payout ?: 0.0) + " " + payout.currency.orEmpty()
            }
            // Shown on the child fragment manager, so the dialog belongs to this fragment.
            dialog.show(childFragmentManager, "PAYOUT_RETAIL_TICKET")
        }
    }
}
