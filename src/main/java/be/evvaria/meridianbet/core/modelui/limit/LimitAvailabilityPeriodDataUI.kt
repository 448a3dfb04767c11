package be.evvaria.meridianbet.core.modelui.limit

/**
 * The access-time limit as the form edits it: the chosen days.
 */
data class LimitAvailabilityPeriodDataUI(
    val periods: List<LimitAvailabilityPeriodUI>
)
