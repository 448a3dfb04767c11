package app.error

import api.ErrorResponse2

/**
 * Wraps a single ErrorResponse2; use ApiErrors when several are reported.
 */
data class ApiError(val errorResponse: ErrorResponse2) : ErrorResult()
