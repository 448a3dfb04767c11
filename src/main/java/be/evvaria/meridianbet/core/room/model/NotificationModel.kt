package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification or promotion offer sent to the user (notification): its text, deadlines, amount,
 * the companies, markets and bet shops it applies to, the ticket conditions of the offer and its
 * status.
 */
@Entity(tableName = "notification")
data class NotificationModel(
    @PrimaryKey
    val id: String,
    val casinoPromotionId: Int?,
    val bulkId: String?,
    val accountId: Int,
    val acceptDeadline: Long,
    val expireDeadline: Long,
    val headline: String,
    val body: String,
    val sentTime: Long,
    val amount: Double,
    val currency: CurrencyModel,
    val companyId: Int,
    val companyIds: List<Int>,
    val marketId: Int,
    val marketIds: List<Int>,
    val betshopId: Int,
    val betshopIds: List<Int>,
    val scheduledTime: Long,
    val minPricePerItemFrom: Double?,
    val minPricePerItemTo: Double?,
    val minNumberOfWinnerItemsFrom: Int?,
    val minNumberOfWinnerItemsTo: Int?,
    val maxPayoutFrom: Double?,
    val maxPayoutTo: Double?,
    val payinFrom: Double?,
    val payinTo: Double?,
    val numberOfCombinationsFrom: Int?,
    val numberOfCombinationsTo: Int?,
    val status: String,
    val cancelTime: Long,
    val isPending: Boolean,
    val attachment: String,
    val definitionId: String,
    val name: String,
    val active: Boolean,
    val hidden: Boolean,
    val type: String
)
