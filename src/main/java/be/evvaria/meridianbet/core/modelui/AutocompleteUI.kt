package be.evvaria.meridianbet.core.modelui

/**
 * One entry of an autocomplete list: the value sent on selection and the text (or translation
 * key) shown for it.
 */
data class AutocompleteUI(
    val id: String,
    val displayName: String
)
