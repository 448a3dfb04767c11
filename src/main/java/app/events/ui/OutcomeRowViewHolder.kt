/*
 * Each row shows one outcome: bind takes the outcome at the row's adapter position from the
 * event's selected group. The two helper functions choose the background and text colours from
 * whether TicketSelections holds that outcome's id.
 */
package app.events.ui

import app.databinding.SelectionRowBinding
import app.ticket.TicketSelections
import app.ui.event.AddRemoveSelection
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.SelectionUI

/**
 * One outcome of an event's selected group as a row of its own: the selection's name and price.
 * A tap sends [event] with the selection's id (SelectionClickListener mode 1) and recolours the
 * row from TicketSelections.
 */
class OutcomeRowViewHolder(
    val binding: SelectionRowBinding,
    val event: (AddRemoveSelection) -> Unit
) : BaseEventViewHolder(binding.root) {

    override fun bind(item: EventUI, position: Int) {
        if (item !is EventRowUI) return
        val selections = item.selectedGroup?.selections
        // The position is also the index into the group's selections. A null group, an empty list
        // or a position past the end gives null, and the row then shows an empty name and price;
        // for example, 3 selections at position 3 give null.
        val selection = selections?.takeIf { it.isNotEmpty() && position < it.size }?.get(position)

        binding.container.setBackgroundResource(selectionBackground(position, selections))
        binding.priceText.setTextColor(binding.priceText.context.getColor(selectionTextColor(position, selections)))
        binding.nameText.setTextColor(binding.nameText.context.getColor(selectionTextColor(position, selections)))
        binding.nameText.text = selection?.name ?: ""
        binding.priceText.text = selection?.price ?: ""
        binding.container.setOnClickListener(
            SelectionClickListener(this, position, item, selection, binding, binding.nameText, 1)
        )
    }

    /**
     * Both helpers return resource ids. An empty or null list, or an index out of range, falls
     * back to the unselected look (transparent background, white text), so they never index past
     * the list.
     */
    fun selectionBackground(index: Int, selections: List<SelectionUI>?) = if (selections.isNullOrEmpty() || index >= selections.size) R.color.transparent else if (TicketSelections.isSelected(selections[index].id)) R.drawable.bg_search_selection_selected else R.color.transparent

    fun selectionTextColor(index: Int, selections: List<SelectionUI>?) = if (selections.isNullOrEmpty() || index >= selections.size) R.color.my_custom_white_color else if (TicketSelections.isSelected(selections[index].id)) R.color.black else R.color.my_custom_white_color
}
