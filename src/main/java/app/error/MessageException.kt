/*
 * Carries one non-null message string as an ErrorResult case, compared by value.
 */
package app.error

data class MessageException(val message: String) : ErrorResult()
