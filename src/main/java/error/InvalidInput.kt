package error

/**
 * A payment input that is missing or does not match its pattern, by the input's type.
 */
data class InvalidInput(val type: String?)
