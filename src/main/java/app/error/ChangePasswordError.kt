/*
 * Carries a single ErrorDetail as an ErrorResult case, compared by value.
 */
package app.error

data class ChangePasswordError(val error: ErrorDetail) : ErrorResult()
