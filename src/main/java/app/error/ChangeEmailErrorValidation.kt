/*
 * Pairs a nullable row id with an ErrorDetail; it is not an ErrorResult itself.
 */
package app.error

data class ChangeEmailErrorValidation(val registrationRowId: String?, val error: ErrorDetail)
