/*
 * Validates limit and token form input and runs a phone-number authorization through the
 * IPification SDK, returning each outcome as a success or error result. The form checks collect
 * every failing field before returning, so one error carries all problems at once. The
 * authorization path turns the SDK's callback into a suspension: a CompletableDeferred is handed
 * to the callback and awaited until the callback completes it. The kind given at construction
 * picks which set of limit rules validateLimits applies, and resetSession stops the latest general
 * request held in shared session state.
 */
package app.usecase

import android.net.Uri
import android.text.TextUtils

import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import be.evvaria.meridianbet.core.usecase.model.GenerateSingleUseTokenValue
import be.evvaria.meridianbet.core.usecase.model.StartIpificationValue

import callback.DeferredCallback

import com.google.android.gms.internal.measurement.k1_2
import com.ipification.mobile.sdk.android.IPConfiguration.Companion as IPConfigurationCompanion
import com.ipification.mobile.sdk.android.exception.IPificationError

import errors.FieldError
import app.error.FieldErrorType
import app.error.IdentifiedError
import errors.InvalidFieldsError
import app.error.ValidationLimitError as LimitFieldError
import errors.ValidationLimitListError as LimitValidationError
import app.error.RequiredLimitError as MandatoryLimitError
import errors.MissingPhoneNumberError

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelAndJoin

import session.GeneralRequestState

import util.ResourceHelper as Translator
import util.AmountFormatter.currencySymbol
import util.AmountFormatter.formatAmount
import util.isNullOrZero

import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result as State
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * kind is fixed for each instance: 1 selects the rules where every limit row must be filled, and
 * any other value selects the rules driven by each row's limitMandatory marker.
 */
class LimitChecker(val kind: Int) : k1_2() {

    /**
     * parent is ignored and only kind is kept, so both constructors build the same checker.
     */
    constructor(parent: Any?, kind: Int) : this(kind)

    /**
     * Checks every entry of value.values and reports each empty one under its own key, so a map
     * with two empty entries yields one InvalidFieldsError holding two EMPTY field errors; an
     * empty map succeeds.
     */
    suspend fun checkEmptyValues(value: GenerateSingleUseTokenValue): State<*> {
        val errorValues = mutableListOf<FieldError>()

        value.values.forEach {
            if (it.value.isEmpty()) {
                errorValues.add(FieldError(it.key, FieldErrorType.EMPTY))
            }
        }

        if (errorValues.isNotEmpty()) {
            return ErrorState(InvalidFieldsError(errorValues))
        }

        return SuccessState(Unit)
    }

