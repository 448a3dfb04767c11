/*
 * Wraps the repository's game sync writer in a flow block, tags it with IndexedFlow index 27, and
 * makes this LiveData scope mirror it.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.GalveBexResultsContinuation
import app.flow.FlowBlock

suspend fun LiveDataScope<Any?>.liveDataFlowCoroutine(
    repository: ApiRepository,
) {
    // No flowOn is applied, so the work runs in the context that asLiveData collects on.
    val flow = FlowBlock(
        GalveBexResultsContinuation(
            repository.client.dataSource.gameSyncWriter
        )
    )
    emitSource(IndexedFlow(flow, 27).asLiveData())
}
