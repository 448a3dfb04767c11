package be.evvaria.meridianbet.core.modelui

/**
 * The bet builder of the open event: its total odds and the selections picked so far.
 */
data class BetBuilderUI(
    val totalPrice: Double = 0.0,
    var selections: ArrayList<Any?> = ArrayList()
)
