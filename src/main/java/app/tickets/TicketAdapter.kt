/*
 * Shows a list of TicketUI rows in a RecyclerView, each with its status, amount, date and time, a
 * nested list of ticket items and an optional expanded detail view. ListAdapter diffs each
 * submitted list with diffCallback. onCreateViewHolder looks up every child view once and builds a
 * TicketItemBinding, which onBindViewHolder then fills for each position. Expansion is read
 * through holder.detailsState: a ticket counts as expanded for styling when its id matches
 * expandedTicketId or expandedTicket, and a matching expandedTicket is bound in place of the list
 * item. Clicks become TicketEvent values passed to the event listener, which the nested item
 * adapter and the expanded view also receive.
 */
package app.tickets

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.shared.ui.view.widget.mybets.MyBetsExpandedView
import app.binding.TicketItemBinding
import app.http.InflateHelper
import util.ResourceHelper
import util.AmountFormatter
import app.ui.dialogs.ViewUtils
import app.ui.event.ModelDiffCallback
import app.braratro.BraraTroStatusSets
import status.SubStatusGroups
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ticket.dialog.TicketDialogListener

/**
 * eventListener receives every event raised from a row. ticketListener may be null and is only
 * handed on to each row's expanded view.
 */
class TicketAdapter(
    val eventListener: (TicketEvent) -> Unit,
    val ticketListener: TicketDialogListener?
) : ListAdapter<TicketUI, TicketViewHolder>(diffCallback) {
    companion object {
        @JvmField
        val diffCallback = ModelDiffCallback<TicketUI>(9)
    }

    var expandedTicketId: String = ""
    var showSeconds = false

    /**
     * ListAdapter diffs the new list against the current one off the main thread before it updates
     * the rows; passing null clears the list.
     */
    fun submit(tickets: List<TicketUI>?) = submitList(tickets)

    /** Hears the requests to open a ticket's details from its rows; null drops them. */
    var onDetailsAction: ((tickets.TicketDetailsAction) -> Unit)? = null
    /**
     * When its ticketId matches a row, bind uses this copy instead of the list item and shows the
     * expanded view for it.
     */
    var expandedTicket: TicketUI? = null

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = getItem(position)
        // Bind the expanded copy of the ticket when it is the one at this position.
        val ticket = holder.detailsState.let {
            // The check on ticketId, not on object equality, lets an expanded copy with different
            // contents stand in for the list item.
            if (it.expandedTicket != null && it.expandedTicket!!.ticketId == item.ticketId) {
                it.expandedTicket!!
            } else {
                item
            }
        }
        // This fires again on every bind while the flag stays set, using the position at bind
        // time.
        if (ticket.scrollToItem) holder.detailsState.eventListener(ScrollToItem(ticket.ticketId, position))
        // Only expandedTicket decides which group is shown; a match on expandedTicketId alone
        // changes the background, number colour and arrow but keeps the collapsed group.
        val isExpanded = (holder.detailsState.expandedTicket?.ticketId) == ticket.ticketId
        holder.bindTicket(ticket)
        holder.binding.apply {
            ticketNumberText.text = ResourceHelper.getString(
                resId = R.string.ticket_number,
                context = root.context
            )
            // Statuses in payoutStatuses get the payout label and show the payout amount below;
            // every other status shows the pay-in.
            payoutLabel.text = if (BraraTroStatusSets.payoutStatuses.contains(ticket.status)) {
                ResourceHelper.getString(
                    resId = R.string.mybets_payout,
                    context = root.context
                )
            } else {
                ResourceHelper.getString(
                    resId = R.string.ticket_payin,
                    context = root.context
                )
            }
            // A tap on the click area asks for the bound ticket, possibly the expanded copy, to be
            // shared.
            clickArea.setOnClickListener { _ ->
                holder.detailsState.eventListener(ShareTicketItem(ticket))
            }

            // Either expansion id matching this ticket selects the expanded background; the text
            // colour and the arrow below use the same two-way test.
            container.background = (holder.detailsState.expandedTicketId == ticket.ticketId ||
                    holder.detailsState.expandedTicket?.ticketId == ticket.ticketId
                    ).let {
                root.context.getDrawable(
                    if (it) {
                        R.drawable.background_ticket_item_expanded
                    } else {
                        R.drawable.background_ticket_item
                    }
                )
            }
            ticketNumberText.also { textView ->
                textView.setTextColor(
                    holder.itemView.context.getColor(
                        run {
                            val resId = if (holder.detailsState.expandedTicketId == ticket.ticketId ||
                                holder.detailsState.expandedTicket?.ticketId == ticket.ticketId
                            ) {
                                R.color.expanded_ticket_text_color
                            } else {
                                R.color.ticket_number_text_color
                            }
                            resId
                        }
                    )
                )
            }

            // The sets are tried in order, so a status found in more than one set takes the first
            // match's colour; a status in none of them gets the grey.
            val statusColor: Int = root.context.getColor(
                when (ticket.status) {
                    in BraraTroStatusSets.payoutStatuses -> R.color.green_17BB00
                    in BraraTroStatusSets.lostStatuses -> R.color.red_CF3A33
                    in BraraTroStatusSets.pendingStatuses -> R.color.grey_light_7B7B7B
                    else -> R.color.grey_light_7B7B7B
                }
            )
            statusText.setTextColor(statusColor)

            ViewUtils.setVisible(collapsedGroup, !isExpanded)
            ViewUtils.setVisible(expandedGroup, isExpanded)
            // This group follows the list item's own isTemporary flag, even when an expanded copy
            // is bound.
            ViewUtils.setVisible(temporaryGroup, item.isTemporary)

            // bindingAdapterPosition is read when the click happens, so it reflects moves made
            // after binding; for a row no longer in the adapter RecyclerView reports NO_POSITION.
            root.setOnClickListener {
                holder.detailsState.eventListener(
                    OnTicketClicked(holder.bindingAdapterPosition, ticket.ticketId, ticket.isScanned, ticket.isTemporary)
                )
            }

            // A fresh item adapter is attached on every bind. With no items, it is given an
            // empty list.
            run {
                // The nested adapter sends its events straight to the same event listener as the
                // row.
                val ticketItemAdapter =
                    TicketItemsAdapter(
                        true,
                    ) { holder.detailsState.eventListener(it) }
                itemsRecycler.apply {
                    adapter = ticketItemAdapter
                    itemAnimator = null
                }
                if (!ticket.ticketItems.isNullOrEmpty()) {
                    (itemsRecycler.adapter as? TicketItemsAdapter)?.submitList(ticket.ticketItems)
                } else {
                    (itemsRecycler.adapter as? TicketItemsAdapter)?.submitList(emptyList())
                }
            }

            cashOutText.text = ResourceHelper.getString(
                resId = R.string.cash_out,
                context = root.context
            )
            // The cash-out text is shown only for sub-statuses in cashOutSubStatuses.
            ViewUtils.setVisible(
                cashOutText,
                SubStatusGroups.cashOutSubStatuses.contains(ticket.subStatus)
            )

            // The status shown is the translated form of ticket.status; only the colour depends on
            // the status sets.
            val statusName = ResourceHelper.translate(ticket.status)
            statusText.text = statusName

            val timeEmptySpace = 1

            // Elvis binds tighter than &&, so seconds appear only when showSeconds is true and the
            // other flag is present and true; a null h counts as false.
            val showSecondsComposite =
                holder.detailsState.showSeconds && e_2.h?.showSecondsInClientReports ?: false
            // Both patterns put a single space between date and time, so the split always gives
            // two pieces: the date at index 0 and the time at index 1.
            val timeStamps = (if (showSecondsComposite)
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(
                    Date(ticket.timestamp)
                ) else
                SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(ticket.timestamp))).split(" ")

            dateText.text = timeStamps[0]
            // The time piece holds seconds only when both seconds flags were true.
            timeText.text = timeStamps[timeEmptySpace]

            // AmountFormatter.format turns the chosen amount into the text that comes before the
            // currency in amountText.
            val payout: String = if (BraraTroStatusSets.payoutStatuses.contains(ticket.status)) {
                AmountFormatter.format(ticket.payout)
            } else {
                AmountFormatter.format(ticket.payin)
            }

            val currency = f1_2.e
            // A currency string equal to EUR in any letter case is shown as the € sign; any other
            // value is shown as given after a space.
            amountText.text =
                payout + " " + (if (currency.uppercase(Locale.ROOT) == "EUR") "€" else currency)

            // A temporary ticket code, when present, is shown instead of the ticket id.
            ticketCodeText.text =
                ticket.temporaryTicketCode ?: ticket.ticketId

            // The arrow points up for an expanded ticket and down otherwise, using the same test
            // as the background.
            arrowIcon.setImageDrawable(
                root.context.getDrawable(
                    if (holder.detailsState.expandedTicketId == ticket.ticketId ||
                        holder.detailsState.expandedTicket?.ticketId == ticket.ticketId
                    ) {
                        R.drawable.ic_arrow_up
                    } else {
                        R.drawable.ic_payment_arrow_down
                    }
                )
            )

            // The listeners are set on every bind, so a recycled view always passes events to this
            // adapter's listeners.
            expandedView.apply {
                ticketListener = holder.detailsState.ticketListener
                myBetsListener = holder.detailsState.eventListener

                // Only expandedTicket, not expandedTicketId, shows this view, and its data is
                // bound only while it is visible.
                val showExpanded = holder.detailsState.expandedTicket?.ticketId == ticket.ticketId
                ViewUtils.setVisible(this, showExpanded)
                if (showExpanded) {
                    bindTicket(ticket)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TicketViewHolder {
        // Inflates the row view into parent without attaching it; RecyclerView attaches it later.
        val view = InflateHelper.inflate(parent, 2131558863, parent, false)
        // Id of the first required child view that is not in the layout.
        var missingId = 2131362111
        // Each lookup sets missingId first, so a failed lookup leaves that id in missingId when
        // return@run jumps to the throw.
        run {
            // Three of the lookups only check that the view exists; their views are not passed to
            // the binding.
            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362111) == null) return@run
            missingId = 2131362454
            val collapsedGroup = ViewBindings.findChildViewById<Group>(view, 2131362454) ?: return@run
            missingId = 2131362461
            val temporaryGroup = ViewBindings.findChildViewById<Group>(view, 2131362461) ?: return@run
            missingId = 2131362535
            val expandedGroup = ViewBindings.findChildViewById<Group>(view, 2131362535) ?: return@run
            missingId = 2131362637
            val arrowIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362637) ?: return@run
            missingId = 2131362669
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362669) == null) return@run
            missingId = 2131362879
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362879) ?: return@run
            missingId = 2131363341
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363341) ?: return@run
            missingId = 2131363464
            val itemsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363464) ?: return@run
            missingId = 2131363821
            val cashOutText = ViewBindings.findChildViewById<TextView>(view, 2131363821) ?: return@run
            missingId = 2131363855
            val dateText = ViewBindings.findChildViewById<TextView>(view, 2131363855) ?: return@run
            missingId = 2131364037
            val payoutLabel = ViewBindings.findChildViewById<TextView>(view, 2131364037) ?: return@run
            missingId = 2131364038
            val amountText = ViewBindings.findChildViewById<TextView>(view, 2131364038) ?: return@run
            missingId = 2131364147
            val statusText = ViewBindings.findChildViewById<TextView>(view, 2131364147) ?: return@run
            missingId = 2131364170
            val ticketNumberText = ViewBindings.findChildViewById<TextView>(view, 2131364170) ?: return@run
            missingId = 2131364172
            val ticketCodeText = ViewBindings.findChildViewById<TextView>(view, 2131364172) ?: return@run
            missingId = 2131364177
            val timeText = ViewBindings.findChildViewById<TextView>(view, 2131364177) ?: return@run
            missingId = 2131364224
            if (ViewBindings.findChildViewById<TextView>(view, 2131364224) == null) return@run
            missingId = 2131364268
            val expandedView = ViewBindings.findChildViewById<MyBetsExpandedView>(view, 2131364268) ?: return@run
            missingId = 2131364479
            val clickArea = ViewBindings.findChildViewById<View>(view, 2131364479) ?: return@run
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return TicketViewHolder(
                this,
                TicketItemBinding(
                    view as ConstraintLayout,
                    collapsedGroup,
                    temporaryGroup,
                    expandedGroup,
                    arrowIcon,
                    container,
                    progressBar,
                    itemsRecycler,
                    cashOutText,
                    dateText,
                    payoutLabel,
                    amountText,
                    statusText,
                    ticketNumberText,
                    ticketCodeText,
                    timeText,
                    expandedView,
                    clickArea
                )
            )
        }
        // This is reached only after a lookup returned null, and getResourceName turns the id in
        // missingId into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
