/*
 * Groups seven MeridianApi calls behind one pattern: bet list submission, plus fetches of balance,
 * profile, tickets, promotions, notifications and transactions. Each method calls the API, wraps
 * the response with the shared Retrofit in ApiResponseWrapper, and returns its API result. Any
 * Exception from the call or the conversion comes back as an ErrorResult holding an
 * ExceptionError, so none of these methods throws it to the caller. The methods keep no mutable
 * state, and the shown code requires no particular order of calls.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import retrofit2.Retrofit

class MeridianRemoteSource(val meridianApi: MeridianApi, val retrofit: Retrofit) {

	/**
	 * The selections list goes to the API as given, with no request wrapper and no local
	 * validation, and it is not copied here.
	 */
	suspend fun submitBetList(mappedBetSelections: ArrayList<Any>): Any {
		return try {
			val response = meridianApi.submitBetList(mappedBetSelections)
			val apiResponseWrapper = ApiResponseWrapper(response, retrofit)
			apiResponseWrapper.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchBalance(): Any {
		return try {
			val response = meridianApi.fetchBalance()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchProfile(): Any {
		return try {
			val response = meridianApi.fetchProfile()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchTickets(): Any {
		return try {
			val response = meridianApi.fetchTickets()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchPromotions(): Any {
		return try {
			val response = meridianApi.fetchPromotions()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchNotifications(): Any {
		return try {
			val response = meridianApi.fetchNotifications()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}

	suspend fun fetchTransactions(): Any {
		return try {
			val response = meridianApi.fetchTransactions()
			val wrap = ApiResponseWrapper(response, retrofit)
			wrap.toApiResult()
		} catch (ex: Exception) {
			ErrorResult(ExceptionError(ex))
		}
	}
}
