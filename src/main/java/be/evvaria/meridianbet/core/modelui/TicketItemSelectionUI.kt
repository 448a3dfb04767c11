package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.BraraTroPricesModel

/**
 * A selection row of a ticket: the event, the chosen market and price, the banker state and the
 * results so far. [results] holds one home/away pair per period and [finalResult] the final
 * score, empty while there is none. A live row shows [matchTime]; any other row shows
 * [startTime].
 */
data class TicketItemSelectionUI(
    override val id: String,
    val itemId: String,
    val eventId: String,
    val eventName: String,
    val regionName: String,
    val leagueName: String,
    val homeTeam: String,
    val awayTeam: String?,
    val marketName: String,
    val drawId: String?,
    val price: String,
    val status: String,
    val isActive: Boolean,
    val dummy: Boolean,
    val live: Boolean,
    val matchTime: String,
    val startTime: String,
    val isVirtual: Boolean,
    val isReport: Boolean,
    val isTemporary: Boolean,
    val earlyPayoutSelection: Boolean,
    val resultedByCashout: Boolean,
    val bankerStatus: BankerStatus,
    val priceChangeStatus: PriceChangeStatus,
    val braraTroPrices: BraraTroPricesModel?,
    val braraTroStatus: String?,
    val ticketGameNames: List<TicketGameNameModelUI>,
    val results: List<List<Number>>,
    val finalResult: List<Number>
) : TicketItemUI() {

    fun showLiveClock(): Boolean = live

    /** The time is green for a live row, unless the ticket is a report. */
    fun isLiveColorText(isReport: Boolean): Boolean = live && !isReport

    fun getTime(isReport: Boolean): String = if (isLiveColorText(isReport)) matchTime else startTime

    fun hasFinalScore(): Boolean = finalResult.isNotEmpty()

    /** The final score in the same shape as [results], as its only entry. */
    fun finalScore(): List<List<Number>> = listOf(finalResult)
}
