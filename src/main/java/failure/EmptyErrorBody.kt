package failure

import app.error.ErrorResult

/**
 * The request failed without an error body.
 */
object EmptyErrorBody : ErrorResult()
