package be.evvaria.meridianbet.core.usecase.model

/**
 * Request for the signed-in account; forceRefresh asks for a fresh load.
 */
data class GetMyAccountValue(
    val forceRefresh: Boolean
)
