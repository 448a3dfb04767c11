package app.error

/**
 * The row id is required here, unlike the nullable one in ChangeEmailErrorValidation.
 */
data class RegistrationErrorValidation(
    val registrationRowId: String,
    val error: ErrorDetail
) {
    /** Another name callers give [registrationRowId]. */
    val fieldId: String get() = registrationRowId
}
