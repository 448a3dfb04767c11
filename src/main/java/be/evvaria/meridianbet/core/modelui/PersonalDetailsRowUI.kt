package be.evvaria.meridianbet.core.modelui

/**
 * A field of a personal-details form and its value.
 */
data class PersonalDetailsRowUI(
    val id: String,
    val value: String
)