    suspend fun startIpification(value: StartIpificationValue): State<*> {
        with(value) {
            val ph = phoneNumber
            // Without a phone number the SDK is never called and the error is returned at once.
            if (ph == null) return ErrorState(MissingPhoneNumberError)

            // The callback completes this deferred, and the await near the end suspends until it
            // does, which is how the callback-based SDK outcome becomes this function's return
            // value.
            val result = CompletableDeferred<State<*>>()
            val params = Kb.a_2(null).apply {
                if (TextUtils.isEmpty("ip:profile")) {
                    i = ""
                } else {
                    i = "ip:profile".split(" +").toTypedArray().joinToString()
                }
                // The phone number is passed under the login_hint key.
                a("login_hint", ph)
            }.b()

            val callback = DeferredCallback(result, 2)

            // Starts the IPification authentication; failures are reported through the manager, and
            // a request that is not started ends at once with an error through the callback
            if (!Db.c_2.c.e("auth")) {
                val logger = Nb.f_2.b.getInstance()
                logger.a(logger.a + "AuthRequest : limit request. ignored")
                callback.onError(IPificationError("AuthRequest : limit request. ignored"))
            } else if (!Db.c_2.b) {
                // The flag is set before the request starts. Any later call made while it is still
                // true logs, skips the request and ends with an error.
                Db.c_2.b = true
                val manager = Db.d(activity)
                val authCallback = app.chat.support.I_2(callback, activity, params, 7)
                manager.c = activity
                manager.g = authCallback
                val configuration = IPConfigurationCompanion.getInstance()
                // The endpoint depends on configuration.g: the value 1 selects the staging host,
                // and any other value selects the production host.
                configuration.f = Uri.parse(
                    if (configuration.g == 1)
                        "https://stage.ipification.com/auth/realms/ipification/protocol/openid-connect/auth"
                    else
                        "https://api.ipification.com/auth/realms/ipification/protocol/openid-connect/auth"
                )
                if (configuration.f == null) {
                    manager.b(NullPointerException("The Auth endpoint is null. Please review your initialization function."), 1009)
                } else if (configuration.c.length != 0) {
                    if (configuration.d != null && configuration.d.toString().length != 0) {
                        val endpoint = configuration.f
                        val redirectUri = configuration.d
                        val clientId = configuration.c
                        var scope = params.k
                        // A missing scope falls back to openid ip:phone_verify, and an empty state
                        // string is treated the same as a missing one.
                        if (scope == null) {
                            scope = "openid ip:phone_verify"
                        }
                        var state = params.l
                        if (state == null || state == "") {
                            state = null
                        }
                        val extras = params.d
                        // Extra and query parameters are copied into new HashMaps only when
                        // non-empty; otherwise they are null, which the login_hint test below
                        // reads as no hint.
                        val extraParams = if (extras != null && !extras.isEmpty()) HashMap(extras) else null
                        val query = params.c
                        val queryParams = if (query == null || query.isEmpty()) null else HashMap(query)
                        // The request is built when the scope is not openid and contains neither
                        // ip:phone_verify nor ip:profile, or when the query parameters carry a
                        // non-empty login_hint; with the default scope this means it is built only
                        // when login_hint is present and non-empty, and every other case ends with
                        // code 1008.
                        if (scope.length == 0) {
                            manager.b(NullPointerException("The scope parameter cannot be empty."), 1005)
                        } else if (scope != "openid" && !scope.contains("ip:phone_verify") && !scope.contains("ip:profile") ||
                            queryParams?.get("login_hint") != null && queryParams?.get("login_hint") != ""
                        ) {
                            val request = Kb.b_2()
                            request.a = true
                            request.e = 10000L
                            request.j = 1
                            request.b = endpoint
                            request.c = queryParams
                            request.d = extraParams
                            request.e = 10000L
                            request.f = 10000L
                            request.g = clientId
                            request.i = redirectUri
                            request.h = "code"
                            request.l = state
                            request.k = scope
                            // A channel entry in the query parameters sets manager.d_2 to true. A
                            // channel value not containing ip is logged with the date and the
                            // parameter count and then sent through manager.c, while no channel or
                            // a channel containing ip goes through manager.d.
                            val channel = request.c?.get("channel")
                            manager.d_2 = channel != null
                            manager.f = request
                            if (channel != null && !channel.contains("ip")) {
                                val logger = Nb.f_2.b.getInstance()
                                logger.a("${logger.a}${Nb.h_2.a.getCurrentDate()} - get channel $channel ${request.c?.size}\n")
                                manager.c(request)
                            } else {
                                manager.d(request)
                            }
                        } else {
                            manager.b(NullPointerException("The login_hint parameter cannot be empty when the scope is set to 'ip:phone_verify'."), 1008)
                        }
                    } else {
                        manager.b(NullPointerException("The redirect_uri parameter is empty. Please review your initialization function to ensure that the client_id is properly set."), 1004)
                    }
                } else {
                    manager.b(NullPointerException("The client_id parameter is empty. Please review your initialization function to ensure that the client_id is properly set."), 1003)
                }
            } else {
                val logger = Nb.f_2.b.getInstance()
                logger.a(logger.a + "AuthRequest : already requesting. ignored")
                callback.onError(IPificationError("AuthRequest : already requesting. ignored"))
            }

            // Suspends until the callback completes the deferred. An error is rewrapped with the
            // same error, and anything else is read as a SuccessState holding a String whose data
            // is returned.
            val response = result.await()
            if (response is ErrorState) {
                return ErrorState(response.error)
            }
            return SuccessState((response as SuccessState<String>).data)
        }
    }

    /** The same as [startIpification]: the operator's authorization code for the phone number. */
    suspend fun authorize(value: StartIpificationValue): State<*> = startIpification(value)

