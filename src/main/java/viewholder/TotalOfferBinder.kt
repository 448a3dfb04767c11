/*
 * Binds a total-offer button row. It shows the sport name followed by a live or regular
 * total-offer label, and routes clicks through a ClickHandler that carries this binder and the
 * item.
 */
package viewholder

import app.jalvedor.ui.ClickHandler
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.EventTotalOfferButton
import be.evvaria.meridianbet.core.modelui.EventUI
import databinding.EventTotalOfferBinding
import util.ResourceHelper

class TotalOfferBinder(
    private val binding: EventTotalOfferBinding,
    val event: (EventUI) -> Unit
) : BaseVerifyDialog(binding) {
    override fun bind(item: EventUI, index: Int) {
        // Items of any other type leave the views unchanged.
        if (item is EventTotalOfferButton) {
            val context = binding.root.context
            val sportName = item.sportName + " "
            // For example, sportName "Tennis" with sportType 2 gives "Tennis " plus the live
            // total-offer string. Any other sportType uses the regular label.
            val title = sportName + ResourceHelper.getString(
                if (item.sportType == 2) R.string.offer_total_live else R.string.total_offer,
                context
            )

            binding.title.text = title
            binding.button.setOnClickListener(
                ClickHandler(
                    21,
                    this,
                    item
                )
            )
        }
    }
}
