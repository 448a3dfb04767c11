package be.evvaria.meridianbet.core.api.dto.request

/**
 * One input field of a payment request, by type, with its value.
 */
data class InputParametersRequest(
    val type: String,
    val value: String
)
