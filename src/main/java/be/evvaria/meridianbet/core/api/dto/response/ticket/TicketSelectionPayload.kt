package be.evvaria.meridianbet.core.api.dto.response.ticket

/**
 * A selection of a ticket as the server sends it: event, market, price, status and, for custom
 * bets and bet boosts, their group, prices and statuses. Name, market name and the status lists
 * are changed when the selections of one item are merged, so a copy is taken first.
 */
data class TicketSelectionPayload(
    val id: String,
    var name: String?,
    var marketName: String?,
    val overUnder2: String?,
    val status: String?,
    val customBetStatus: String?,
    val braraTroStatus: String?,
    var listStatusesCustomBet: ArrayList<String>?,
    var listStatusesBraraTro: ArrayList<String>?,
    val dummy: Boolean?,
    val away: String?,
    val home: String?,
    val drawId: String?,
    val code: String?,
    val eventId: Long?,
    val eventStartTime: Long?,
    val eventTemplateId: Long?,
    val gameTemplateId: Long?,
    val eventType: String?,
    val submodule: String?,
    val sportId: Long?,
    val sportName: String?,
    val regionId: Long?,
    val regionName: String?,
    val leagueId: Long?,
    val leagueName: String?,
    val marketId: Long?,
    val handicap: Double?,
    val handicapTrend: String?,
    val overUnder: Double?,
    val overUnderTrend: String?,
    val price: Double?,
    val priceTrend: String?,
    val customBetPrice: Double?,
    val braraTroPriceTrend: String?,
    val selectedValues: List<String>?,
    val manuallyResulted: Boolean,
    val multiplier: Boolean,
    val antepost: Boolean?,
    val emptyBet: Boolean?,
    val resultedByCashout: Boolean?,
    val customBetGroup: Int?,
    val braraTro: Boolean?,
    val braraTroGroup: Int?,
    val braraTroPrices: BraraTroPrices?,
    val formattedResult: FormattedResult?,
    val matchTime: String?,
    val screenTime: String?,
    val periodDescription: String?,
    val triggersNativeRegionAlarm: Boolean?,
    val earlyPayoutSelection: Boolean?
) : Cloneable {

    public override fun clone(): Any = super.clone()

    /**
     * The boosted price of a bet boost selection and the price it started from.
     */
    data class BraraTroPrices(
        val boostPrice: Double?,
        val startPrice: Double?
    )

    /**
     * The current result of the selection's event.
     */
    data class FormattedResult(
        val firstPoint: String?,
        val periods: List<Period>?,
        val currentPeriod: Period?,
        val finalPeriod: Period?,
        val redCards: List<Int>?,
        val yellowCards: List<Int>?
    )

    /**
     * The points scored in one period.
     */
    data class Period(
        val points: List<String>?
    )
}
