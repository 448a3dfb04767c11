package be.evvaria.meridianbet.core.modelui

/**
 * A sort or filter option of the live screen: its id, its [type] (1 sorts events, 2 sorts
 * leagues), the translation key of its label and [count], the icon variant.
 */
data class LiveSportFilterUI(
    val id: Int,
    val type: Int,
    val label: String,
    val count: Int
)
