package app.casinowidget

import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI

/**
 * A game of the casino widget was tapped, to play it.
 */
data class PlayCasinoGame(val game: HomeCasinoGameUI) : CasinoWidgetEvent()
