package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.state.StateHolder

/**
 * FlowLiveSource emits the account flow of the external account use case as LiveData.
 */
class FlowLiveSource(
    private val repository: RegistrationViewModel
) {
    suspend operator fun invoke(scope: LiveDataScope<StateHolder>) {
        val flow = repository.externalAccountUseCase.accountRepository.accountStore.accountFlow
        // asLiveData collects the account flow only while the resulting LiveData has active
        // observers.
        scope.emitSource(ResultMappingFlow(flow, 29).asLiveData())
    }
}
