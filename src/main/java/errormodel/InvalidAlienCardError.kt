package errormodel

import app.error.ErrorDetail

/**
 * The alien registration card number does not match the configured pattern.
 */
object InvalidAlienCardError : ErrorDetail()
