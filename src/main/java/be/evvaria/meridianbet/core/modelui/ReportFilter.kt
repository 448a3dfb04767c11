package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.usecase.model.ClientReportValue
import java.util.Calendar
import java.util.Date

/**
 * The filter of the ticket report: the date range and which ticket states and balance types to
 * list (all by default). [minDate] is the earliest date the report may start at, a year back.
 */
class ReportFilter {
    @get:JvmName("fromDate") @set:JvmName("fromDate")
    var from: Date = daysAgo(7)
    @get:JvmName("toDate") @set:JvmName("toDate")
    var to: Date = Date()
    @get:JvmName("minDateValue")
    var minDate: Date? = null

    // The report panel (TransactionReportDialog) reads and sets the range by these.
    fun getFrom(): Date = from
    fun setFrom(value: Date) { from = value }
    fun getTo(): Date = to
    fun setTo(value: Date) { to = value }
    fun getMinDate(): Date? = minDate

    private var openSelected = true
    private var winnerSelected = true
    private var loserSelected = true
    private var standardSelected = true
    private var bonusSelected = true
    private var sportBonusSelected = true

    fun getOpen(): Boolean = openSelected
    fun setOpen(value: Boolean) { openSelected = value }
    fun getWinner(): Boolean = winnerSelected
    fun setWinner(value: Boolean) { winnerSelected = value }
    fun getLoser(): Boolean = loserSelected
    fun setLoser(value: Boolean) { loserSelected = value }
    fun getStandard(): Boolean = standardSelected
    fun setStandard(value: Boolean) { standardSelected = value }
    fun getBonus(): Boolean = bonusSelected
    fun setBonus(value: Boolean) { bonusSelected = value }
    fun getSportBonus(): Boolean = sportBonusSelected
    fun setSportBonus(value: Boolean) { sportBonusSelected = value }

    fun calculateMinDate() {
        minDate = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time
    }

    fun setLastSevenDays() {
        from = daysAgo(7)
        to = Date()
    }

    /** The report request for the chosen days; states and balance types are comma-separated. */
    fun getRequest(): ClientReportValue = ClientReportValue(
        balanceType = listOfNotNull(
            "STANDARD".takeIf { standardSelected },
            "BONUS".takeIf { bonusSelected },
            "SPORT_BONUS".takeIf { sportBonusSelected }
        ).joinToString(","),
        startTime = from.time,
        // The range takes in the whole "to" day: a picked day comes at its start.
        endTime = Calendar.getInstance().apply { time = to; set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) }.timeInMillis,
        ticketStatus = listOfNotNull(
            "ACTIVE".takeIf { openSelected },
            "WON".takeIf { winnerSelected },
            "LOST".takeIf { loserSelected }
        ).joinToString(","),
        shouldSave = false
    )

    /**
     * The request of the my-bets list for the last seven days: [reportType] 0 lists open tickets,
     * any other value settled ones (won, lost or cashed out). The result is kept in the local database.
     */
    fun getMyBetsFilter(reportType: Int): ClientReportValue = ClientReportValue(
        balanceType = null,
        startTime = daysAgo(7).time,
        endTime = Date().time,
        ticketStatus = if (reportType == 0) "ACTIVE" else "WON,LOST,CASHED_OUT",
        shouldSave = true
    )

    private fun daysAgo(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time
}
