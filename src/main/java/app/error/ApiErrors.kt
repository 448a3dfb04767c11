package app.error

import api.ErrorResponse2

/**
 * The list may be empty; nothing here enforces at least one response.
 */
data class ApiErrors(val errorResponses: List<ErrorResponse2>) : ErrorResult()

/** The server's answer that [error] carries: an [ApiError]'s, or the first of an [ApiErrors]'; null for any other. */
fun serverResponse(error: Any?): ErrorResponse2? =
    (error as? ApiError)?.errorResponse ?: (error as? ApiErrors)?.errorResponses?.firstOrNull()
