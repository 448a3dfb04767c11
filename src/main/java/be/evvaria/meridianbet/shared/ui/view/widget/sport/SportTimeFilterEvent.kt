package be.evvaria.meridianbet.shared.ui.view.widget.sport

/**
 * What SportTimeFilter tells its callback when a choice changes: whether the time filter is
 * [selected] and the chosen [label].
 */
data class SportTimeFilterEvent(val selected: Boolean, val label: String?)
