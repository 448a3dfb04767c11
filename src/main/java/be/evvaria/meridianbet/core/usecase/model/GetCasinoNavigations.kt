package be.evvaria.meridianbet.core.usecase.model

/**
 * Internal URL whose casino navigations are read.
 */
data class GetCasinoNavigations(
    val internalUrl: String
)
