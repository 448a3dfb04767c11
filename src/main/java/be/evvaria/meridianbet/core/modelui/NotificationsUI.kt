package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.CurrencyModel
import java.util.Locale

/**
 * A notification of the player, mostly bonus offers: its text, status and deadlines (epoch
 * milliseconds), the bonus [amount] and the ranges of the bonus conditions.
 */
data class NotificationsUI(
    val id: Long,
    val type: String,
    val status: String,
    val headline: String,
    val body: String,
    val acceptDeadline: Long,
    val expireDeadline: Long,
    val amount: Double?,
    val currency: CurrencyModel,
    val isBonusConditionEmpty: Boolean,
    val minPricePerItemFrom: Number?,
    val minPricePerItemTo: Number?,
    val minNumberOfWinnerItemsFrom: Number?,
    val minNumberOfWinnerItemsTo: Number?,
    val maxPayoutFrom: Number?,
    val maxPayoutTo: Number?,
    val payinFrom: Number?,
    val payinTo: Number?,
    val numberOfCombinationsFrom: Number?,
    val numberOfCombinationsTo: Number?,
    /** The bulk send the notification came in, if any. */
    val bulkId: String? = null
) {
    /** The amount with two decimals, or an empty text when there is none. */
    fun formatAmountIsPossible(): String =
        amount?.let { String.format(Locale.ROOT, "%.2f", it) } ?: ""
}
