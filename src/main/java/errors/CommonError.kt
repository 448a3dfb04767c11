package errors

import app.error.ErrorResult

/**
 * Failures that need no details; [GENERAL] is the one for data that is missing or could not be
 * loaded.
 */
sealed class CommonError : ErrorResult() {
    object GENERAL : CommonError()
}
