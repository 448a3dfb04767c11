/*
 * LiveData builder block that wraps an event query over the event DAO in a FlowBlock flow running
 * on the IO dispatcher, maps it through MappedFlow with 1, and makes the result the scope's
 * source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendBlockFlow
import app.data.local.EventSourceQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class FlowLiveDataEmitCoroutine(
    val footerViewModel: FooterViewModel,
    val trigger: Unit,
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val eventDao = footerViewModel
            .accountRepository
            .eventRepository
            .eventDao
        // flowOn moves only the query onto IO; the MappedFlow step added after it runs where
        // asLiveData collects.
        val flow = SuspendBlockFlow(EventSourceQuery(eventDao)).flowOn(Dispatchers.IO)
        scope.emitSource(MappedFlow(flow, 1).asLiveData())
    }

}
