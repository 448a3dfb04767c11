package app.ui.flow

import nf.E_2
import qf.g_2

class CollectFlowJob(@JvmField val flow: g_2<Any?>, @JvmField val onUpdate: (Any?) -> Unit) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        // Kind 0 passes each non-null success list to onUpdate and skips every other state.
        flow.collect(ViewStateCollector(onUpdate, 0))
    }
}
