package be.evvaria.meridianbet.core.modelui

/**
 * How to start a casino game: the address to load, or the HTML page that starts it.
 */
data class LaunchCasinoGameUI(
    val url: String? = null,
    val html: String? = null
)
