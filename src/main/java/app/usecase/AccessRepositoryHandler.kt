/*
 * Runs timed access limits and forwards calls to an application repository and an optional payment
 * repository. A window starts at AccessSettings.lastFetchTime and lasts a length chosen from
 * AccessSettings.accessLimit. awaitAccessWindow suspends until the window ends, then
 * notifyDialogAfterDelay hands the end time to the repository. updateAccessState owns the
 * background coroutine kept in AccessSettings.job, so shared state lives in singletons rather than
 * in this object.
 */
package app.usecase

import android.util.Log
import app.access.AccessSettings
import app.casino.repository.ApplicationRepository
import app.limits.AccessWindows
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.util.Clock
import java.util.Date
import kotlinx.coroutines.GlobalScope
import app.casino.repository.PaymentMethodRepository
import be.evvaria.meridianbet.core.api.dto.response.payment.SavedNumbersResponse
import be.evvaria.meridianbet.core.usecase.model.DeletePaymentPhoneNumbersValue
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccessRepositoryHandler(private val applicationRepository: ApplicationRepository) {

    // The variant that deletes a saved payment phone number (deletePaymentPhoneNumbers).
    private var paymentMethodRepository: PaymentMethodRepository? = null

    /**
     * Only instances built here have a payment repository, which deletePaymentPhoneNumbers needs;
     * the application repository is a fresh default one.
     */
    constructor(paymentMethodRepository: PaymentMethodRepository) : this(ApplicationRepository()) {
        this.paymentMethodRepository = paymentMethodRepository
    }

    /**
     * Deletes the saved number [DeletePaymentPhoneNumbersValue.phoneNumber] of the provider
     * [DeletePaymentPhoneNumbersValue.userId] for the screen's type
     * ([DeletePaymentPhoneNumbersValue.countryCode], e.g. "deposit"): the numbers left.
     */
    suspend fun deletePaymentPhoneNumbers(value: DeletePaymentPhoneNumbersValue): Result<*> =
        when (val result = paymentMethodRepository!!.remote.fetchPaymentOptions(value.phoneNumber, value.userId, value.countryCode)) {
            is SuccessState<*> -> SuccessState((result.data as? SavedNumbersResponse)?.numbers.orEmpty())
            else -> result
        }

    suspend fun awaitAccessWindow(): SuccessState<Any?> {
        // Zero marks an unset start, so the first call starts the window at the current time.
        if (AccessSettings.lastFetchTime == 0L) {
            AccessSettings.lastFetchTime = Clock.now()
        }

        val startTime = AccessSettings.lastFetchTime
        val windows = AccessWindows.windows
        // A null setting counts as unlimited, and unlimited or unknown values give a zero-length
        // window, so the end equals the start.
        val accessLimit = AccessSettings.accessLimit ?: "UNLIMITED_ACCESS"

        // Access window length in milliseconds
        val timeWindow = when (accessLimit) {
            "FIFTEEN_MINUTES" -> 900000L
            "THIRTY_MINUTES" -> 1800000L
            "FORTY_FIVE_MINUTES" -> 2700000L
            "ONE_HOUR" -> 3600000L
            "TWO_HOURS" -> 7200000L
            "THREE_HOURS" -> 10800000L
            "FOUR_HOURS" -> 14400000L
            "FIVE_HOURS" -> 18000000L
            "SIX_HOURS" -> 21600000L
            "UNLIMITED_ACCESS" -> 0L
            else -> 0L
        }

        // Example: a start of 1,000,000 with ONE_HOUR gives an end of 4,600,000, and at now
        // 2,000,000 the call waits 2,600,000 ms.
        val endTime = startTime + timeWindow
        val now = Clock.now()

        // The test is strict, so a now equal to the end time takes the waiting branch with a zero
        // delay.
        return if (now > endTime) {
            notifyDialogAfterDelay(endTime)
        } else {
            val delayDuration = endTime - now
            Log.e("DELAY LIMIT: ", "${delayDuration}MS")
            // Cancelling the job while it is suspended here stops the call before it notifies.
            delay(delayDuration)
            notifyDialogAfterDelay(endTime)
        }
    }

    suspend fun requestAccessUpdate(): SuccessState<Any?> {
        applicationRepository.requestAccess(null)
        return SuccessState(null, 3, false)
    }

    suspend fun emitCheckInEvent(): SuccessState<Any?> {
        // The emitted state and the returned state differ only in their second argument.
        val event = SuccessState(null, 2, false)

        applicationRepository.eventFlow.emit(event)

        return SuccessState(null, 3, false)
    }


    suspend fun notifyDialogAfterDelay(endTime: Long): SuccessState<Any?> {
        Log.e("NOTIFY DIALOG: ", "${Date().time}MS")
        applicationRepository.notifyDialog(endTime)
        return SuccessState(null, 3, false)
    }

    suspend fun updateAccessState(): SuccessState<Any?> {
        val accessLimit = AccessSettings.accessLimit
        // For unlimited access the start is reset, so a later limit opens a new window at its
        // first wait.
        if ((accessLimit ?: "UNLIMITED_ACCESS") == "UNLIMITED_ACCESS") {
            AccessSettings.lastFetchTime = 0L
            AccessSettings.isWaiting = false
            // Waits until the old waiter has finished, so it cannot notify after this call
            // returns.
            AccessSettings.job?.cancelAndJoin()
            AccessSettings.job = null
        } else {
            AccessSettings.job?.cancelAndJoin()
            AccessSettings.job = null
            AccessSettings.isWaiting = true
            // lastFetchTime is kept, so a relaunched job counts from the same start; the job runs
            // in GlobalScope, outliving the caller.
            AccessSettings.job = GlobalScope.launch {
                awaitAccessWindow()
            }
        }
        return SuccessState(null, 3, false)
    }


}
