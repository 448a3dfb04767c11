/*
 * Binds a row of odds selections. bind hands off to updateExpanded, which sets expanded from
 * whether the item's collapsedId is absent from adapter.collapsedIds. Row variants then pass their
 * views to bindSelection, which reads a positional list of views: name, price, up and down arrow
 * images, and a custom-bet label. bindSelection colours these views from the selection's ticket
 * and active state, attaches click listeners, and starts or stops an arrow blink driven by
 * oddsChange. Running blink jobs are kept per up-arrow view, so each rebind cancels the previous
 * one first.
 */
package app.odds

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.betbuilder.BetBuilderIds
import extensions.setVisible
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.SelectionGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionPlayerMarketGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SelectionViewHolder(val adapter: ColorIds, open val binding: ViewBinding) :
    BaseViewHolder(binding) {

    var expanded = false

    /**
     * Holds one blink job per up-arrow view. The entry is replaced on each animated bind, so a
     * rebind of the same views cancels the earlier blink before another starts.
     */
    private val blinkJobs = HashMap<ImageView, Job?>()

    /**
     * Expects list[0] and list[1] as the name and price TextViews, list[2] and list[3] as the up
     * and down ImageViews, and list[4] as the custom-bet TextView. A shorter list or other types
     * throw on the casts. Reads expanded, so updateExpanded must run first.
     */
    fun bindSelection(
        list: List<Any>,
        selectionUI: SelectionUI
    ) {
        (list[4] as TextView).setVisible(selectionUI.isCustomBet)
        (list[4] as TextView).text = selectionUI.name

        (list[0] as TextView).text = selectionUI.name

        // PRICE
        (list[1] as TextView).text = selectionUI.price

        val oddsChange = selectionUI.oddsChange
        val up = list[2] as ImageView
        val down = list[3] as ImageView

        var disposeAnimation = false
        // Cancels any blink still running on these arrows, so two coroutines never toggle the same
        // views.
        blinkJobs.remove(up)?.cancel()
        try {
            var job: Job? = null
            // An oddsChange of 5, or a collapsed row, stops animation and hides both arrows. A
            // value of 6 starts nothing. Any other value launches a coroutine that blinks only for
            // 1 or 2. Separately, a static up arrow shows only at 3 and a down arrow only at 4,
            // and then only for an active selection that is not in the ticket and sits in an
            // expanded row.
            if (oddsChange == 5 || !expanded) {
                disposeAnimation = true
            } else if (oddsChange != 6) {
                // Blinks the arrow that matches the odds movement
                job = GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        val arrow = when (oddsChange) {
                            1 -> up
                            2 -> down
                            else -> null
                        }
                        if (arrow != null) {
                            // Runs five on/off cycles of 160 ms each way, about 1.6 s in all. This
                            // happens on the main thread after bindSelection has returned, and the
                            // arrow ends hidden.
                            repeat(5) {
                                arrow.setVisible(true)
                                delay(160)
                                arrow.setVisible(false)
                                delay(160)
                            }
                        }
                    }
                    job?.cancel()
                    job = null
                }
                blinkJobs[up] = job
            }
        } catch (ex: Exception) {
        }

        if (disposeAnimation) {
            try {
                up.clearAnimation()
                down.clearAnimation()
                up.setVisible(false)
                down.setVisible(false)
            } catch (ex: Exception) {
            }
        }

        (list[2] as ImageView).setVisible(selectionUI.oddsChange == 3 && !selectionUI.inTicket && selectionUI.isActive && expanded)
        (list[3] as ImageView).setVisible(selectionUI.oddsChange == 4 && !selectionUI.inTicket && selectionUI.isActive && expanded)


        (list[0] as TextView).setTextColor(
            itemView.context.getColor(
                when  {
                    // In-ticket beats inactive, so a selection that is both in the ticket and
                    // inactive gets the in-ticket text colour.
                    selectionUI.inTicket -> ColorIds.inTicketText
                    !selectionUI.isActive -> ColorIds.inactive
                    else -> ColorIds.activeText
                }
            )
        )

        (list[1] as TextView).setTextColor(
            itemView.context.getColor(
                when  {
                    // Same priority as the name, but an active price uses activePriceText.
                    selectionUI.inTicket -> ColorIds.inTicketText
                    !selectionUI.isActive -> ColorIds.inactive
                    else -> ColorIds.activePriceText
                }
            )
        )

        (list[0] as TextView).setBackgroundColor(
            itemView.context.getColor(
                when  {
                    (selectionUI.inTicket) -> ColorIds.inTicketBackground
                    else -> ColorIds.defaultBackground
                }
            )
        )

        (list[1] as TextView).setBackgroundColor(
            itemView.context.getColor(
                when  {
                    (selectionUI.inTicket) -> ColorIds.inTicketBackground
                    else -> ColorIds.priceBackground
                }
            )
        )

        if (selectionUI.isCustomBet) {
            // The custom-bet label takes its selected state from BetBuilderIds.isSelected on the
            // selection id rather than from inTicket. It can therefore be highlighted
            // independently of the name and price.
            val inTicket = BetBuilderIds.isSelected(selectionUI.id)
            (list[4] as TextView).setTextColor(
                itemView.context.getColor(
                    when  {
                        inTicket -> ColorIds.inTicketText
                        !selectionUI.isActive -> ColorIds.inactive
                        else -> ColorIds.activePriceText
                    }
                )
            )
            (list[4] as TextView).setBackgroundColor(
                itemView.context.getColor(
                    when  {
                        (inTicket) -> ColorIds.inTicketBackground
                        else -> ColorIds.defaultBackground
                    }
                )
            )
        }

        // Listeners are set only for clickable, active selections and cleared otherwise, so a view
        // rebound from an active selection does not keep its old listener. Each view passes its
        // own index: 0 for the name, 1 for the price, 2 for the custom-bet label.
        if (selectionUI.clickable && selectionUI.isActive) {
            (list[0] as TextView).setOnClickListener(SelectionClickListener(selectionUI, adapter, 0))
            (list[1] as TextView).setOnClickListener(SelectionClickListener(selectionUI, adapter, 1))
            (list[4] as TextView).setOnClickListener(SelectionClickListener(selectionUI, adapter, 2))
        } else {
            (list[0] as TextView).setOnClickListener(null)
            (list[1] as TextView).setOnClickListener(null)
            (list[4] as TextView).setOnClickListener(null)
        }
    }

    /**
     * Delegates entirely to updateExpanded, so a subclass that overrides it receives every bind.
     */
    override fun bind(lastItem: MatchDetailsUI?, item: MatchDetailsUI, nextItem: MatchDetailsUI?) =
        updateExpanded(lastItem, item, nextItem)

    /** Row variants override this to lay out [item] after updating expanded. */
    open fun updateExpanded(lastItem: MatchDetailsUI?, item: MatchDetailsUI?, nextItem: MatchDetailsUI?) {
        // Item types other than the two group types return early and leave expanded at its
        // previous value.
        expanded = when (item) {
            is SelectionGroupUI -> !adapter.collapsedIds.contains(item.collapsedId)
            is SelectionPlayerMarketGroupUI -> !adapter.collapsedIds.contains(item.collapsedId)
            else -> return
        }

    }
}
