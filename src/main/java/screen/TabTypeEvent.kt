package screen

/**
 * Switches the casino screen to another tab; CasinoEventHandler sets [tabType] and hides the
 * keyboard.
 */
data class TabTypeEvent(val tabType: String) : ScreenEvent()
