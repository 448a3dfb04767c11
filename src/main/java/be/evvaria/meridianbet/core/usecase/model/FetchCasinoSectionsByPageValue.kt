package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino page whose sections are fetched.
 */
data class FetchCasinoSectionsByPageValue(
    val pageId: Int
)
