package app.error

import api.ErrorResponse2

/**
 * The list may be empty; nothing here enforces at least one response.
 */
data class ApiErrors(val errorResponses: List<ErrorResponse2>) : ErrorResult()
