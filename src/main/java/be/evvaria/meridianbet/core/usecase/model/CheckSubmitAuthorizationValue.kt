package be.evvaria.meridianbet.core.usecase.model

/**
 * Delay in milliseconds before the submit authorization is checked.
 */
data class CheckSubmitAuthorizationValue(
    val delay: Long
)