    /** The form's rows as the set-limits list hands them (SubmitListBlock): its limits are checked. */
    @JvmName("validateLimitRows")
    suspend fun validateLimits(list: List<Any>): State<*> = validateLimits(list.filterIsInstance<LimitTransactionDataUI>())

    /**
     * When kind is not 1, the checks run in two passes: first the per-row max and MANDATORY
     * checks, and only if they find nothing, the per-type ONE_OF_MANDATORY check. Either pass that
     * finds errors returns all of them in one LimitValidationError.
     */
    suspend fun validateLimits(list: List<LimitTransactionDataUI>): State<*> {
        return when {
            kind != 1 -> {
                val t = mutableListOf<IdentifiedError>()
                list.forEach {
                    val max = it.maxValue
                    val current = it.currentValue?.value
                    // A missing current value counts as 0.0 here, so an empty row never exceeds
                    // its max. For max 100 and current 150, the row gets the translated
                    // pl_max_value_is text, then the formatted max, then the currency symbol.
                    if (max != null && (current ?: 0.0) > max) {
                        t += LimitFieldError(it.unique(), Translator.translate("pl_max_value_is") + " " + it.maxValue?.let { maxValue -> formatAmount("", maxValue) } + " " + currencySymbol(it.currency.alphabeticCode))
                    }
                    if (it.limitMandatory == "MANDATORY" && isNullOrZero(current)) {
                        t += MandatoryLimitError(it.unique())
                    }

                }
                if (t.isNotEmpty()) {
                    return ErrorState(LimitValidationError(t))
                }

                // Flags a limit type whose ONE_OF_MANDATORY limits are all empty
                list.groupBy { it.limitType }
                    .forEach { entry ->
                        val oneOfMandatory = entry.value.filter {
                            it.limitMandatory == "ONE_OF_MANDATORY"
                        }
                        // A value counts as empty when it is null or exactly 0.0. If every
                        // ONE_OF_MANDATORY row of a type is empty, each of those rows gets an
                        // error whose text is the type lowercased plus _one_of_mandatory, so type
                        // DEPOSIT gives deposit_one_of_mandatory.
                        val noValues = oneOfMandatory.filter { it.currentValue?.value == null || it.currentValue?.value == 0.0 }
                        if (oneOfMandatory.size == noValues.size && oneOfMandatory.isNotEmpty()) {
                            oneOfMandatory.forEach {
                                t += LimitFieldError(it.unique(), "${it.limitType.lowercase()}_one_of_mandatory")
                            }
                        }
                    }

                if (t.isNotEmpty()) {
                    return ErrorState(LimitValidationError(t))
                }

                return SuccessState(null)
            }
            else -> {
                // With kind 1 every row is required: a null or 0.0 value gets the translated
                // pl_required_field error keyed by unique(). Only a filled row is checked against
                // its max, so each row gets at most one error.
                val errors = mutableListOf<LimitFieldError>()

                list.forEach {
                    val max = it.maxValue
                    val current = it.currentValue?.value
                    if (current == null || current == 0.0) {
                        errors += LimitFieldError(it.unique(), Translator.translate("pl_required_field"))
                    } else if (max != null && current > max) {
                        // This max error is keyed by the row's limitType, not by unique() as the
                        // required error is.
                        errors += LimitFieldError(it.limitType, Translator.translate("pl_max_value_is") + " " + it.maxValue?.let { maxValue -> formatAmount("", maxValue) } + " " + currencySymbol(it.currency.alphabeticCode))
                    }
                }
                return if (errors.isNotEmpty()) ErrorState(LimitValidationError(errors)) else SuccessState(null)
            }
        }
    }

    /**
     * Marks no general request as active, then cancels the latest one and suspends until it has
     * finished before dropping the reference. With no latest request the cancel is skipped, and
     * the result is success with null data.
     */
    suspend fun resetSession(): State<*> {
        GeneralRequestState.active = false
        GeneralRequestState.latestGeneralRequest?.cancelAndJoin()
        GeneralRequestState.latestGeneralRequest = null
        return SuccessState(null)
    }


}
