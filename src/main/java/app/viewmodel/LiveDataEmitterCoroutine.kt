/*
 * Feeds a LiveData builder from the registration config query on the registration repository's
 * DAO. The query runs on the IO dispatcher and RegistrationFlowMapper maps its output.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as BlockFlow
import database.RegistrationConfigQuery
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class LiveDataEmitterCoroutine(
    private val viewModel: RegistrationViewModel
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val dao = viewModel.registrationUseCase.repository.dao
        val sourceFlow = BlockFlow(RegistrationConfigQuery(dao)).flowOn(Dispatchers.IO)
        // asLiveData keeps collecting for 5000 ms after the last observer goes, so a short detach
        // does not restart the query.
        val liveData = RegistrationFlowMapper(sourceFlow, 0).asLiveData(
            context = EmptyCoroutineContext,
            timeoutInMs = 5000L
        )
        scope.emitSource(liveData)
    }
}
