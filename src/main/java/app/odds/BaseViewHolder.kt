package app.odds

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI

/**
 * A row holder of the event's market list. [bind] gets the row's item between its neighbours;
 * the first and last rows get null for the missing one.
 */
abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(lastItem: MatchDetailsUI?, item: MatchDetailsUI, nextItem: MatchDetailsUI?)
}
