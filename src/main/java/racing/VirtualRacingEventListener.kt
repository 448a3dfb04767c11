package racing

import be.evvaria.meridianbet.core.modelui.GalveBexUI

/** The virtual racing list's listener ([galvebex.GalveBexAdapter]): a race tapped. */
interface VirtualRacingEventListener {
    fun onRaceClick(race: GalveBexUI)
}
