/*
 * Lists autocomplete suggestions, each row showing its formatted displayName, and passes a tapped
 * suggestion to onItemClick. Row creation, diffing (kind 0, whole-object equality) and clicks
 * (ClickHandler kind 0) follow the same shared pattern as the other selection adapters.
 */
package ui.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import databinding.AutocompleteItemBinding
import util.ResourceHelper

class AutocompleteAdapter(
    val onItemClick: ((AutocompleteUI) -> Unit)
) : ListAdapter<AutocompleteUI, AutocompleteViewHolder>(diffCallback) {

    companion object {
        /**
         * Kind 0 compares whole items, so any field change counts as a different item.
         */
        val diffCallback = ItemDiffCallback<AutocompleteUI>(0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AutocompleteViewHolder {
        // The holder carries this adapter, which ClickHandler kind 0 casts back to reach
        // onItemClick.
        return AutocompleteViewHolder(this, AutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: AutocompleteViewHolder, position: Int) {
        getItem(position).apply {
            holder.binding.label.text = ResourceHelper.format(displayName)
            // The listener captures the current item, so rebinding a recycled row replaces the
            // earlier one.
            holder.binding.container.setOnClickListener(ClickHandler(0, holder.adapter, this))
        }
    }
}
