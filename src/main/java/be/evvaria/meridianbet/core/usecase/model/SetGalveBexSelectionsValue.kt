package be.evvaria.meridianbet.core.usecase.model

/**
 * Racing selection picked in a grid: its type ("Forecast" or other) and the column and row.
 */
data class SetGalveBexSelectionsValue(
    val selectionType: String,
    val selectedColumn: Int,
    val selectedRow: Int
)
