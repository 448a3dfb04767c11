package be.evvaria.meridianbet.core.modelui

/**
 * A location offered by the location autocomplete; [id] is the location's numeric id as text.
 */
data class AckrillaLocationUI(
    val id: String,
    val name: String
)
