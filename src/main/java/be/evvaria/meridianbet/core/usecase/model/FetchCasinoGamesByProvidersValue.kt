package be.evvaria.meridianbet.core.usecase.model

/**
 * One page of a casino page's games, filtered by the given providers.
 */
data class FetchCasinoGamesByProvidersValue(
    val offset: Int,
    val size: Int,
    val casinoPageId: Int,
    val casinoProvidersIds: List<Long>
)
