package app.ui.click

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.ModelDiffCallback
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.core.room.model.BraraTroUI

/**
 * The boosted events, one row each. [eventDetail] is true on the event screen and false on the
 * home page; a tapped row's event goes to [onBoostClicked].
 */
class SingleBoostAdapter(
    val eventDetail: Boolean,
    val onBoostClicked: (Any?) -> Unit,
) : ListAdapter<BraraTroUI, SingleBoostAdapter.BoostViewHolder>(ModelDiffCallback<BraraTroUI>(24)) {

    /** The ticket selections of the boosted events, so a row can show whether it is picked. */
    var selections: List<SelectionUI> = emptyList()

    /** The boosts the shown list was filtered from (by booster type). */
    var sourceItems: List<BraraTroEventUI> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostViewHolder =
        BoostViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: BoostViewHolder, position: Int) {
        val boost = getItem(position)
        // A placeholder row stays empty until the boosts are loaded.
        holder.text.text = (boost as? BraraTroEventUI)?.boosterType
        holder.text.setOnClickListener { onBoostClicked(boost) }
    }

    class BoostViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
