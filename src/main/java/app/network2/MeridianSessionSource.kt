/*
 * Calls MeridianApi to refresh the session and to fetch user settings and profile. Each response
 * is wrapped with the shared Retrofit in ApiResponseWrapper, and any Exception becomes an
 * ErrorResult with an ExceptionError.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import retrofit2.Retrofit

class MeridianSessionSource(val meridianApi: MeridianApi, val retrofit: Retrofit) {

	/**
	 * A failed refresh comes back as an ErrorResult rather than a throw, so callers must inspect
	 * the result.
	 */
	suspend fun refreshSession(): Any {
		return try {
			val response = meridianApi.refreshSession()
			val apiResponseWrapper = ApiResponseWrapper(response, retrofit)
			apiResponseWrapper.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchUserSettings(): Any {
		return try {
			val response = meridianApi.fetchUserSettings()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchUserProfile(): Any {
		return try {
			val response = meridianApi.fetchUserProfile()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}
}
