/*
 * Loads payment providers and posts the result, cast to Result, into the view model's deposit
 * state.
 */
package app.viewmodel

import app.util.Clock

class RefreshCoroutine3(
    private val repository: PaymentViewModel,
) {
    suspend fun invoke() {
        val result = repository.paymentProviders.load()


        Clock.postResult(result as app.domain.utils.Result, repository.depositState)
    }
}
