package be.evvaria.meridianbet.core.room.model

/**
 * An input field a payment method asks for: its type, label key, whether it is required, the
 * pattern it must match, a default value, and the values to pick from, if any.
 */
data class PaymentInputParameters(
    val type: String?,
    val translate: String,
    val required: Boolean,
    val regexValidation: String?,
    val defaultValue: String,
    val values: List<String>?
)
