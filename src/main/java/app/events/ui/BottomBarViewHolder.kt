package app.events.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomBarItemBinding

/**
 * An item of the bottom bar; [listener] is the adapter's router that gets the item's clicks.
 */
class BottomBarViewHolder(
    adapter: BottomBarAdapter,
    val binding: BottomBarItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val listener = adapter.listener
}
