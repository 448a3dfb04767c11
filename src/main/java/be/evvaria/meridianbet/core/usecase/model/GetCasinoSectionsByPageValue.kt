package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino page whose stored sections are read.
 */
data class GetCasinoSectionsByPageValue(
    val pageId: Int
)
