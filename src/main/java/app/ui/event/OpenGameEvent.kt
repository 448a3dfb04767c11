package app.ui.event

import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import events.SearchItemEvent as NavigationEvent

/**
 * A casino game of a list was tapped, to open it.
 */
data class OpenGameEvent(val game: HomeCasinoGameUI) : NavigationEvent()
