/*
 * An IdentifiedError whose only data is the overridden id, compared by value.
 */
package app.error

data class RequiredLimitError(override val id: String) : IdentifiedError()
