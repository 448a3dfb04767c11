package be.evvaria.meridianbet.core.modelui

/**
 * A casino game as the lobby shows and launches it. The launch reads the provider, the section it
 * was opened from, [funMode] and [alternativeLaunchType]; [favourite] is switched in place when
 * the player toggles it. The empty game stands for "no game selected".
 */
data class CasinoGameUI(
    val id: Int = 0,
    val casinoProviderId: Int = 0,
    val fromSection: String? = null,
    val visibleKey: String = "",
    val isIncludedInPromotion: Boolean? = null,
    var favourite: Boolean? = null,
    var funMode: Boolean = false,
    var alternativeLaunchType: String? = null
)
