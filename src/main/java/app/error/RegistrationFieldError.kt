package app.error

/**
 * A registration value the server reports as already in use.
 */
abstract class RegistrationFieldError : ErrorDetail()
