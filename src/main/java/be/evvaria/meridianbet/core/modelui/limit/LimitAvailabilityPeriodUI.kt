package be.evvaria.meridianbet.core.modelui.limit

/**
 * A day of the week offered for the access-time limit, and whether it is chosen.
 */
data class LimitAvailabilityPeriodUI(
    val dayOfWeek: Int,
    val isSelected: Boolean
)
