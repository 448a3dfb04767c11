package app.constants

import be.evvaria.meridianbet.core.modelui.CasinoGameUI

/**
 * Starting values of the casino screen's game rows.
 */
object CasinoDefaults {

    /**
     * Empty games that a row shows as placeholders until its own games arrive.
     */
    @JvmField
    val defaultGames: List<Any> = List(6) { CasinoGameUI() }
}
