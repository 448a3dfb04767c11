package app.error

/**
 * The personal id is already registered.
 */
object PersonalIdExistsError : RegistrationFieldError()
