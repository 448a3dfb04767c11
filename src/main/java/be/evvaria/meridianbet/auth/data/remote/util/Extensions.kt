/*
 * Converts a failed Retrofit response's error body into an ErrorResponse using the shared Retrofit
 * converter, falling back to the default response when there is no body or conversion throws, then
 * copies the HTTP code onto the result.
 */
package be.evvaria.meridianbet.auth.data.remote.util

import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.remote.models.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

fun Response<*>.parseError(): ErrorResponse {
    val converter: Converter<ResponseBody, ErrorResponse> =
        AuthenticationManager.retrofit.responseBodyConverter(
            ErrorResponse::class.java,
            arrayOfNulls<Annotation>(0)
        )
    val response: ErrorResponse? = try {
        when {
            errorBody() != null -> converter.convert(errorBody()!!)
            else -> ErrorResponse.defaultErrorResponse
        }
    } catch (e: Throwable) {
        ErrorResponse.defaultErrorResponse
    }
    // When convert returns null, the default is returned without the status code being set.
    response?.statusCode = code()
    return response ?: ErrorResponse.defaultErrorResponse
}
