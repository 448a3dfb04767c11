package be.evvaria.meridianbet.core.api.dto.request

/**
 * Activates an account from the link sent by e-mail: the code from the link and the account it
 * belongs to.
 */
data class EmailActivationRequest(
    val code: String,
    val accountId: Int
)
