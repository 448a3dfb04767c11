/*
 * Suspend function object that collects a flow through a kind-0 ViewStateCollector, so onUpdate
 * only receives successful, non-null list payloads.
 */
package app.ui.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowJob(@JvmField val flow: Flow<Any?>, @JvmField val onUpdate: (Any?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ViewStateCollector(onUpdate, 0))
    }
}
