package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino game search term, with the page of results to fetch.
 */
data class FetchedSearchedCasinoGamesValue(
    val offset: Int,
    val size: Int,
    val searchedTerm: String
)
