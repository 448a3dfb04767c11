package be.evvaria.meridianbet.core.modelui

/**
 * A field of the Paysafe card form and the value entered in it.
 */
data class PaysafeRowUI(
    val id: String,
    val value: String
)
