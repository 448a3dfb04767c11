/*
 * Retrofit call that posts a Monri payment confirmation to a URL chosen per call, with the
 * Authorization header value supplied by the caller.
 */
package app.auth

import be.evvaria.meridianbet.core.api.dto.request.MonriConfirmRequest
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriConfirmResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MonriConfirmApi {

    @POST
    suspend fun confirmMonriPayment(
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Body request: MonriConfirmRequest
    ): Response<MonriConfirmResponse>

}
