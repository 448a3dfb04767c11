package util

/**
 * How odds are shown: the odds type the user picked ("Decimal" unless another is chosen).
 */
object OddsFormatter {

    @JvmField
    var oddsType: String = "Decimal"
}
