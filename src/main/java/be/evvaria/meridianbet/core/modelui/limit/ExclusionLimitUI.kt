package be.evvaria.meridianbet.core.modelui.limit

/**
 * A self-exclusion choice: its type, its value and the translation key of its label.
 */
data class ExclusionLimitUI(
    val id: String,
    val value: Int,
    val label: String
)
