package validation

import app.error.ErrorDetail

/**
 * The CPF belongs to a person registered as deceased.
 */
object CpfDeadError : ErrorDetail()
