/*
 * Binds the main header row and skips items that are not a TicketItemMainHeaderUI. It sets the
 * title. For temporary tickets it recolours the title view itself, giving it a
 * my_custom_white_color background and grey_dark_0_3 text, with both colours resolved through the
 * header background's context. viewBinding returns the held binding.
 */
package app.tickets

import androidx.viewbinding.ViewBinding
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.TicketItemMainHeaderUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import databinding.TicketHeaderBinding

class TicketMainHeaderViewHolder( private val binding: TicketHeaderBinding) : TicketItemViewHolder(binding) {

    override fun bind(ui: TicketItemUI) {
        if (ui !is TicketItemMainHeaderUI) return
        ui.run {
            binding.titleText.text = title
            if (isTemporary) {
               val color = binding.headerBackground.context.getColor(AppResources.color.my_custom_white_color)
               binding.titleText.run {
                   setBackgroundColor(color)
                   setTextColor(binding.headerBackground.context.getColor(AppResources.color.grey_dark_0_3))
               }
            }
        }
    }
    override fun viewBinding(): ViewBinding {
        return binding
    }
}
