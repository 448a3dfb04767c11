package state

/**
 * Bet boost state of the current ticket: the boost group of each boosted market (keyed by market
 * id) and whether boosted selections changed since the flag was last reset.
 */
object BetBoostState {
    @JvmField
    var updated: Boolean = false

    @JvmField
    val groups: HashMap<String, Int> = HashMap()
}
