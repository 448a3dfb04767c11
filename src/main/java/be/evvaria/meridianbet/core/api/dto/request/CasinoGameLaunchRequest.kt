package be.evvaria.meridianbet.core.api.dto.request

import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * Launches a casino game in a mode ("REAL" or "FUN") from a wallet, in a currency and language,
 * telling from which section and page it was opened.
 */
data class CasinoGameLaunchRequest(
    val casinoProviderId: Int,
    val casinoGameId: Int,
    val currency: CurrencyModel,
    val language: String,
    val casinoGameMode: String,
    val wallet: String,
    val fromSectionId: Int?,
    val casinoPageId: Int?,
    val alternativeLaunchType: String?
)
