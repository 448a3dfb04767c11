/*
 * Retrofit declarations for the payment backend: AllSecure and Monri card lists, deposits,
 * withdrawals, payment methods and their instructions, saved phone numbers, donations and
 * Coinspaid provider details. Every call is a suspend function returning the raw retrofit
 * Response, so callers check the HTTP status and error body themselves. Relative paths resolve
 * against the base URL of the Retrofit instance that builds this interface, and v1 and v2
 * endpoints sit side by side.
 */
package app.auth

import be.evvaria.meridianbet.core.api.dto.request.DeleteAllSecureCardRequest
import be.evvaria.meridianbet.core.api.dto.request.DonateRequest
import be.evvaria.meridianbet.core.api.dto.request.GetCoinspaidProviderRequest
import be.evvaria.meridianbet.core.api.dto.request.GetMonriCardsRequest
import be.evvaria.meridianbet.core.api.dto.request.PaymentDepositWithdrawV1Request
import be.evvaria.meridianbet.core.api.dto.request.PaymentDepositWithdrawV2Request
import be.evvaria.meridianbet.core.api.dto.response.CancelPaymentResponse
import be.evvaria.meridianbet.core.api.dto.response.DonateResponse
import be.evvaria.meridianbet.core.api.dto.response.GetCoinspaidProviderDetailsResponse
import be.evvaria.meridianbet.core.api.dto.response.HTMLInstructionResponse
import be.evvaria.meridianbet.core.api.dto.response.PaymentDepositResponse
import be.evvaria.meridianbet.core.api.dto.response.PaymentMethodsResponse
import be.evvaria.meridianbet.core.api.dto.response.PaymentWithdrawResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.AllSecureCardsResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.CheckPaymentResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriCardsResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.SavedNumbersResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {

    @GET("api/v1/allsecure")
    suspend fun getAllSecureCards(
    ): Response<AllSecureCardsResponse>

    /**
     * Takes the v1 request body; withdrawV2, depositV2 and withdrawBankTransfer all take the v2
     * body instead.
     */
    @POST("api/v1/withdraw")
    suspend fun withdrawV1(
        @Body action: PaymentDepositWithdrawV1Request,
    ): Response<PaymentWithdrawResponse>

    @POST("api/v2/withdraw")
    suspend fun withdrawV2(
        @Body action: PaymentDepositWithdrawV2Request,
    ): Response<PaymentWithdrawResponse>

    @GET("api/v1/payment-methods/{paymentMethodId}/paymentType/{paymentType}/currency/{currency}")
    suspend fun getHtmlInstructions(
        @Path("paymentMethodId") paymentMethodId: String,
        @Path("paymentType") paymentType: String,
        @Path("currency") currency: String,
    ): Response<HTMLInstructionResponse>

    @POST("api/v2/deposit")
    suspend fun depositV2(
        @Body action: PaymentDepositWithdrawV2Request,
    ): Response<PaymentDepositResponse>


    /**
     * The card token goes in the path while the body reuses the AllSecure delete request type, and
     * the reply is parsed as Monri card data.
     */
    @POST("api/v1/monri/{panToken}/expire")
    suspend fun expireMonriCard(
        @Path("panToken") id: String,
        @Body action: DeleteAllSecureCardRequest,
    ): Response<MonriCardsResponse>

    @POST("api/v2/withdraw/bank-transfer")
    suspend fun withdrawBankTransfer(
        @Body action: PaymentDepositWithdrawV2Request,
    ): Response<PaymentWithdrawResponse>

    /**
     * Carries no body and no payment id, so nothing in the request itself names the payment being
     * cancelled.
     */
    @PUT("api/v1/cancel")
    suspend fun cancelPayment(
    ): Response<CancelPaymentResponse>

    @POST("api/v1/donation")
    suspend fun donate(
        @Body action: DonateRequest,
    ): Response<DonateResponse>

    /** The campaigns the player can donate to (the donations list). */
    @GET("api/v1/donation")
    suspend fun getDonations(): Response<List<be.evvaria.meridianbet.core.modelui.DonationUI>>

    @GET("api/v2/payment/{paymentId}")
    suspend fun checkPayment(
        @Path("paymentId") paymentId: String
    ): Response<CheckPaymentResponse>

    /**
     * paymentId fills the path and locationId becomes a query parameter, for example
     * updateWithdraw("42", 7) calls api/v2/withdraw/42?locationId=7.
     */
    @PUT("api/v2/withdraw/{paymentId}")
    suspend fun updateWithdraw(
        @Path("paymentId") paymentId: String,
        @Query("locationId") locationId: Int,
    ): Response<PaymentWithdrawResponse>

    /**
     * The argument order differs from the path order: type fills the first segment and the
     * provider id the second, so ("5", "t") requests api/v1/t/5/saved-numbers.
     */
    @GET("api/v1/{type}/{paymentProviderId}/saved-numbers")
    suspend fun getSavedNumbers(
        @Path("paymentProviderId") paymentProviderId: String,
        @Path("type") type: String,
    ): Response<SavedNumbersResponse>

    /**
     * Uses the same path as getSavedNumbers with the phone number as the last segment, and the
     * reply is parsed as the same saved-numbers type.
     */
    @DELETE("api/v1/{type}/{paymentProviderId}/saved-numbers/{phoneNumber}")
    suspend fun deleteSavedNumber(
        @Path("phoneNumber") phoneNumber: String,
        @Path("paymentProviderId") paymentProviderId: String,
        @Path("type") type: String,
    ): Response<SavedNumbersResponse>

    @POST("api/v1/allsecure/{id}/deregister")
    suspend fun deregisterAllSecureCard(
        @Path("id") id: String,
        @Body action: DeleteAllSecureCardRequest,
    ): Response<AllSecureCardsResponse>

    @GET("api/v2/payment-methods")
    suspend fun getPaymentMethods(
    ): Response<PaymentMethodsResponse>

    /**
     * Uses POST because the card query is sent as a GetMonriCardsRequest body.
     */
    @POST("api/v1/monri")
    suspend fun getMonriCards(
        @Body action: GetMonriCardsRequest,
    ): Response<MonriCardsResponse>

    @POST("api/v1/coinspaid")
    suspend fun getCoinspaidProvider(
        @Body action: GetCoinspaidProviderRequest,
    ): Response<GetCoinspaidProviderDetailsResponse>
}
