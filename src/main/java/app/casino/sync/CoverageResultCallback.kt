package app.casino.sync

import app.error.MessageException
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.exception.IPificationError
import com.ipification.mobile.sdk.android.response.CoverageResponse
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with the outcome of an operator coverage check: success when the operator
 * is covered, an error without a message when it is not, and the SDK's message when the check
 * failed. [kind] is 0 for a check by phone number, 1 for one by the device's SIM.
 */
class CoverageResultCallback(
    private val deferred: CompletableDeferred<Result<Unit>>,
    private val kind: Int
) : CellularCallback<CoverageResponse> {

    override fun onSuccess(response: CoverageResponse) {
        deferred.complete(if (response.isAvailable()) SuccessState(Unit) else ErrorState(null))
    }

    override fun onError(error: IPificationError) {
        deferred.complete(ErrorState(MessageException(error.getErrorMessage())))
    }
}
