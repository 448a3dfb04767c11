package app.ui.listeners

import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent

/** Takes the side menu's events: header and item taps, and removing a favourite league. */
typealias ReportSearchListener = (LeftMenuEvent) -> Unit
