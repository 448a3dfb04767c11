package app.error

/**
 * The value of a unique field other than email, phone or personal id is already registered.
 */
object FieldExistsError : RegistrationFieldError()
