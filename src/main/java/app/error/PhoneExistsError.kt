package app.error

/**
 * The phone number is already registered.
 */
object PhoneExistsError : RegistrationFieldError()
