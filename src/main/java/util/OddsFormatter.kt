package util

import java.util.Locale

/**
 * How odds are shown: the odds type the user picked ("Decimal" unless another is chosen).
 */
object OddsFormatter {

    @JvmField
    var oddsType: String = "Decimal"

    /**
     * The odds as a decimal with two places and a dot, for example 2.50; [compact] drops the
     * trailing zeros (2.5, 3).
     */
    @JvmStatic
    fun format(odds: Double, compact: Boolean): String {
        val text = String.format(Locale.ROOT, "%.2f", odds)
        return if (compact) text.trimEnd('0').trimEnd('.') else text
    }
}
