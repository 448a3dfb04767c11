package validation

import app.error.ErrorDetail

/**
 * The CPF could not be looked up.
 */
object CpfNotConsultedError : ErrorDetail()
