package be.evvaria.meridianbet.core.modelui

/**
 * The answer to a password reset request: how the reset reaches the player ("SMS" or another
 * method) and the account it is for.
 */
data class ForgotPasswordModelUI(
    val communicationMethod: String?,
    val accountId: Int?
)
