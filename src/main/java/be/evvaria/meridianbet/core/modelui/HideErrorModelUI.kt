package be.evvaria.meridianbet.core.modelui

/**
 * Tells the registration form to clear the error of the field [fieldId].
 */
data class HideErrorModelUI(
    val fieldId: String
)
