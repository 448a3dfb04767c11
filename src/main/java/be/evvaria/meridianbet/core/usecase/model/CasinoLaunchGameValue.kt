package be.evvaria.meridianbet.core.usecase.model

/**
 * Game to launch. A null mode or wallet lets the use case pick its default.
 */
data class CasinoLaunchGameValue(
    val casinoGameId: Int,
    val casinoProviderId: Int,
    val casinoGameMode: String?,
    val fromSectionId: Int?,
    val casinoPageId: Int?,
    val alternativeLaunchType: String?,
    val wallet: String?
)
