/*
 * Fetches casino games for a path from CasinoApi and converts the response with
 * ApiResponseWrapper, returning an ErrorResult instead of throwing when an Exception occurs.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.auth.CasinoApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import retrofit2.Retrofit

class CasinoRemoteSource(val casinoApi: CasinoApi, val retrofit: Retrofit) {

	suspend fun fetchCasinoGames(path: String): Any {
		return try {
			val response = casinoApi.fetchCasinoGames(path)
			val apiResponseWrapper = ApiResponseWrapper(response, retrofit)
			apiResponseWrapper.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}
}
