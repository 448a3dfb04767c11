package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A bet slip (ticket): the current one being built, a played one from the report, a temporary
 * quick ticket or a scanned one, told apart by the is* flags. Amounts are in the account currency.
 * The items are stored in ticket_item and carried here when the ticket comes from the server.
 */
@Entity(tableName = "ticket")
data class TicketModel(
    @PrimaryKey
    val id: String,
    val forcedMode: Int,
    val betwin: Double?,
    val bonusAmount: Double?,
    val bonusTotal: Double?,
    val happyHourBonusAmount: Double?,
    val bonuses: List<TicketBonusModel>?,
    val maximumBetwin: Double,
    val maximumBetwinTax: Double,
    val maximumPrice: Double,
    val minimumBetWinWithBonuses: Double,
    val maximumPotentialPayout: Double,
    val minimumPotentialPayout: Double,
    val minimumBetwin: Double,
    val minimumBetwinTax: Double,
    val minimumPrice: Double,
    val numberOfCombinations: Int,
    val payin: Double,
    val payinTax: Double?,
    val payout: Double,
    val stake: Double,
    var isCurrent: Boolean,
    var isTemporary: Boolean,
    var isScanned: Boolean,
    val minimumWins: Int,
    val maximumWins: Int,
    val timestamp: Long,
    var status: String,
    var subStatus: String,
    var isReport: Boolean,
    val ticketType: String,
    val temporaryTicketCode: String?,
    val cashOutAmount: Double?,
    val numberOfCombinationsForSystem: Int,
    val isBonusAccountChoose: Boolean,
    val isSportBonusAccountChoose: Boolean,
    val maximumBetwinSetByAlarm: Double?,
    var violatedConstraints: ViolatedConstraintsModel?,
    var hasChangesInStatus: Boolean,
    val automaticCashOutAmount: Double?,
    val maxAutomaticCashOutAmount: Double?,
    val minAutomaticCashOutAmount: Double?,
    val splitTicket: Boolean,
    val recommendedSplitTicketNumber: Int,
    val chosenSplitTicketNumber: Int?,
    var forceUpdatePayin: Boolean,
    var isTicketReportExpanded: Boolean,
    var isTicketDetailsCollected: Boolean,
    val scrollToItem: Boolean
) {
    @Ignore
    var items: List<TicketItemModel> = emptyList()
}
