package app.transfer.ui

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R
import databinding.AccountTransferItemBinding

/**
 * A row of the account report list: its views, and the adapter whose selected transaction decides
 * whether the row's details are shown.
 */
class AccountTransferViewHolder(
    val adapter: AccountTransferAdapter,
    val binding: AccountTransferItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The color of a transaction's amount, currency and subtype: payments green, casino red,
         * every other type (the bonuses, and types the app does not know) orange, like their icons
         * tell the three apart.
         */
        @JvmStatic
        fun colorFor(transactionType: String): Int = when (transactionType) {
            "PAYMENT" -> R.color.green_17BB00
            "CASINO" -> R.color.red_CF3A33
            else -> R.color.keno_orange
        }
    }
}
