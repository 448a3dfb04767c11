package app.events.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomBarItemBinding

/**
 * A language of the language chooser; [adapter] gets the clicks.
 */
class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: BottomBarItemBinding
) : RecyclerView.ViewHolder(binding.root)
