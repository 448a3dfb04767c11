/*
 * Handles a tap on one selection slot of a row holder. At click time it reads the selection id
 * again from row's selected group at index, sends an AddRemoveSelection through the owning
 * holder's event callback, and flips inTicket on the captured selection. It then recomputes the
 * container background and both text colours through the owner's selectionBackground and
 * selectionTextColor.
 */
package app.events.ui

import android.view.View
import android.widget.TextView
import app.databinding.SelectionRowBinding
import app.ui.event.AddRemoveSelection
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.SelectionUI

// Toggles a selection in the ticket and refreshes its background and text colors.
class SelectionClickListener(
    private val owner: BaseEventViewHolder,
    private val index: Int,
    private val row: EventRowUI,
    private val selection: SelectionUI?,
    private val binding: SelectionRowBinding,
    private val priceView: TextView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // mode 0 casts owner to EventRowViewHolder and any other value to OutcomeRowViewHolder; a
        // holder of the other type throws ClassCastException.
        when (mode) {
            0 -> {
                val id = row.selectedGroup?.selections
                    ?.takeIf { it.isNotEmpty() && index < it.size }
                    ?.get(index)?.id
                // A null id, from a missing group or an index past the list, makes the tap do
                // nothing: no event is sent and no colours change.
                if (id != null) {
                    (owner as EventRowViewHolder).event(AddRemoveSelection(id))
                    selection?.let { it.inTicket = !it.inTicket }
                    binding.container.setBackgroundResource(owner.selectionBackground(index, row.selectedGroup?.selections))
                    binding.priceText.setTextColor(binding.priceText.context.getColor(owner.selectionTextColor(index, row.selectedGroup?.selections)))
                    // priceView is the second text view passed in at construction;
                    // EventRowViewHolder passes its selection name view, so the name is recoloured
                    // along with the price.
                    priceView.setTextColor(priceView.context.getColor(owner.selectionTextColor(index, row.selectedGroup?.selections)))
                }
            }
            else -> {
                val id = row.selectedGroup?.selections
                    ?.takeIf { it.isNotEmpty() && index < it.size }
                    ?.get(index)?.id
                if (id != null) {
                    (owner as OutcomeRowViewHolder).event.invoke(AddRemoveSelection(id))
                    selection?.let { it.inTicket = !it.inTicket }
                    binding.container.setBackgroundResource(owner.selectionBackground(index, row.selectedGroup?.selections))
                    binding.priceText.setTextColor(binding.priceText.context.getColor(owner.selectionTextColor(index, row.selectedGroup?.selections)))
                    priceView.setTextColor(priceView.context.getColor(owner.selectionTextColor(index, row.selectedGroup?.selections)))
                }
            }
        }
    }
}
