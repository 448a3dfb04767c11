package api.response

import be.evvaria.distribution.android.data.api.model.NewVersionResponse
import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.AppConfig
import dto.ErrorResponse
import event.ErrorEvent
import failure.EmptyErrorBody
import app.error.ApiErrors as ErrorList
import app.error.ExceptionError as ExceptionFailure
import failure.Forbidden
import app.error.ApiError as GeneralError
import app.error.AllApiLimitNotSet as LimitNotSet
import app.error.OnlyVerifiedPlayersCanDepositMoney
import app.error.OnlyVerifiedPlayersCanPlayForBonus
import app.error.OnlyVerifiedPlayersCanPlayForCasinoBonus
import app.error.OnlyVerifiedPlayersCanWithdrawMoney
import failure.ServiceUnavailable
import failure.SessionExpired
import json.JsonParsing
import model.MappableResponse
import outcome.Outcome
import outcome.OutcomeError
import outcome.OutcomeSuccess
import app.errors.ErrorReporter
import app.error.ApiError
import result.ApiResult
import app.error.ExceptionError
import result.Failure
import result.Success
import result.Unauthorized
import result.UnknownError
import retrofit2.Response
import retrofit2.Retrofit
import session.SessionState

/**
 * Turns a Retrofit Response into an ApiResult through toResult, or into an Outcome through
 * toApiResult.
 */
class ApiResponseWrapper {

    // Selects how toApiResult maps the response.
    val kind: Int
    val consumable: Response<*>

    constructor(consumable: Response<*>, kind: Int) {
        this.kind = kind
        this.consumable = consumable
    }

    /**
     * This constructor always selects kind 1, the full error mapping in toApiResult.
     */
    constructor(consumable: Response<*>, retrofit: Retrofit) {
        kind = 1
        this.consumable = consumable
    }

    fun toResult(): ApiResult {
        val consumable = this.consumable
        if (consumable.isSuccessful()) {
            val body = consumable.body() as NewVersionResponse?
            var mapped: Any? = null
            if (body != null) {
                val current = consumable.body() as NewVersionResponse?
                if (current != null) {
                    mapped = current.map(body)
                }
            }
            // A null body gives Success(null).
            return Success(mapped)
        }
        // A 401 is reported and returned before the error body is read.
        if (consumable.code() == 401) {
            ErrorReporter.report(ErrorEvent(ErrorReporter.formatMessage(consumable.message()), 0))
            return Failure(Unauthorized)
        }
        return try {
            // A missing error body or unreadable text ends in the catch below, which reports it
            // and returns ExceptionError.
            val jsonString: String = consumable.errorBody()!!.charStream().readText()
            // The result is discarded, but asJsonObject throws when the body is not a JSON object,
            // which sends it to the catch.
            JsonParsing.parse(jsonString).asJsonObject.get("errors")
            if (consumable.errorBody() == null) {
                ErrorReporter.report(ErrorEvent(ErrorReporter.formatMessage(""), 0))
                return Failure(UnknownError)
            }
            val error = Gson().fromJson(jsonString, Error::class.java) as Error
            ErrorReporter.report(ErrorEvent(ErrorReporter.formatMessage(jsonString), 0))
            Failure(ApiError(error))
        } catch (e: Exception) {
            ErrorReporter.report(ErrorEvent(ErrorReporter.formatMessage(e.message ?: ""), 0))
            Failure(ExceptionError(e))
        }
    }

