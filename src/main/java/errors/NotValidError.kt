package errors

import app.error.ErrorResult

/**
 * The value was checked and is not valid, for example a street with no matching address.
 */
object NotValidError : ErrorResult()
