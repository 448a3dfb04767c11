package errormodel

import app.error.ErrorDetail

/**
 * The server reported the value as already registered.
 */
object FieldAlreadyExistsError : ErrorDetail()
