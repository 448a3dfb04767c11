package errormodel

import app.error.ErrorDetail

/**
 * The country is not one of the allowed countries.
 */
object InvalidCountryError : ErrorDetail()
