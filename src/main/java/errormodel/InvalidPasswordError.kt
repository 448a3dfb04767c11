package errormodel

import app.error.ErrorDetail

/**
 * The password does not meet the password rules.
 */
object InvalidPasswordError : ErrorDetail()
