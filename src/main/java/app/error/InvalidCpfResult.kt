package app.error

/**
 * The personal id is not a Brazilian CPF of 11 digits.
 */
object InvalidCpfResult : ErrorDetail()
