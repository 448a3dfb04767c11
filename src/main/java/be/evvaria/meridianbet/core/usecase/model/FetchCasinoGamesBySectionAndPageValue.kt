package be.evvaria.meridianbet.core.usecase.model

/**
 * One page of a casino section's games to fetch; offset 0 starts a fresh listing. casinoProviders
 * holds the ids of the providers to filter by, empty for all.
 */
data class FetchCasinoGamesBySectionAndPageValue(
    val sectionId: Int,
    val pageId: Int,
    val offset: Int,
    val size: Int,
    val casinoProviders: List<Int> = emptyList()
)
