package notify

import androidx.lifecycle.MutableLiveData
import app.casino.repository.PaymentMethodRepository
import app.state.StateHolder
import app.viewmodel.PaymentResultValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Holds the payment-method repository for the screens that reach it through RequestData;
 * [variant] tells the merged roles apart.
 */
class NotificationHelper(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val variant: Int
) {
    /**
     * The saved phone numbers of payment provider [PaymentResultValue.id] for the screen's type
     * ([PaymentResultValue.result], e.g. "withdraw"), posted to [liveData] as the remote source
     * gives them, errors included.
     */
    suspend fun errors(value: PaymentResultValue, liveData: MutableLiveData<StateHolder>) {
        liveData.postValue(StateHolder(paymentMethodRepository.remote.getPaymentProvider(value.id, value.result ?: "")))
    }

    /**
     * Refreshes the signed-in player's payment methods from the server and stores them in place of
     * the stored ones; a failure is returned as it is and leaves the stored methods.
     */
    suspend fun sync(): Result<*> {
        val result = paymentMethodRepository.remote.getPaymentTypes()
        if (result is SuccessState) {
            paymentMethodRepository.paymentMethodLocalDataSource.replacePaymentMethods(result.data?.paymentMethods ?: emptyList())
            result.data?.paymentMethodDetails?.forEach { paymentMethodRepository.paymentMethodLocalDataSource.details[it.id.toString()] = it }
        }
        return result
    }

    // The payment providers' load (RefreshCoroutine3) is this refresh.
    suspend fun load(): Result<*> = sync()
}
