/*
 * Wraps the payment endpoints of two API interfaces, PaymentApi and MonriConfirmApi, in suspend
 * calls that return an ApiResult instead of throwing. Every request method takes the same path: it
 * calls one endpoint, hands the response and the shared Retrofit instance to ApiResponseWrapper,
 * and converts that with toApiResult. Any Exception thrown along the way becomes
 * ErrorResult(ExceptionError). The methods at the end reuse these calls and map a successful
 * payload into a UI model, passing errors through unchanged. The class keeps no state beyond its
 * three constructor dependencies, so its calls can run in any order.
 */
package app.network2

import app.auth.MonriConfirmApi
import app.auth.PaymentApi
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import app.error.ExceptionError
import api.response.ApiResponseWrapper
import be.evvaria.meridianbet.core.api.dto.request.DeleteAllSecureCardRequest
import be.evvaria.meridianbet.core.api.dto.request.DonateRequest
import be.evvaria.meridianbet.core.api.dto.response.DonateResponse
import be.evvaria.meridianbet.core.api.dto.request.DeleteMonriCardRequest
import be.evvaria.meridianbet.core.api.dto.request.GetCoinspaidProviderRequest
import be.evvaria.meridianbet.core.api.dto.request.GetMonriCardsRequest
import be.evvaria.meridianbet.core.api.dto.request.MonriConfirmRequest
import be.evvaria.meridianbet.core.api.dto.request.PaymentDepositWithdrawV2Request
import be.evvaria.meridianbet.core.api.dto.request.PaymentWithdrawLocationRequest
import be.evvaria.meridianbet.core.api.dto.request.mapToV1
import be.evvaria.meridianbet.core.api.dto.response.CancelPaymentResponse
import be.evvaria.meridianbet.core.api.dto.response.GetCoinspaidProviderDetailsResponse
import be.evvaria.meridianbet.core.api.dto.response.HTMLInstructionResponse
import be.evvaria.meridianbet.core.api.dto.response.PaymentDepositResponse
import be.evvaria.meridianbet.core.api.dto.response.PaymentMethodsResponse
import be.evvaria.meridianbet.core.api.dto.response.PaymentWithdrawResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.AllSecureCardsResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.CheckPaymentResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriCardsResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriConfirmResponse
import be.evvaria.meridianbet.core.api.dto.response.payment.SavedNumbersResponse
import be.evvaria.meridianbet.core.modelui.CheckPaymentResponseUI
import be.evvaria.meridianbet.core.modelui.HTMLResponseUI
import be.evvaria.meridianbet.core.modelui.PaymentWithdrawReponseUI
import be.evvaria.meridianbet.core.wrapper.SuccessState

import retrofit2.Retrofit

/**
 * Only confirmMonriPayment uses monriPaymentApi, and every other request goes through
 * paymentMethodApi. The retrofit instance is only ever passed to ApiResponseWrapper and is never
 * called directly.
 */
