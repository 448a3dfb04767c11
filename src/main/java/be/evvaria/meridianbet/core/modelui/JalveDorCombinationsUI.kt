package be.evvaria.meridianbet.core.modelui

/**
 * One system of a system ticket: its label and how many combinations it makes. A
 * system-in-system entry gets its own stake input.
 */
data class JalveDorCombinationsUI(
    val text: String,
    val numberOfAllCombination: Int,
    val isSystemInSystem: Boolean
)
