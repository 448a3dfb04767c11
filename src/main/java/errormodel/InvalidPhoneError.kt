package errormodel

import app.error.ErrorDetail

/**
 * The phone number does not match the configured pattern, or is not 9 to 15 digits.
 */
object InvalidPhoneError : ErrorDetail()
