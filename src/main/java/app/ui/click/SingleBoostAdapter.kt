package app.ui.click

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.ModelDiffCallback
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.core.room.model.BraraTroUI
import be.evvaria.meridianbet.shared.ui.view.home.adapter.BoostItem
import be.evvaria.meridianbet.shared.ui.view.home.adapter.CloseItem
import be.evvaria.meridianbet.shared.ui.view.home.adapter.SingleItem
import state.BetBoostState

/**
 * The boosted events, one row each: the event, the boost's selections and its price. [eventDetail]
 * is true on the event screen and false on the home page. A tap on the event gives
 * [onBoostClicked] a [CloseItem] (the event opens); a tap on the price a [BoostItem] (the boost
 * goes onto the ticket), or a [SingleItem] when the boost is on the ticket already (it comes off).
 */
class SingleBoostAdapter(
    val eventDetail: Boolean,
    val onBoostClicked: (Any?) -> Unit,
) : ListAdapter<BraraTroUI, SingleBoostAdapter.BoostViewHolder>(ModelDiffCallback<BraraTroUI>(24)) {

    /** The ticket selections of the boosted events, so a row can show whether it is picked. */
    var selections: List<SelectionUI> = emptyList()

    /** The boosts the shown list was filtered from (by booster type). */
    var sourceItems: List<BraraTroEventUI> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        return BoostViewHolder(row, TextView(parent.context).also(row::addView), TextView(parent.context).also(row::addView))
    }

    override fun onBindViewHolder(holder: BoostViewHolder, position: Int) {
        // A placeholder row stays empty until the boosts are loaded.
        val boost = getItem(position) as? BraraTroEventUI
        if (boost == null) {
            holder.event.text = null
            holder.price.text = null
            return
        }
        val onTicket = boost.braraTroId in BetBoostState.groups
        holder.event.text = "${boost.home} - ${boost.away}\n" + boost.selections.joinToString(", ") { it.name }
        holder.price.text = "${boost.startPrice} → ${boost.boostPrice}"
        holder.price.isSelected = onTicket
        holder.event.setOnClickListener { onBoostClicked(CloseItem(boost.eventId)) }
        holder.price.setOnClickListener {
            onBoostClicked(
                if (onTicket) SingleItem(boost.selections.first().id, boost.braraTroId)
                else BoostItem(boost.selections, boost.braraTroId)
            )
        }
    }

    class BoostViewHolder(row: LinearLayout, val event: TextView, val price: TextView) : RecyclerView.ViewHolder(row)
}
