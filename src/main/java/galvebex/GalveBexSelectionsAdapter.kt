package galvebex

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.evvaria.meridianbet.core.modelui.GalveBexSelectionsUI

import ui.selection.ItemDiffCallback

/**
 * Subclasses supply onCreateViewHolder. Every holder they create must extend
 * GalveBexSelectionsViewHolder, or the cast fails when binding.
 */
abstract class GalveBexSelectionsAdapter :
    ListAdapter<GalveBexSelectionsUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalveBexSelectionsViewHolder<*>).bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<GalveBexSelectionsUI>(13)
    }
}
