package be.evvaria.meridianbet.core.modelui

/**
 * An option of the generic autocomplete: its id and name, and the object it stands for.
 */
data class UniversalAutocompleteUI(
    val id: String,
    val name: String,
    val obj: Any?
)
