package notify

import androidx.lifecycle.MutableLiveData
import app.casino.repository.PaymentMethodRepository
import app.state.StateHolder
import app.viewmodel.PaymentResultValue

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
}
