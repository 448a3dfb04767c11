package callback

import app.error.MessageException
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.exception.IPificationError
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [result] with the outcome of a phone-number authentication: the code it returned, or
 * its error message. [kind] tells which flow started it (2: the limits' profile check).
 */
class DeferredCallback(
    private val result: CompletableDeferred<Result<*>>,
    val kind: Int
) : CellularCallback<String> {

    override fun onSuccess(response: String) {
        result.complete(SuccessState(response))
    }

    override fun onError(error: IPificationError) {
        result.complete(ErrorState(MessageException(error.getErrorMessage())))
    }
}
