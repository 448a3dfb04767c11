/*
 * Gives ticket rows a common base: subclasses implement bind and viewBinding, and the shared
 * helpers read drawables and colours from the root context of viewBinding. The static helpers map
 * a price movement or a bet-boost status to a background drawable or a text colour, and hide a
 * batch of views. The instance helpers style the price area for active or inactive items and set
 * the banker toggle to one of its three states.
 */
package app.tickets

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.braratro.BraraTroStatusSets
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.BankerStatus
import be.evvaria.meridianbet.core.modelui.PriceChangeStatus
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import app.ui.dialogs.ViewUtils

abstract class TicketItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        // Bet-boost items are coloured by their boost status, all others by the price movement.
        fun getPriceBackgroundRes(priceChangeStatus: PriceChangeStatus, status: String, isBraraTro: Boolean): Int {
            // The sets are checked in the order grey, red, green, so a status found in more than
            // one set takes the first match. A status found in none falls back to grey. Without
            // the flag, the status string is ignored and only the price movement counts.
            return if (isBraraTro) when {
                BraraTroStatusSets.grey.contains(status) -> AppResources.drawable.background_ticket_item_price_grey
                BraraTroStatusSets.red.contains(status) -> AppResources.drawable.background_ticket_item_price_red
                BraraTroStatusSets.green.contains(status) -> AppResources.drawable.background_ticket_item_price_green
                else -> AppResources.drawable.background_ticket_item_price_grey
            } else when (priceChangeStatus) {
                PriceChangeStatus.NO_CHANGES -> AppResources.drawable.background_ticket_item_price_grey
                PriceChangeStatus.PRICE_DOWN -> AppResources.drawable.background_ticket_item_price_red
                PriceChangeStatus.PRICE_UP -> AppResources.drawable.background_ticket_item_price_green
            }
        }

        /**
         * Uses the same status order and fallback as getPriceBackgroundRes. Grey and NO_CHANGES
         * share braratro_new_price_text.
         */
        fun getPriceTextColorRes(priceChangeStatus: PriceChangeStatus, status: String, isBraraTro: Boolean): Int {
            return if (isBraraTro) when {
                BraraTroStatusSets.grey.contains(status) -> AppResources.color.braratro_new_price_text
                BraraTroStatusSets.red.contains(status) -> AppResources.color.ticket_selection_text_red
                BraraTroStatusSets.green.contains(status) -> AppResources.color.ticket_selection_text_green
                else -> AppResources.color.braratro_new_price_text
            } else when (priceChangeStatus) {
                PriceChangeStatus.NO_CHANGES -> AppResources.color.braratro_new_price_text
                PriceChangeStatus.PRICE_DOWN -> AppResources.color.ticket_selection_text_red
                PriceChangeStatus.PRICE_UP -> AppResources.color.ticket_selection_text_green
                else -> AppResources.color.braratro_new_price_text
            }
        }

        /**
         * Hides each view through ViewUtils.setVisible. An empty list does nothing.
         */
        fun hideViews(views: List<View>) {
            views.forEach { ViewUtils.setVisible(it, false) }
        }
    }

    fun updatePriceBackground(
        view: View,
        priceNoPromoView: View,
        isActive: Boolean,
        price: String
    ) {
        // Active items get the default gradient and inactive ones the non-active gradient.
        view.background = viewBinding().root.context.getDrawable(
            if (isActive) AppResources.drawable.default_gradient_background
            else AppResources.drawable.default_gradient_non_active_background
        )

        // priceNoPromoView shows only for an inactive item with a real price. A price of "-"
        // counts as no price and keeps it hidden.
        if (isActive || price == "-") {
            ViewUtils.setVisibleIf(priceNoPromoView, false)
        } else {
            ViewUtils.setVisibleIf(priceNoPromoView, true)
        }
    }

    fun bindBankerStatus(
        status: BankerStatus,
        bankerBackgroundView: View,
        bankerIconView: ImageView
    ) {
        // Every branch sets visibility, tint and background, so a reused row does not keep the
        // banker look of the item it showed before. NO_BANKER also resets the tint and clears the
        // background to transparent while it hides both views.
        when (status) {
            BankerStatus.NO_BANKER -> {
                ViewUtils.setVisible(bankerBackgroundView, false)
                ViewUtils.setVisible(bankerIconView, false)
                bankerIconView.setColorFilter(viewBinding().root.context.getColor(AppResources.color.bunker_text_not_selected))
                bankerBackgroundView.setBackgroundColor(viewBinding().root.context.getColor(AppResources.color.transparent))
            }
            // Selected and unselected differ only in the background drawable and the icon tint,
            // and both show the toggle.
            BankerStatus.BANKER_SELECTED -> {
                ViewUtils.setVisible(bankerBackgroundView, true)
                ViewUtils.setVisible(bankerIconView, true)
                bankerIconView.setColorFilter(viewBinding().root.context.getColor(AppResources.color.bunker_text_selected))
                bankerBackgroundView.background = viewBinding().root.context.getDrawable(AppResources.drawable.background_jalvedor_bunker_selected)
            }
            BankerStatus.BANKER_UNSELECTED -> {
                ViewUtils.setVisible(bankerBackgroundView, true)
                ViewUtils.setVisible(bankerIconView, true)
                bankerBackgroundView.background = viewBinding().root.context.getDrawable(AppResources.drawable.background_jalvedor_bunker)
                bankerIconView.setColorFilter(viewBinding().root.context.getColor(AppResources.color.bunker_text_not_selected))
            }
        }
    }

    /**
     * Receives any TicketItemUI, so each subclass has to check the concrete type itself.
     */
    abstract fun bind(ticketItemUI: TicketItemUI)

    // Binding whose root context supplies drawables and colours.
    abstract fun viewBinding(): ViewBinding
}
