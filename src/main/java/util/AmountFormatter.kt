package util

import be.evvaria.meridianbet.core.room.model.TicketModel
import java.util.Locale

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
     * The stored tickets that the server sent again in [remote] (matched by id), which the fresh
     * copies replace.
     */
    @JvmStatic
    fun mergeTickets(local: List<TicketModel>, remote: List<TicketModel>): List<TicketModel> {
        val remoteIds = remote.map { it.id }.toSet()
        return local.filter { it.id in remoteIds }
    }
}
