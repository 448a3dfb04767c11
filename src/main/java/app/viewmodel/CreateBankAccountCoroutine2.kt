/*
 * Creates a bank account from value through the owner's fetchDetailsUseCase and hands whatever
 * result comes back to Clock.postResult for detailsLive.
 */
package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue

internal class CreateBankAccountCoroutine2(
    private val owner: OptionsViewModel,
    private val value: CreateBankAccountValue,
) {
    suspend operator fun invoke() {
        val liveData = owner.detailsLive
        val result = owner.fetchDetailsUseCase.createBankAccount(value)
        Clock.postResult(result, liveData)
    }
}
