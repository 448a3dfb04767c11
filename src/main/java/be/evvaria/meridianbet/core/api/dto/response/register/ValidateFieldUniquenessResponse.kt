package be.evvaria.meridianbet.core.api.dto.response.register

/**
 * Whether a registration field's value is still free: payload is false when the value is taken.
 */
data class ValidateFieldUniquenessResponse(
    val payload: Boolean
)
