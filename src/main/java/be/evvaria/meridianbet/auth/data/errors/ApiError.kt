package be.evvaria.meridianbet.auth.data.errors

import be.evvaria.meridianbet.auth.data.remote.models.ErrorResponse

/**
 * The auth server answered with an error; errorResponse carries its HTTP status code.
 */
data class ApiError(val errorResponse: ErrorResponse) : AuthError()
