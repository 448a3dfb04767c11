/*
 * Supplies DiffUtil with identity and content checks for several list types, chosen by an integer
 * kind instead of by T. The kind must match the item type an adapter uses, or the casts throw
 * during diffing. Kinds 0, 2, 3 and 12 use full equality for both checks, so an edited item shows
 * as a removal and an insertion, not a change. Kind 1 and the NavigationUI fallback keep identity
 * by a key and check contents separately, which lets edited rows update in place.
 */
package ui.selection

import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI
import be.evvaria.meridianbet.core.modelui.NavigationUI
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as AutocompleteUI) == (newItem as AutocompleteUI)
            // Countries are the same item when their iso3 codes match.
            1 -> (oldItem as AllowedCountriesModel).iso3 == (newItem as AllowedCountriesModel).iso3
            2 -> (oldItem as DefaultEditTextUI) == (newItem as DefaultEditTextUI)
            3 -> (oldItem as AutocompleteUI) == (newItem as AutocompleteUI)
            // The systems of a system ticket (SystemJalveDorAdapter).
            12 -> (oldItem as JalveDorCombinationsUI) == (newItem as JalveDorCombinationsUI)
            else -> return (oldItem as NavigationUI).uuid == (newItem as NavigationUI).uuid
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as AutocompleteUI) == (newItem as AutocompleteUI)
            // Only a name change redraws a country row. Other field changes are not shown.
            1 -> (oldItem as AllowedCountriesModel).name == (newItem as AllowedCountriesModel).name
            2 -> (oldItem as DefaultEditTextUI) == (newItem as DefaultEditTextUI)
            3 -> (oldItem as AutocompleteUI) == (newItem as AutocompleteUI)
            12 -> (oldItem as JalveDorCombinationsUI) == (newItem as JalveDorCombinationsUI)
            else -> (oldItem as NavigationUI).eq((newItem as NavigationUI))
        }
    }
}
