package be.evvaria.meridianbet.core.usecase.model

/**
 * Section and page whose casino games are read from the local store, with the most games to read.
 */
data class GetCasinoGamesBySectionIdValue(
    val sectionId: Int,
    val pageId: Int,
    val limit: Int
)
