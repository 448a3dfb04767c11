package payment

import app.error.ExceptionError
import be.evvaria.meridianbet.core.modelui.MonriConfirmUI
import be.evvaria.meridianbet.core.usecase.model.MonriConfirmPaymentValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.monri.android.ResultCallback
import com.monri.android.model.ConfirmPaymentResponse
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the outcome of a card payment confirmed through the provider's SDK:
 * the confirmation for the screen (the page to send the user to when the payment needs an action,
 * the payment's status, and the current time), or the failure. [kind] names the SDK call (5, the
 * payment confirmation); [value] is the confirmed payment.
 */
class MonriConfirmCallback(
    private val kind: Int,
    private val deferred: CompletableDeferred<Result<*>>,
    private val value: MonriConfirmPaymentValue
) : ResultCallback<ConfirmPaymentResponse> {

    override fun onSuccess(result: ConfirmPaymentResponse) {
        val date = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
        deferred.complete(SuccessState(MonriConfirmUI(result.redirectTo, null, 0.0, null, result.status, date, null)))
    }

    override fun onError(throwable: Throwable) {
        val exception = throwable as? Exception ?: Exception(throwable)
        deferred.complete(ErrorResult(ExceptionError(exception)))
    }
}
