/*
 * Feeds a LiveData builder from the limit-period query on the limits repository's DAO. The query
 * runs on the IO dispatcher and its output is mapped by LimitFlowMapper.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as BlockFlow
import app.data.flow.LimitPeriodQuery
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class FlowLiveDataCoroutine(
    private val viewModel: LimitAvailabilityViewModel
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val dao = viewModel.limitsUseCase.repository.dao
        val sourceFlow = BlockFlow(LimitPeriodQuery(dao)).flowOn(Dispatchers.IO)
        // asLiveData keeps collecting for 5000 ms after the last observer leaves, so a brief
        // detach does not restart the query.
        val liveData = LimitFlowMapper(sourceFlow, 22).asLiveData(
            context = EmptyCoroutineContext,
            timeoutInMs = 5000L
        )
        scope.emitSource(liveData)
    }
}
