package be.evvaria.meridianbet.core.usecase.model

/**
 * Column and row of a forecast or tricast pick.
 */
data class SetForecastSelectionValue(
    val selectedColumn: Int,
    val selectedRow: Int
)
