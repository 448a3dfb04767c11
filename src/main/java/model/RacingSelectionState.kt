package model

/**
 * The picks of a racing game's forecast and tricast grids: the row in each fixed position (0 when
 * empty) and the rows picked for "any" order.
 */
class RacingSelectionState {
    var forecastFirst: Int = 0
    var forecastSecond: Int = 0
    val forecastAny: ArrayList<Int> = ArrayList()
    var tricastFirst: Int = 0
    var tricastSecond: Int = 0
    var tricastThird: Int = 0
    val tricastAny: ArrayList<Int> = ArrayList()

    /** The race's game type (VIRTUAL_HORSES or VIRTUAL_DOGS). */
    var subtype: String = "VIRTUAL_HORSES"
}
