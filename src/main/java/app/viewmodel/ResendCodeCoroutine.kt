package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the verification code again to [phoneNumber]; the result reaches the view model's
 * profileResult (see [SmsActivationBlock]).
 */
class ResendCodeCoroutine(
    private val viewModel: AppSessionViewModel,
    private val phoneNumber: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SmsActivationBlock(viewModel, phoneNumber)()
    }
}
