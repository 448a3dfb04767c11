package validation

import app.error.ErrorDetail

/**
 * The CPF belongs to a person under 18.
 */
object CpfUnderageError : ErrorDetail()
