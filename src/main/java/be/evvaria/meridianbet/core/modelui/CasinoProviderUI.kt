package be.evvaria.meridianbet.core.modelui

/**
 * A game provider of the casino, offered as a filter of the game lists.
 */
data class CasinoProviderUI(
    val providerId: Int,
    val name: String
)
