package be.evvaria.meridianbet.core.api.dto.request

/**
 * The value the user entered for one input field of a payment method, with the field's rules.
 */
data class InputParameters(
    var type: String? = null,
    var value: String = "",
    var required: Boolean = false,
    var regexValidation: String? = null
)

/**
 * The field as it is sent in a payment request: its type and value.
 */
fun InputParameters.toRequest(): InputParametersRequest = InputParametersRequest(type ?: "", value)
