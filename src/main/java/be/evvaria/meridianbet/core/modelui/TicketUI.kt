package be.evvaria.meridianbet.core.modelui

/**
 * A ticket as the bet slip and the ticket report lists show it: its stake, payouts, taxes and
 * bonus, the rows in [ticketItems], the system combinations in [combinations], and the state the
 * slip must react to in [constrainsUI]. Status and sub status are the server's codes.
 */
data class TicketUI(
    val ticketId: String,
    val temporaryTicketCode: String?,
    val status: String?,
    val subStatus: String?,
    val timestamp: Long,
    val isScanned: Boolean,
    val isTemporary: Boolean,
    val ticketItems: List<TicketItemUI>?,
    val combinations: List<JalveDorCombinationsUI>,
    val combinationCount: Int,
    val forcedMode: Int,
    val isSystemInSystem: Boolean,
    val payin: Double,
    val payout: Double,
    val payinTax: Double,
    val showPayinTax: Boolean,
    val minimumPotentialPayout: Double,
    val maximumPotentialPayout: Double,
    val minimumBetwinTax: Double,
    val maximumBetwinTax: Double,
    val showMinPayoutTax: Boolean,
    val showMaxPayoutTax: Boolean,
    val maximumPrice: Double,
    val bonusAmount: Double?,
    val noBonusValue: Double?,
    val bonusDefinitionsUI: BonusDefinitionsUI?,
    val bonusConstrainsForBonusAccount: List<BonusConstrainsForBonusAccountItem>?,
    val constrainsUI: TicketConstrainsUI?,
    val cashOutAmount: Double?,
    val automaticCashOutAmount: Double?,
    val minAutomaticCashOutAmount: Double?,
    val maxAutomaticCashOutAmount: Double?,
    val dummyDescription: String?,
    /** Set when the ticket list should scroll to this ticket's row. */
    val scrollToItem: Boolean = false
)
