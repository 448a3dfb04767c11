/*
 * Sends authorized calls that add BraraTro segments to a ticket, fetch offers, or remove by slip
 * id. Each response becomes an API result through ApiResponseWrapper and the shared Retrofit. Any
 * Exception is caught and returned as an ErrorResult wrapping an ExceptionError, so callers get a
 * value typed only as Any instead of a throw.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.api.dto.request.AddBraraTroToTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.RemoveBraraTroFromTicketRequest
import retrofit2.Retrofit

class BraraTroRemoteSource(
	val meridianAuthorizedApi: MeridianApi,
	val retrofit: Retrofit
) {

	suspend fun addBraraTroToTicket(segments: List<Any>): Any {
		return try {
			// Segments are passed on without any check, so an empty list is still sent as a
			// request.
			val request = AddBraraTroToTicketRequest(segments)

			val response = meridianAuthorizedApi.addBraraTroToTicket(request)
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchBraraTroOffers(): Any {
		return try {
			val response = meridianAuthorizedApi.fetchBraraTroOffers()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun removeBraraTroFromTicket(slipId: Int): Any {
		return try {
			// Only the slip id goes into the request, and nothing here checks that it is valid.
			val request = RemoveBraraTroFromTicketRequest(slipId)

			val response = meridianAuthorizedApi.removeBraraTroFromTicket(request)
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	/** The bet builder offers, fetched again (fetchBraraTroOffers); a failed call gives its error. */
	suspend fun loadStatistics(): Result<*> = fetchBraraTroOffers() as Result<*>
}
