/*
 * Makes the scope's LiveData follow account data. That data is a flow built from the analytics
 * repository's source, run on Dispatchers.IO, wrapped by MappedFlow with 12, and turned into
 * LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.MyAccountCollector
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AppSessionViewModel.liveDataSourceSuspend(scope: LiveDataScope<Account>) {
    val source = analyticsRepository.repository.source
    val flow = FlowBlock(MyAccountCollector(source, null, null)).flowOn(Dispatchers.IO)
    // emitSource drops any source this scope emitted earlier, so only the newest flow feeds it.
    scope.emitSource(MappedFlow(flow, 12).asLiveData())
}
