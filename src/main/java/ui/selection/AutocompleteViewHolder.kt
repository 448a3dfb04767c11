package ui.selection

import androidx.recyclerview.widget.RecyclerView
import databinding.AutocompleteItemBinding

/**
 * Row of an autocomplete suggestion; [adapter] is the owner its click handler reports to.
 */
class AutocompleteViewHolder(val adapter: AutocompleteAdapter, val binding: AutocompleteItemBinding) :
    RecyclerView.ViewHolder(binding.root)
