package errors

import app.error.ErrorResult

/**
 * The player must set their limits before going on.
 */
object SetLimitRequiredError : ErrorResult()
