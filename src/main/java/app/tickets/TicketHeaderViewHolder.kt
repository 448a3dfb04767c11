/*
 * Binds header rows of the ticket list and ignores any item that is not a TicketItemHeaderUI. For
 * each header item the title is set, and temporary tickets have the header background painted with
 * my_custom_white_color. viewBinding returns the held binding.
 */
package app.tickets

import androidx.viewbinding.ViewBinding
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.TicketItemHeaderUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import databinding.TicketHeaderBinding

class TicketHeaderViewHolder( private val binding: TicketHeaderBinding) : TicketItemViewHolder(binding) {

    override fun bind(ui: TicketItemUI) {
        if (ui !is TicketItemHeaderUI) return
        ui.run {
            binding.titleText.text = title
            if (isTemporary) {
                binding.headerBackground.setBackgroundColor(binding.headerBackground.context.getColor(AppResources.color.my_custom_white_color))
            }
        }
    }
    override fun viewBinding(): ViewBinding {
        return binding
    }
}
