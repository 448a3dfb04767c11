/*
 * Fetches the saved cards through the owner's sms repository client and posts them, wrapped in
 * StateWrapper, to withdrawState.
 */
package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.api.dto.response.payment.AllSecureCardsResponse

internal class CollectFirstCoroutine(
    private val owner: PaymentViewModel,
) {
    suspend operator fun invoke() {
        val result = owner.smsRepository.dataSource.client.fetch()
        // The saved AllSecure cards, as the deposit's card widget shows them.
        val cards = if (result is SuccessState<*>) SuccessState((result.data as? AllSecureCardsResponse)?.toCards().orEmpty()) else result
        owner.withdrawState.postValue(StateWrapper(cards))
    }
}
