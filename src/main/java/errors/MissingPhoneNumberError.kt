package errors

import app.error.ErrorResult

/**
 * The phone check cannot start because no phone number was given.
 */
object MissingPhoneNumberError : ErrorResult()
