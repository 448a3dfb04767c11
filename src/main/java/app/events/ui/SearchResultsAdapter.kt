/*
 * Keeps its own copy of the results and shows every one through a LeagueViewHolder, whatever the
 * view type. setItems replaces the whole list and redraws all rows.
 */
package app.events.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSectionBinding
import be.evvaria.meridianbet.core.modelui.EventUI

/** The search results: one league row per result. */
class SearchResultsAdapter : RecyclerView.Adapter<BaseEventViewHolder>() {

    private val items = ArrayList<EventUI>()

    /** Replaces the results; an empty list clears them. */
    fun setItems(list: List<Any?>) {
        items.clear()
        // Entries that are not EventUI, nulls included, are dropped. Positions therefore count
        // only the kept entries, not the caller's list.
        items.addAll(list.filterIsInstance<EventUI>())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder =
        LeagueViewHolder(this, ItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseEventViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
}
