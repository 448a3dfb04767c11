package app.constants

/**
 * The number picker's balls (KenoBallsLoader): as many as the number game's draw holds, 1 to 48,
 * in four colour ranges of twelve (the last one, yellow, is what the other three leave).
 */
object KenoRanges {
    val GREEN = 1..12
    val BLUE = 13..24
    val ORANGE = 25..36
    val ALL = 1..48
}
