package errormodel

import app.error.ErrorDetail

/**
 * The repeated password differs from the password.
 */
object PasswordMismatchError : ErrorDetail()
