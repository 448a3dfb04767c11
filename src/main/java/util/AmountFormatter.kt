package util

import app.error.ErrorDetail
import java.util.Calendar
import java.util.Date
import be.evvaria.meridianbet.core.room.model.TicketModel
import java.util.Locale
import java.util.regex.Pattern

/**
 * How amounts of money are shown: with two decimals, and the euro as its sign.
 */
object AmountFormatter {

    /**
     * The amount with two decimals and a dot, for example 12.50.
     */
    @JvmStatic
    fun formatAmount(amount: Double): String = String.format(Locale.ROOT, "%.2f", amount)

    /** The same as [formatAmount]. */
    @JvmStatic
    fun format(amount: Double): String = formatAmount(amount)

    /**
     * The amount with two decimals, or [empty] when there is no amount.
     */
    @JvmStatic
    fun formatAmount(empty: String?, amount: Double?): String? = amount?.let { formatAmount(it) } ?: empty

    /**
     * "€" for EUR in any letter case, otherwise the currency code itself.
     */
    @JvmStatic
    fun formatCurrency(alphabeticCode: String): String =
        if (alphabeticCode.uppercase(Locale.ROOT) == "EUR") "€" else alphabeticCode

    /**
     * The sign shown after an amount: as [formatCurrency], and nothing for a missing code.
     */
    @JvmStatic
    fun currencySymbol(alphabeticCode: String?): String = formatCurrency(alphabeticCode.orEmpty())

    /**
     * Checks [value] against [regex]: null when it matches or there is no rule, [error] otherwise.
     */
    @JvmStatic
    fun validate(value: String, regex: String?, error: ErrorDetail): ErrorDetail? =
        if (regex.isNullOrEmpty() || Pattern.compile(regex).matcher(value).matches()) null else error

    /** The day of the month of [date]. */
    @JvmStatic
    fun getDay(date: Date): Int = calendarOf(date).get(Calendar.DAY_OF_MONTH)

    /** The month of [date], 1 for January. */
    @JvmStatic
    fun getMonth(date: Date): Int = calendarOf(date).get(Calendar.MONTH) + 1

    /** The year of [date], for example 1985. */
    @JvmStatic
    fun getYear(date: Date): Int = calendarOf(date).get(Calendar.YEAR)

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    /**
     * The stored tickets that the server sent again in [remote] (matched by id), which the fresh
     * copies replace.
     */
    @JvmStatic
    fun mergeTickets(local: List<TicketModel>, remote: List<TicketModel>): List<TicketModel> {
        val remoteIds = remote.map { it.id }.toSet()
        return local.filter { it.id in remoteIds }
    }
}