    fun toApiResult(): Outcome {
        when (kind) {
            1 -> {
                val consumable = this.consumable
                val result: Outcome
                if (consumable.isSuccessful()) {
                    val body = consumable.body() as MappableResponse?
                    var mapped: Any? = null
                    if (body != null) {
                        val current = consumable.body() as MappableResponse?
                        if (current != null) {
                            mapped = current.map(body)
                        }
                    }
                    result = OutcomeSuccess(mapped, 2, false)
                } else if (consumable.code() == 401) {
                    result = OutcomeError(SessionExpired)
                } else if (AppConfig.handleForbidden && consumable.code() == 403) {
                    result = OutcomeError(Forbidden)
                } else if (consumable.code() == 503) {
                    result = OutcomeError(ServiceUnavailable)
                } else {
                    result = try {
                        val jsonString: String = consumable.errorBody()!!.charStream().readText()
                        val errors = JsonParsing.parse(jsonString).asJsonObject.get("errors")
                        try {
                            val list = if (errors != null) {
                                GsonBuilder().create()
                                    .fromJson(errors, Array<ErrorResponse>::class.java)
                                    .toList()
                            } else {
                                // A body without "errors" gives an empty list, which falls through
                                // to the single-error parse.
                                emptyList()
                            }
                            if (list.isNotEmpty()) {
                                // This returns from the function directly, so a non-empty list
                                // skips the single-error mapping below.
                                return OutcomeError(ErrorList(list))
                            }
                        } catch (e: Exception) {
                            // An unreadable "errors" list falls back to the single error below.
                        }
                        if (consumable.errorBody() == null) {
                            OutcomeError(EmptyErrorBody)
                        } else {
                            val errorResponse = Gson().fromJson(jsonString, ErrorResponse::class.java) as ErrorResponse
                            // LIMIT_NOT_SET is matched before the verification codes, whatever the
                            // fast-register state.
                            if (errorResponse.code == "LIMIT_NOT_SET") {
                                OutcomeError(LimitNotSet(errorResponse))
                            } else {
                                // Verification codes get their own errors only while
                                // BlinkingFastRegisterUI is in fastRegisterChecks. Otherwise they
                                // become GeneralError.
                                if (SessionState.fastRegisterChecks.contains(FastRegisterCheckUI.BlinkingFastRegisterUI)) {
                                    when (errorResponse.code) {
                                        "ONLY_VERIFIED_PLAYERS_CAN_PLAY_FOR_BONUS" ->
                                            return OutcomeError(OnlyVerifiedPlayersCanPlayForBonus(errorResponse))
                                        "ONLY_VERIFIED_PLAYERS_CAN_PLAY_FOR_CASINO_BONUS" ->
                                            return OutcomeError(OnlyVerifiedPlayersCanPlayForCasinoBonus(errorResponse))
                                        "ONLY_VERIFIED_PLAYERS_CAN_WITHDRAW_MONEY" ->
                                            return OutcomeError(OnlyVerifiedPlayersCanWithdrawMoney(errorResponse))
                                        "ONLY_VERIFIED_PLAYERS_CAN_DEPOSIT_MONEY" ->
                                            return OutcomeError(OnlyVerifiedPlayersCanDepositMoney(errorResponse))
                                    }
                                }
                                OutcomeError(GeneralError(errorResponse))
                            }
                        }
                    } catch (e: Exception) {
                        OutcomeError(ExceptionFailure(e))
                    }
                }
                return result
            }
            else -> {
                val consumable = this.consumable
                val result: Outcome
                // Here 401 is checked even before success, and a successful body is dropped in
                // favour of Unit.
                if (consumable.code() == 401) {
                    result = OutcomeError(SessionExpired)
                } else if (consumable.isSuccessful()) {
                    result = OutcomeSuccess(Unit, 2, false)
                } else {
                    result = try {
                        val errorBody = consumable.errorBody()
                        if (errorBody == null) {
                            OutcomeError(EmptyErrorBody)
                        } else {
                            val errorResponse = Gson().fromJson(errorBody.charStream(), ErrorResponse::class.java) as ErrorResponse
                            if (errorResponse.code == "LIMIT_NOT_SET") {
                                OutcomeError(LimitNotSet(errorResponse))
                            } else if (consumable.code() == 403) {
                                OutcomeError(Forbidden)
                            } else {
                                OutcomeError(GeneralError(errorResponse))
                            }
                        }
                    } catch (e: Exception) {
                        OutcomeError(ExceptionFailure(e))
                    }
                }
                return result
            }
        }
    }
}
