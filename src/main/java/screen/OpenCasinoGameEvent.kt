package screen

import app.casino.model.CasinoEvent
import be.evvaria.meridianbet.core.modelui.CasinoGameUI

/**
 * A game clicked in a casino list, to select and preview: the click as the list handed it on, and
 * the game it stands for (whose id wins over the click's when present).
 */
data class OpenCasinoGameEvent(val casinoEvent: CasinoEvent, val gameIdentifier: CasinoGameUI?) : ScreenEvent()
