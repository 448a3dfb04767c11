/*
 * An IdentifiedError that adds a required message string to the overridden id.
 */
package app.error

data class ValidationLimitError(override val id: String, val message: String) : IdentifiedError()
