package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import retrofit2.Retrofit
import kotlin.coroutines.cancellation.CancellationException

/**
 * Exceptions from the call or its conversion, other than cancellation, are returned as an
 * ErrorResult and never thrown to the caller.
 */
class PublicApiService(
    private val meridianApi: MeridianApi,
    private val retrofit: Retrofit,
)
{

    //region Pages

    suspend fun fetchPage(pageContextResponse: String): ApiResultState<PagesResponse?> {
        return try {
            val response = meridianApi.fetchPage(pageContextResponse)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    //endregion

    suspend fun fetchPromotions(): ApiResultState<Any?> {
        return try {
            ApiResponseWrapper(meridianApi.fetchPromotions(), retrofit).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
