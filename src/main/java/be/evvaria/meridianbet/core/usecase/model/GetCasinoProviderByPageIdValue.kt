package be.evvaria.meridianbet.core.usecase.model

/**
 * Casino page whose providers are read.
 */
data class GetCasinoProviderByPageIdValue(
    val pageId: Int
)
