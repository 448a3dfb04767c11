package app.error

/**
 * The email address is already registered.
 */
object EmailExistsError : RegistrationFieldError()
