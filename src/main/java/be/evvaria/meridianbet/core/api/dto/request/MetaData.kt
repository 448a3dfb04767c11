package be.evvaria.meridianbet.core.api.dto.request

/**
 * Describes the client library that confirms a Monri payment.
 */
data class MetaData(
    val integrationType: String,
    val libraryVersion: String,
    val library: String
)
