/*
 * Pairs a nullable row id with an ErrorDetail; it is not an ErrorResult itself.
 */
package app.error

data class ChangePasswordErrorValidation(val rowId: String?, val error: ErrorDetail)
