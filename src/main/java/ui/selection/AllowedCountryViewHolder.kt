package ui.selection

import androidx.recyclerview.widget.RecyclerView
import databinding.AutocompleteItemBinding

/**
 * Row of an allowed country; [adapter] is the owner its click handler reports to.
 */
class AllowedCountryViewHolder(val adapter: AllowedCountriesAdapter, val binding: AutocompleteItemBinding) :
    RecyclerView.ViewHolder(binding.root)
