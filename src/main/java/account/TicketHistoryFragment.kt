/*
 * Builds the list screen in code: a title, two tab buttons and a RecyclerView fed by the adapter.
 * onViewCreated observes stateLive and then loads the open tickets, and each tab loads again with
 * its own report type. Every list the view model posts replaces the adapter's rows, and errors go
 * to handleError. A tap on a row opens TicketDetailsDialog with that ticket's id and history
 * flags.
 */
package account

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tickets.ShareTicketItem
import app.tickets.TicketAdapter
import app.viewmodel.TicketViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketUI
import extensions.observeData
import ticket.dialog.TicketDetailsDialog

/**
 * The player's placed tickets (menu item 1012): the open ones or the settled ones of the last seven
 * days, as the server lists them (`TicketViewModel.loadReportTickets`); a tapped ticket opens its
 * details.
 */
class TicketHistoryFragment : BaseDialogFragment() {

    private val ticketViewModel: TicketViewModel by viewModels()

    /** The rows; a tap on one opens that ticket's details. */
    val adapter = TicketAdapter({ event -> if (event is ShareTicketItem) openDetails(event.item.ticketId) }, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = translate(R.string.my_bets) })
        // The open tickets (report type 0) and the settled ones (1).
        val tabs = LinearLayout(context)
        // The index doubles as the report type, so report_open loads type 0 and ticket_history
        // loads type 1; adding a tab in between would change which type each tab requests.
        listOf(R.string.report_open, R.string.ticket_history).forEachIndexed { type, title ->
            tabs.addView(Button(context).apply {
                text = translate(title)
                tag = type
                setOnClickListener { load(type) }
            })
        }
        root.addView(tabs)
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = this@TicketHistoryFragment.adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        observeData(ticketViewModel.stateLive as LiveData<Any?>, { tickets -> adapter.submitList(tickets as? List<TicketUI>) }, { handleError(it) })
        // The screen opens on the open tickets.
        load(0)
    }

    private fun load(reportType: Int) {
        ticketViewModel.loadReportTickets(false, reportType)
    }

    private fun openDetails(ticketId: String) {
        TicketDetailsDialog().apply {
            // The dialog reads the ticket id and these flags from its arguments, so the keys must
            // match the ones it looks up.
            arguments = bundleOf(
                "TICKET_ID" to ticketId, "IS_HISTORY" to true, "SHOULD_FETCH" to true, "ENABLE_BUTTONS" to true
            )
        }.show(childFragmentManager, "TICKET_DETAILS")
    }
}
