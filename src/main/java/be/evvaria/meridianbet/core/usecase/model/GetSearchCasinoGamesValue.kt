package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino game search: the query within a category.
 */
data class GetSearchCasinoGamesValue(
    val categoryId: Int,
    val query: String
)
