package validation

/**
 * One period result of an event: [message] is the translation key of the period's name (half
 * time, full time, ...) and [values] the home and away scores, in that order.
 */
data class FieldValidationError(
    val message: String,
    val values: List<String>
)