class PaymentApiClient(private val paymentMethodApi: PaymentApi, private val monriPaymentApi: MonriConfirmApi, private val retrofit: Retrofit) {
    suspend fun getPaymentMethods(): ApiResult<CancelPaymentResponse, ErrorResult> {
        return try {
            // The endpoint called here is cancelPayment, not a method list, and a success carries
            // CancelPaymentResponse.
            val response = paymentMethodApi.cancelPayment()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            // Anything thrown by the endpoint call or by the wrapper lands here and is returned as
            // a value. Callers therefore branch on the ApiResult and never need their own try.
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun fetchPaymentMethod(paymentId: String): ApiResult<CheckPaymentResponse, ErrorResult> {
        return try {
            // The endpoint called is checkPayment. The checkPayment method further down builds on
            // this result and keeps only paymentId and paymentState.
            val response = paymentMethodApi.checkPayment(paymentId)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun confirmMonriPayment(locationId: String, cardToken: String, request: MonriConfirmRequest): ApiResult<MonriConfirmResponse, ErrorResult> {
        return try {
            // locationId and cardToken go to the endpoint as separate arguments ahead of the
            // request body, in that order.
            val response = monriPaymentApi.confirmMonriPayment(locationId, cardToken, request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun deleteAllSecureCards(referenceId:String,request: DeleteAllSecureCardRequest): ApiResult<AllSecureCardsResponse, ErrorResult> {
        return try {
            // referenceId is passed beside the body, not inside it, and the body is forwarded
            // unchanged.
            val response = paymentMethodApi.deregisterAllSecureCard(referenceId,request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun deleteMonriCard(request: DeleteMonriCardRequest): ApiResult<MonriCardsResponse, ErrorResult> {
        return try {
            // The card is addressed by request.panToken. The body reuses
            // DeleteAllSecureCardRequest, so only panToken and these three ids are read from the
            // incoming DeleteMonriCardRequest.
            val response = paymentMethodApi.expireMonriCard(request.panToken, DeleteAllSecureCardRequest(
                paymentProviderId = request.paymentProviderId,
                paymentAccountId = request.paymentAccountId,
                paymentMethodId = request.paymentMethodId
            ))
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun fetchPaymentOptions(
        phoneNumber: String,
        coinspaidPaymentRequestDTO: String,
        currency: String
    ): ApiResult<SavedNumbersResponse, ErrorResult> {
        return try {
            // The endpoint called is deleteSavedNumber. The three strings reach it in the same
            // order this method receives them.
            val response = paymentMethodApi.deleteSavedNumber(phoneNumber, coinspaidPaymentRequestDTO, currency)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }

    }

    suspend fun getMonriCards(request: GetMonriCardsRequest): ApiResult<MonriCardsResponse, ErrorResult> {
        return try {
            // The request object is forwarded as is, and no fields are picked out of it.
            val response = paymentMethodApi.getMonriCards(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }

    }

    /** The player's saved AllSecure cards (as fetchAllPaymentMethods). */
    suspend fun fetch(): ApiResult<AllSecureCardsResponse, ErrorResult> = fetchAllPaymentMethods()

    suspend fun fetchAllPaymentMethods(): ApiResult<AllSecureCardsResponse, ErrorResult> {
        return try {
            val response = paymentMethodApi.getAllSecureCards()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }

    }

    suspend fun getPaymentSettings(operaterCurrency:String,paymentId:String,locationId:String): ApiResult<HTMLInstructionResponse, ErrorResult> {
        return try {
            // The arguments are reordered for the endpoint: paymentId first, then locationId, with
            // operaterCurrency last, even though this method takes the currency first.
            val response = paymentMethodApi.getHtmlInstructions(paymentId,locationId,operaterCurrency)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun getPaymentTypes(): ApiResult<PaymentMethodsResponse, ErrorResult> {
        return try {
            // This calls getPaymentMethods and yields PaymentMethodsResponse. The method named
            // getPaymentMethods above calls cancelPayment instead.
            val response = paymentMethodApi.getPaymentMethods()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun getCoinspaidProvider(request:GetCoinspaidProviderRequest):ApiResult<GetCoinspaidProviderDetailsResponse,ErrorResult>{
        return try {
            // The request object goes to the endpoint unchanged, and the success type is
            // GetCoinspaidProviderDetailsResponse.
            val response = paymentMethodApi.getCoinspaidProvider(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun getPaymentProvider(paymentId:String, phoneNumber:String): ApiResult<SavedNumbersResponse, ErrorResult> {
        return try {
            // paymentId comes before phoneNumber here, while fetchPaymentOptions takes phoneNumber
            // first. Both return SavedNumbersResponse.
            val response = paymentMethodApi.getSavedNumbers(paymentId,phoneNumber)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun depositWithdrawV2(request:PaymentDepositWithdrawV2Request): ApiResult<PaymentDepositResponse, ErrorResult> {
        return try {
            // This always uses depositV2, with none of the bank-transfer or V1 branching that
            // depositWithdraw has.
            val response = paymentMethodApi.depositV2(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun depositWithdraw(request:PaymentDepositWithdrawV2Request,isBankTransfer:Boolean,isV1:Boolean): ApiResult<PaymentWithdrawResponse, ErrorResult> {
        return try {
            // Bank transfer takes precedence over the V1 endpoint; otherwise V2 is used
            val response = when {
                // Example: isBankTransfer = true with isV1 = true still calls
                // withdrawBankTransfer. isBankTransfer = false with isV1 = true first converts the
                // request with mapToV1. With both flags false, the request goes to withdrawV2
                // unchanged.
                isBankTransfer -> paymentMethodApi.withdrawBankTransfer(request)
                // mapToV1 runs inside the try, so a failure while converting the request is also
                // returned as an ErrorResult.
                isV1 -> paymentMethodApi.withdrawV1(request.mapToV1())
                else -> paymentMethodApi.withdrawV2(request)
            }
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun getPaymentWithdrawLocation(request:PaymentWithdrawLocationRequest): ApiResult<PaymentWithdrawResponse, ErrorResult> {
        return try {
            // Only paymentId and locationId are read from the request, and they reach
            // updateWithdraw as two separate arguments.
            val response = paymentMethodApi.updateWithdraw(request.paymentId,request.locationId)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    suspend fun donate(request: DonateRequest): ApiResult<DonateResponse, ErrorResult> {
        return try {
            // The DonateRequest is sent unchanged, and a success carries DonateResponse.
            val response = paymentMethodApi.donate(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    /** The donation campaigns. */
    suspend fun getDonations(): ApiResult<List<be.evvaria.meridianbet.core.modelui.DonationUI>, ErrorResult> {
        return try {
            // The success type is already a list of DonationUI, so, unlike checkPayment and
            // getExternalPaymentHtml, no mapping step follows the wrapper.
            ApiResponseWrapper(paymentMethodApi.getDonations(), retrofit).toApiResult()
        } catch (exception: Exception) {
            ErrorResult(ExceptionError(exception))
        }
    }

    /** The state of a payment, for polling it until it is final. */
    suspend fun checkPayment(paymentId: String): ApiResult<CheckPaymentResponseUI, ErrorResult> =
        when (val result = fetchPaymentMethod(paymentId)) {
            is SuccessState -> SuccessState(result.data?.let { CheckPaymentResponseUI(it.paymentId, it.paymentState) })
            is ErrorResult -> result
        }

    /** The HTML instructions of a payment the user completes outside the app. */
    suspend fun getExternalPaymentHtml(currency: String, paymentMethodId: Any, paymentType: String): ApiResult<HTMLResponseUI, ErrorResult> {
        return try {
            // paymentMethodId is typed Any and sent through toString, so an Int 42 is sent as
            // "42". paymentType fills the second slot, where getPaymentSettings puts locationId,
            // and currency goes last.
            val response = paymentMethodApi.getHtmlInstructions(paymentMethodId.toString(), paymentType, currency)
            // A success with null data stays a SuccessState holding null. Otherwise only
            // paymentMethodInstruction is copied into HTMLResponseUI, and an ErrorResult is
            // returned as it came.
            when (val result = ApiResponseWrapper(response, retrofit).toApiResult()) {
                is SuccessState -> SuccessState(result.data?.let { HTMLResponseUI(it.paymentMethodInstruction) })
                is ErrorResult -> result
            }
        } catch (exception: Exception) {
            // The try also covers the mapping above, so an exception raised while building
            // HTMLResponseUI becomes an ErrorResult as well.
            ErrorResult(ExceptionError(exception))
        }
    }

    /** Sends a withdrawal through the endpoint [depositWithdraw] picks, as the screens show it. */
    suspend fun postWithdraw(request: PaymentDepositWithdrawV2Request, isBankTransfer: Boolean, isOperatorDependent: Boolean): ApiResult<PaymentWithdrawReponseUI, ErrorResult> =
        when (val result = depositWithdraw(request, isBankTransfer, isOperatorDependent)) {
            is SuccessState -> SuccessState(result.data?.let { PaymentWithdrawReponseUI(it.paymentId, it.paymentState) })
            is ErrorResult -> result
        }
}
