package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.wrapper.StateWrapper

internal class CollectFirstCoroutine(
    private val owner: PaymentViewModel,
) {
    suspend operator fun invoke() {
        // Calls the data source client directly; the result is posted to withdrawState.
        val result = owner.smsRepository.dataSource.client.fetch()
        owner.withdrawState.postValue(StateWrapper(result))
    }
}
