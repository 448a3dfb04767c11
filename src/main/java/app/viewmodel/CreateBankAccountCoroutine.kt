/*
 * Creates a bank account from the given request through the options use case and posts the result
 * into the view model's options LiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue
import app.util.Clock

class CreateBankAccountCoroutine(
    private val repository: OptionsViewModel,
    private val request: CreateBankAccountValue,
) {
    suspend fun invoke() {
        val liveData = repository.optionsLive
        val result = repository.fetchOptionsUseCase.createBankAccount(request)
        Clock.postResult(result, liveData)
    }
}
