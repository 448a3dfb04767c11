package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * A market was picked in the market chooser; [value] is the picked market.
 */
data class OpenMarketSelection(val value: Any?) : NavigationEvent()
