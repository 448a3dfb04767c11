/*
 * Shows allowed countries in a RecyclerView list, each row labelled with the country's name. A tap
 * on a row reaches onCountryClick. Diffing and clicks go through the shared ItemDiffCallback and
 * ClickHandler with kind 1, which casts its owner back to this adapter.
 */
package ui.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import databinding.AutocompleteItemBinding

class AllowedCountriesAdapter(
    val onCountryClick: ((AllowedCountriesModel) -> Unit)
) : ListAdapter<AllowedCountriesModel, AllowedCountryViewHolder>(diffCallback) {

    companion object {
        /**
         * Kind 1 treats rows with the same iso3 as the same country and redraws a row only when
         * its name changes.
         */
        val diffCallback = ItemDiffCallback<AllowedCountriesModel>(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllowedCountryViewHolder {
        // The holder keeps this adapter so ClickHandler can reach onCountryClick.
        return AllowedCountryViewHolder(this, AutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: AllowedCountryViewHolder, position: Int) {
        getItem(position).apply {
            holder.binding.label.text = name
            // A fresh listener is made on every bind, so a recycled row reports the item it shows
            // now.
            holder.binding.container.setOnClickListener(ClickHandler(1, holder.adapter, this))
        }
    }

}
