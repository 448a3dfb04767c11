package ui.search

import androidx.recyclerview.widget.RecyclerView
import databinding.BottomBarItemBinding

/** A featured match row of [adapter]: the league icon and caption in [binding]. */
class NavigationViewHolder(val adapter: NavigationAdapter, val binding: BottomBarItemBinding) :
    RecyclerView.ViewHolder(binding.root)
