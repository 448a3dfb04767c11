package app.error

/**
 * Why a form field's value was refused; the forms map each kind to its message. Field errors are
 * paired with their row in [RegistrationErrorValidation] and [ChangePasswordErrorValidation].
 */
abstract class ErrorDetail
