/*
 * Base for selection row holders: it keeps a view binding and a SelectionEventHandler, and
 * GalveBexSelectionsAdapter calls bind with each row's item.
 */
package galvebex

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import be.evvaria.meridianbet.core.modelui.GalveBexSelectionsUI

import racing.SelectionEventHandler

abstract class GalveBexSelectionsViewHolder<V : ViewBinding>(
    val binding: V,
    val event: SelectionEventHandler
) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: GalveBexSelectionsUI)
}
