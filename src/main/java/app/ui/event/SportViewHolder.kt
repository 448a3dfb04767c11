/*
 * Draws one sport row's selected or unselected look; the adapter's bind and the sport click branch
 * both call updateSelection.
 */
package app.ui.event

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R
import binding.ItemSportBinding
import app.ui.dialogs.ViewUtils

class SportViewHolder(
    val adapter: SportsAdapter,
    val binding: ItemSportBinding,
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Sets the name and count colours, count background, icon tint and bottom indicator in both
     * states, so a recycled row never keeps the look of the sport it showed before.
     */
    fun updateSelection(selected: Boolean) {
        val context = itemView.context
        val b = binding
        b.textSportName.setTextColor(context.getColor(if (selected) R.color.selected_sport else R.color.primary_text_color))
        b.textEventCount.setBackgroundResource(if (selected) R.drawable.bg_sport_count_selected else R.drawable.bg_sport_count)
        val context2 = itemView.context
        b.textEventCount.setTextColor(context2.getColor(if (selected) R.color.sport_count_text_selected else R.color.sport_count_text))
        b.imageSport.setColorFilter(itemView.context.getColor(if (selected) R.color.selected_sport else R.color.primary_text_color))
        ViewUtils.setShown(b.viewBottomSelected, selected)
    }
}
