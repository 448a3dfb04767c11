package ui.selection

import androidx.recyclerview.widget.RecyclerView
import databinding.AutocompleteItemBinding

/**
 * Row of a default edit text choice; [adapter] is the owner its click handler reports to.
 */
class DefaultEditTextViewHolder(val adapter: DefaultEditTextAdapter, val binding: AutocompleteItemBinding) :
    RecyclerView.ViewHolder(binding.root)
