/*
 * Emits, as the scope's LiveData source, templateUseCase's applicationRepository flow, wrapped in
 * MappingFlow with 10 and converted through asLiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

class OutrightLiveDataLambda (private val repository: TicketViewModel, private val result: Unit): suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val templateUseCase = repository.templateUseCase
        MappingFlow(templateUseCase.applicationRepository.flow, 10)
            .asLiveData().let { scope.emitSource(it) }
    }
}
