/*
 * Wraps an Exception as an ErrorResult; equality rests on the exception's own equals.
 */
package app.error

data class ExceptionError(val e: Exception) : ErrorResult()
