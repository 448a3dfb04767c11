package be.evvaria.meridianbet.core.usecase.model

/**
 * External identity provider and the account id it gave.
 */
data class GetAccountExternallyValue(
    val provider: String,
    val providerId: String
)
