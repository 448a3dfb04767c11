/*
 * Maps a Retrofit response to a Result: success keeps the body, some HTTP codes become fixed
 * failures, and other errors are read from the JSON error body into ApiError variants. The kind
 * field, set at construction, picks the branch in toApiResult, and the Retrofit constructor sets
 * it to 1. toResult is a simpler path that also sends each failure to ErrorReporter, which
 * toApiResult does not do. An exception while reading or parsing the error body becomes
 * ExceptionError.
 */
package api.response

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.config.AppConfig
import api.ErrorResponse2
import event.ErrorEvent
import failure.EmptyErrorBody
import app.error.ApiErrors
import app.error.ExceptionError
import failure.Forbidden
import app.error.AllApiLimitNotSet
import app.error.OnlyVerifiedPlayersCanDepositMoney
import app.error.OnlyVerifiedPlayersCanPlayForBonus
import app.error.OnlyVerifiedPlayersCanPlayForCasinoBonus
import app.error.OnlyVerifiedPlayersCanWithdrawMoney
import failure.ServiceUnavailable
import failure.SessionExpired
import com.google.gson.JsonParser
import app.errors.ErrorReporter
import app.error.ApiError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import retrofit2.Response
import retrofit2.Retrofit
import session.SessionState

/**
 * Turns a Retrofit Response into a [Result] of its body type, through toResult or toApiResult.
 */
class ApiResponseWrapper<T> {

    // Selects how toApiResult maps the response.
    val kind: Int
    val consumable: Response<T>

    constructor(consumable: Response<T>, kind: Int) {
        this.kind = kind
        this.consumable = consumable
    }

    constructor(consumable: Response<T>, retrofit: Retrofit) {
        kind = 1
        this.consumable = consumable
    }

    fun toResult(): Result<T> {
        val consumable = this.consumable
        if (consumable.isSuccessful()) {
            // The body is the data as it is; a null body gives SuccessState(null).
            return SuccessState(consumable.body())
        }
        // 401 is tested only after isSuccessful fails, and the response's status message is
        // reported before the result becomes SessionExpired.
        if (consumable.code() == 401) {
            ErrorReporter.handleException(ErrorEvent(ErrorReporter.formatErrorMessage(consumable.message())))
            return ErrorResult(SessionExpired)
        }
        return try {
            // The whole error body is read into a string so it can be parsed twice: once as a JSON
            // tree and once into ErrorResponse2.
            val jsonString: String = consumable.errorBody()!!.charStream().readText()
            // A body that is not a JSON object throws here and so ends in the catch, e.g. a
            // plain-text body gives ExceptionError rather than ApiError.
            JsonParser.parseString(jsonString).asJsonObject.get("errors")
            if (consumable.errorBody() == null) {
                ErrorReporter.handleException(ErrorEvent(ErrorReporter.formatErrorMessage("")))
                return ErrorResult(EmptyErrorBody)
            }
            // The whole body is mapped into one ErrorResponse2, and the raw JSON is reported
            // before it is wrapped in ApiError.
            val error = Gson().fromJson(jsonString, ErrorResponse2::class.java) as ErrorResponse2
            ErrorReporter.handleException(ErrorEvent(ErrorReporter.formatErrorMessage(jsonString)))
            ErrorResult(ApiError(error))
        } catch (e: Exception) {
            // A null exception message is reported as an empty string.
            ErrorReporter.handleException(ErrorEvent(ErrorReporter.formatErrorMessage(e.message ?: "")))
            ErrorResult(ExceptionError(e))
        }
    }

