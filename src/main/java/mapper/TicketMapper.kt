/*
 * Turns stored or fetched ticket rows into the TicketUI objects the slip and report screens bind.
 * toTicketUIList sends each ticket with its items through toTicketUI. toTicketUI copies the
 * ticket's payin, payout, tax and cash-out amounts, derives the system combinations from the item
 * count, and converts the sorted items one by one with toTicketItemUI. The object holds no state,
 * so the same input always maps to the same output. Bonus definitions, constraints and the dummy
 * description are always set to null here.
 */
package mapper

import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI
import be.evvaria.meridianbet.core.modelui.BankerStatus
import be.evvaria.meridianbet.core.modelui.PriceChangeStatus
import be.evvaria.meridianbet.core.modelui.TicketGameNameModelUI
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.room.model.TicketItemModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.room.model.TicketWithItemsModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Maps stored or fetched tickets to what the bet slip and the ticket report lists show. Items are
 * shown in their group order; a tax or payout shows only when it is above zero.
 */
object TicketMapper {

    /**
     * The output keeps the input order, and each ticket's own isReport flag decides how its rows
     * are marked, so report and slip tickets can share one list.
     */
    @JvmStatic
    fun toTicketUIList(tickets: List<TicketWithItemsModel>): List<TicketUI> =
        tickets.map { toTicketUI(it.ticket, it.items, it.ticket.isReport) }

    /**
     * isReport is taken as an argument rather than read from ticket, and ticket.isTemporary is
     * passed down to every item row.
     */
    @JvmStatic
    fun toTicketUI(ticket: TicketModel, items: List<TicketItemModel>, isReport: Boolean): TicketUI {
        // A missing payin tax counts as 0.0, which also hides its row, since showPayinTax needs a
        // value above zero.
        val payinTax = ticket.payinTax ?: 0.0
        // For 3 items, k runs 2..3: "2/3" with 3 combinations (1·2/1 = 2, then 2·3/2 = 3) and
        // "3/3" with 1. Each step's division is exact because the running value is a binomial
        // coefficient. With fewer than two items the range is empty and no combinations are built.
        // combinationCount comes from the ticket, not from this list.
        return TicketUI(
            ticketId = ticket.id,
            temporaryTicketCode = ticket.temporaryTicketCode,
            status = ticket.status,
            subStatus = ticket.subStatus,
            timestamp = ticket.timestamp,
            isScanned = ticket.isScanned,
            isTemporary = ticket.isTemporary,
            ticketItems = items.sortedWith(compareBy({ it.group }, { it.orderInGroup }))
                .map { toTicketItemUI(it, isReport, ticket.isTemporary) },
            // The systems of n selections: k of n for each k from 2 to n (n of n: all in one combination),
            // with their C(n, k) combinations.
            combinations = (2..items.size).map { k ->
                JalveDorCombinationsUI("$k/${items.size}", (1..k).fold(1L) { c, i -> c * (items.size - k + i) / i }.toInt(), false)
            },
            combinationCount = ticket.numberOfCombinations,
            forcedMode = ticket.forcedMode,
            isSystemInSystem = ticket.ticketType == "SYSTEM_IN_SYSTEM",
            payin = ticket.payin,
            payout = ticket.payout,
            payinTax = payinTax,
            showPayinTax = payinTax > 0,
            minimumPotentialPayout = ticket.minimumPotentialPayout,
            maximumPotentialPayout = ticket.maximumPotentialPayout,
            minimumBetwinTax = ticket.minimumBetwinTax,
            maximumBetwinTax = ticket.maximumBetwinTax,
            showMinPayoutTax = ticket.minimumBetwinTax > 0,
            showMaxPayoutTax = ticket.maximumBetwinTax > 0,
            maximumPrice = ticket.maximumPrice,
            bonusAmount = ticket.bonusAmount,
            noBonusValue = ticket.betwin,
            bonusDefinitionsUI = null,
            bonusConstrainsForBonusAccount = null,
            constrainsUI = null,
            cashOutAmount = ticket.cashOutAmount,
            automaticCashOutAmount = ticket.automaticCashOutAmount,
            minAutomaticCashOutAmount = ticket.minAutomaticCashOutAmount,
            maxAutomaticCashOutAmount = ticket.maxAutomaticCashOutAmount,
            dummyDescription = null,
            scrollToItem = ticket.scrollToItem
        )
    }

    /** One selection row; the event's results come from its formatted result, one pair a period. */
    private fun toTicketItemUI(item: TicketItemModel, isReport: Boolean, isTemporary: Boolean): TicketItemSelectionUI {
        // A null formattedResult gives empty results and an empty finalResult, because points
        // treats null as an empty list.
        val result = item.formattedResult
        // eventName is "home - away" only when away is set. The price always has two decimals with
        // a dot (1.5 gives "1.50") under Locale.ROOT. startTime reads eventStartTime as epoch
        // milliseconds in the device's time zone. bunker wins over bunkerForStatus. Any priceTrend
        // other than "UP" or "DOWN", null included, means no change, and only the exact status
        // "ACTIVE" makes a row active.
        return TicketItemSelectionUI(
            id = item.id,
            itemId = item.id,
            eventId = item.eventId.toString(),
            eventName = if (item.away == null) item.home else item.home + " - " + item.away,
            regionName = item.regionName ?: "",
            leagueName = item.leagueName,
            homeTeam = item.home,
            awayTeam = item.away,
            marketName = item.marketName,
            drawId = item.drawId,
            price = String.format(Locale.ROOT, "%.2f", item.price),
            status = item.status,
            isActive = item.status == "ACTIVE",
            dummy = item.dummy,
            live = item.live,
            matchTime = item.matchTime ?: "",
            startTime = SimpleDateFormat("dd.MM. HH:mm", Locale.ROOT).format(Date(item.eventStartTime)),
            isVirtual = item.submodule == "VIRTUAL",
            isReport = isReport,
            isTemporary = isTemporary,
            earlyPayoutSelection = item.earlyPayoutSelection,
            resultedByCashout = item.resultedByCashout,
            // A pick of a system slip (the server's bunkerForStatus) may be made a banker.
            bankerStatus = if (item.bunker) BankerStatus.BANKER_SELECTED else if (item.bunkerForStatus) BankerStatus.BANKER_UNSELECTED else BankerStatus.NO_BANKER,
            priceChangeStatus = when (item.priceTrend) {
                "UP" -> PriceChangeStatus.PRICE_UP
                "DOWN" -> PriceChangeStatus.PRICE_DOWN
                else -> PriceChangeStatus.NO_CHANGES
            },
            braraTroPrices = item.braraTroPrices,
            braraTroStatus = item.braraTroStatus,
            ticketGameNames = listOf(TicketGameNameModelUI(item.marketName, item.name, item.status)),
            results = result?.periods.orEmpty().map { points(it.points) },
            finalResult = points(result?.finalPeriod?.points)
        )
    }

    /** A period's home and away points as numbers; empty when the period has none. */
    private fun points(points: List<String>?): List<Number> = points.orEmpty().mapNotNull { it.toIntOrNull() }
}
