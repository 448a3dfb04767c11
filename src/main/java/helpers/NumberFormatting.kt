package helpers

import java.util.Locale

/** The value with two decimals and a dot, for example 2.5 gives "2.50". */
fun Double.formatDecimal(): String = String.format(Locale.ROOT, "%.2f", this)

/** The whole number the text holds, for example "7" gives 7. */
fun String.parseNumber(): Int = trim().toInt()