    fun toApiResult(): Result<T> {
        // Any kind value other than 1 takes the else branch.
        when (kind) {
            1 -> {
                val consumable = this.consumable
                val result: Result<T>
                if (consumable.isSuccessful()) {
                    // The body is the data as it is.
                    result = SuccessState(consumable.body())
                } else if (consumable.code() == 401) {
                    result = ErrorResult(SessionExpired)
                } else if (AppConfig.handleForbidden && consumable.code() == 403) {
                    result = ErrorResult(Forbidden)
                } else if (consumable.code() == 503) {
                    result = ErrorResult(ServiceUnavailable)
                } else {
                    result = try {
                        val jsonString: String = consumable.errorBody()!!.charStream().readText()
                        // errors is null when the object has no such key, which leads to an empty
                        // list.
                        val errors = JsonParser.parseString(jsonString).asJsonObject.get("errors")
                        try {
                            val list = if (errors != null) {
                                GsonBuilder().create()
                                    .fromJson(errors, Array<ErrorResponse2>::class.java)
                                    .toList()
                            } else {
                                emptyList()
                            }
                            // Example: "errors":[{...},{...}] returns ApiErrors with two entries
                            // straight out of the method, while an empty or missing list falls
                            // through to reading the whole body as one error.
                            if (list.isNotEmpty()) {
                                return ErrorResult(ApiErrors(list))
                            }
                        } catch (e: Exception) {
                            // An unreadable "errors" list falls back to the single error below.
                        }
                        if (consumable.errorBody() == null) {
                            ErrorResult(EmptyErrorBody)
                        } else {
                            val errorResponse = Gson().fromJson(jsonString, ErrorResponse2::class.java) as ErrorResponse2
                            // LIMIT_NOT_SET is tested first, so it takes priority over the
                            // verified-player codes.
                            if (errorResponse.code == "LIMIT_NOT_SET") {
                                ErrorResult(AllApiLimitNotSet(errorResponse))
                            } else {
                                // The four verified-player codes get their own types only while
                                // fastRegisterChecks holds BlinkingFastRegisterUI; otherwise, or
                                // for any other code, the result is a plain ApiError.
                                if (SessionState.fastRegisterChecks.contains(FastRegisterCheckUI.BlinkingFastRegisterUI)) {
                                    when (errorResponse.code) {
                                        "ONLY_VERIFIED_PLAYERS_CAN_PLAY_FOR_BONUS" ->
                                            return ErrorResult(OnlyVerifiedPlayersCanPlayForBonus(errorResponse))
                                        "ONLY_VERIFIED_PLAYERS_CAN_PLAY_FOR_CASINO_BONUS" ->
                                            return ErrorResult(OnlyVerifiedPlayersCanPlayForCasinoBonus(errorResponse))
                                        "ONLY_VERIFIED_PLAYERS_CAN_WITHDRAW_MONEY" ->
                                            return ErrorResult(OnlyVerifiedPlayersCanWithdrawMoney(errorResponse))
                                        "ONLY_VERIFIED_PLAYERS_CAN_DEPOSIT_MONEY" ->
                                            return ErrorResult(OnlyVerifiedPlayersCanDepositMoney(errorResponse))
                                    }
                                }
                                ErrorResult(ApiError(errorResponse))
                            }
                        }
                    } catch (e: Exception) {
                        ErrorResult(ExceptionError(e))
                    }
                }
                return result
            }
            else -> {
                val consumable = this.consumable
                val result: Result<T>
                // In this branch 401 is tested before isSuccessful, and a success never reads the
                // body, so the result is SuccessState holding Unit.
                if (consumable.code() == 401) {
                    result = ErrorResult(SessionExpired)
                } else if (consumable.isSuccessful()) {
                    result = SuccessState(Unit as T)
                } else {
                    result = try {
                        val errorBody = consumable.errorBody()
                        if (errorBody == null) {
                            ErrorResult(EmptyErrorBody)
                        } else {
                            // The stream is parsed directly, with no JSON-object check; a
                            // malformed body throws into the catch.
                            val errorResponse = Gson().fromJson(errorBody.charStream(), ErrorResponse2::class.java) as ErrorResponse2
                            if (errorResponse.code == "LIMIT_NOT_SET") {
                                ErrorResult(AllApiLimitNotSet(errorResponse))
                            } else if (consumable.code() == 403) {
                                ErrorResult(Forbidden)
                            } else {
                                ErrorResult(ApiError(errorResponse))
                            }
                        }
                    } catch (e: Exception) {
                        ErrorResult(ExceptionError(e))
                    }
                }
                return result
            }
        }
    }
}
