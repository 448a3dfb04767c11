package be.evvaria.meridianbet.core.modelui

/**
 * An announcement the player must acknowledge before going on.
 */
data class ForceInfoDialogUI(
    val title: String,
    val message: String
)
