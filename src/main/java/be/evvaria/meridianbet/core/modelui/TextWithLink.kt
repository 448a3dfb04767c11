package be.evvaria.meridianbet.core.modelui

/**
 * A footer link: its text and address.
 */
data class TextWithLink(
    val text: String,
    val link: String
)
